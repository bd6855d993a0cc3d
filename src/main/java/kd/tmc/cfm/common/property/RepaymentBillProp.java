/*
 * Holds the string keys for a repayment bill: header fields, entry fields, parameters, a button,
 * operations and account fields. It adds these to the keys inherited from CfmBaseBillProp.
 * Constants named HEAD_ are header keys, ENTRY_ constants mostly hold e_ values, and OP_ constants
 * name operations. Each field is a compile-time constant String, so the Java compiler copies its
 * value into every class that reads it. A changed value takes effect there only after those
 * classes are recompiled.
 */
package kd.tmc.cfm.common.property;

/**
 * @description: 还款单属性
 */
public class RepaymentBillProp extends CfmBaseBillProp {
    
    
    @Deprecated
    public static final String HEAD_LOANBILLNO = "loanbillno";
    public static final String HEAD_ISRELCASH = "isrelcash";
    public static final String HEAD_ISRATIO    = "isratio";
    public static final String HEAD_AMOUNT    = "amount";
    public static final String HEAD_ACCOUNTBANK    = "accountbank";
    public static final String HEAD_RENEWALEXPIREDATE    = "renewalexpiredate";
    public static final String HEAD_REPAYMENTWAY    = "repaymentway";
    public static final String HEAD_STAGEPLAN    = "stageplan";
    public static final String HEAD_CONTRACTDRAWAMT   = "contractdrawamt";
    public static final String HEAD_CONTRACTNOTREPAYAMT   = "contractnotrepayamt";
    public static final String HEAD_PAYBILLNO   = "paybillno";
    public static final String PAYBILL_NUMBER   = "paybill_number";
    public static final String HEAD_RECBILLNO   = "recbillno";
    public static final String HEAD_PAYBILL   = "paybill";
    public static final String HEAD_TOTALAMT   = "totalamt";
    public static final String HEAD_LOCKPAYAMT   = "lockpayamt";
    public static final String HEAD_NEEDPAYAMT   = "needpayamt";

    /**
     * LOANS is the first segment of the dotted keys at 50 to 52, so renaming it means changing
     * those three values too.
     */
    public static final String LOANS = "loans";
    public static final String ENTRY_LOANBILL = "e_loanbill";
    /**
     * ENTRY_E_CURRENCY holds "e_currency", while PARAM_CURRENCY at 44 holds plain "currency"; the
     * two are distinct keys and cannot stand in for each other.
     */
    public static final String ENTRY_E_CURRENCY = "e_currency";
    public static final String ENTRY_DRAWAMOUNT = "e_drawamount";
    public static final String ENTRY_NOREPAYAMOUNT = "e_notrepayamount";
    public static final String ENTRY_REPAYABLEAMOUNT = "e_repayableamount";
    public static final String ENTRY_REPAYAMOUNT = "e_repayamount";
    public static final String ENTRY_COMBINEINST = "e_combineinst";
    public static final String ENTRY_ISPAYINST = "e_ispayinst";
    public static final String ENTRY_ACTINTAMT = "e_actintamt";
    public static final String ENTRY_CALINTAMT = "e_calintamt";

    /**
     * BT_CALINTEREST holds the short value "calint", which differs from its constant name, so a
     * search by value must use "calint".
     */
    public static final String BT_CALINTEREST="calint";

    public static final String PARAM_INTDETAIL = "intdetail";
    public static final String PARAM_CURRENCY = "currency";
    public static final String INTDETAIL_TAG = "intdetail_tag";
    public static final String ENTRY_CONVERTREPAYAMT = "e_convertrepayamt";
    public static final String ENTRY_CONVERTACTINTAMT = "e_convertactintamt";
    /**
     * ENTRY_CONVERTRATE is the only single-segment ENTRY_ constant whose value lacks the e_
     * prefix. Its key cannot be formed by adding e_ to a name.
     */
    public static final String ENTRY_CONVERTRATE = "convertrate";

    public static final String ENTRY_LOAN_REPAYAMOUNT = "loans.e_repayamount";
    public static final String ENTRY_LOAN_LOANBILL = "loans.e_loanbill";
    public static final String ENTRY_LOAN_ISPAYINST = "loans.e_ispayinst";

    public static final String OP_TRACKINTEREST = "trackinterest";

    public static final String OP_REPAYPUSH2PAYBILL = "repaypush2paybill";

    public static final String OP_PUSHANDSAVE2PAY = "pushandsave2pay";

    public static final String OP_DELETEENTRYLOANS = "deleteentryloans";

    public static final String OP_GENERATEVOUCHER = "generatevoucher";

    public static final String HEAD_PRODUCTFACTORY = "productfactory";
    public static final String HEAD_LOANCONTRACTBILL = "loancontractbill";

    public static final String DRAWBANK = "drawbank";
    public static final String DRAWORG = "draworg";
    public static final String DRAWBOND = "drawbond";
    public static final String DRAWINVEST = "drawinvest";

    public static final String SEQ = "seq";
    /**
     * CREDITORTYPE holds "creditortype", the same value as RptProp.CREDITOR_TYPE. They are
     * separate constants that only happen to agree.
     */
    public static final String CREDITORTYPE = "creditortype";
    public static final String CREDITOR = "creditor";

    //动作
    public static final String OP_PUSH_BIZDEAL="pushbizdealbill";
    public static final String OP_REPAYMENTSC = "repaymentsc";


    public static final String HEAD_REPAYAPPLYF7 = "repayapplyf7";
    public static final String HEAD_LENDDRACCOUNT = "lenddraccount";
    public static final String HEAD_LENDCRACCOUNT = "lendcraccount";

    public static final String HEAD_LOANDRACCOUNT = "loandraccount";
    public static final String HEAD_LOANCRACCOUNT = "loancraccount";

    public static final String CURBALANCE = "curbalance";
}
