/*
 * Adds the string keys for a repayment detail report to those of RptProp, so callers reach both
 * sets through RepaymentRptProp. Two names declared here hide inherited fields of the same name:
 * FINPRODUCTID and EXCHGRATE.
 */
package kd.tmc.cfm.common.property;

/**
 * @description: 还款明细表属性
 */
public class RepaymentRptProp extends RptProp {

	public static final String FINPRODUCTFINORGINFO = "finproductfinorginfo";
	public static final String FINPRODUCTFINORGCOMP = "finproductfinorgcomp";
	public static final String COMPANY = "company";
	public static final String FINORGINFO = "finorginfo";
	public static final String CREDITORNAME = "creditorname";
	public static final String COMPANYCNY = "companycny";
	public static final String CREDITORCNY = "creditorcny";
	public static final String FINPROCREDITORCNY = "finprocreditorcny";
	public static final String FINPROCREDITORCOMPCNY = "finprocreditorcompcny";

	public static final String FINPRODUCT = "finproduct";
	public static final String WARNINGS = "warnings";
	public static final String PAYPRINCIPAL = "payprincipal";
	public static final String PAYINTEREST = "payinterest";

	public static final String IS_LOANBILL_BOND_ONLY = "isloanbillbondonly";
    public static final String SEASONSORT = "seasonsort";
    public static final String MONTHSORT = "monthsort";
	public static final String YEAR = "year";
	public static final String SEASON = "season";
	public static final String MONTH = "month";
	public static final String PAYMENTTYPE = "paymenttype";
	
	/**
	 * Amount keys come in pairs, the bare name and the same name with _original appended, for
	 * example "examount" and "examount_original".
	 */
	public static final String EXAMOUNT_ORIGINAL = "examount_original";
	public static final String EXAMOUNT = "examount";
	public static final String DRAWAMOUNT = "drawamount";
	public static final String DRAWAMOUNT_ORIGINAL = "drawamount_original";
	public static final String NOTREPAYAMT = "notrepayamt";
	public static final String NOTREPAYAMT_ORIGINAL = "notrepayamt_original";
	public static final String CONTRACTBILLNO = "contractbillno";
	/**
	 * LOANCONTRACTBILL equals RepaymentBillProp.HEAD_LOANCONTRACTBILL. CFMLOANBILL and REPAYPLAN
	 * hold mixed-case values, and String.equals compares case, so the capitals must be kept.
	 */
	public static final String LOANCONTRACTBILL= "loancontractbill";
	public static final String CFMLOANBILL= "cfmLoanBill";
	public static final String REPAYPLAN= "repayPlan";
	public static final String INTERESTCAL= "interestcal";
	
	public static final String EXREPAYDATE = "exrepaydate";
	/**
	 * FINPRODUCTID hides RptProp.FINPRODUCTID. Naming this class gives "finproductid", while
	 * naming RptProp gives "finproduct.id", so the class a caller names decides the result.
	 */
	public static final String FINPRODUCTID = "finproductid";
	/**
	 * These three values start with RptProp.BANK ("bank") followed by a dot, so a change to that
	 * key touches all three.
	 */
	public static final String BANK_ID = "bank.id";
	public static final String BANK_BANK_CATE_NAME = "bank.bank_cate.name";
	public static final String BANK_NAME = "bank.name";
	/**
	 * EXCHGRATE hides RptProp.EXCHGRATE but holds the same "exchgRate", so both references yield
	 * equal strings.
	 */
	public static final String EXCHGRATE = "exchgRate";

	
	/** 操作 */
	public static final String OPERATION = "operation";
	public static final String SORT = "sort";
	public static final String MASTERID="masterid";


}
