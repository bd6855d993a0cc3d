/*
 * Holds string keys for trade finance reports: identifiers of several report entities, filter
 * keys, and the column keys of the detail and summary lists. Unlike RptProp it extends no class
 * and inherits no keys. Several values equal RptProp ones, such as "filter_org", "filter_statdim"
 * and "exchangeTabelId", but each copy is a separate constant that must be kept in step by hand.
 * Every field is a compile-time constant String, so classes that read one hold a copy of its value
 * and need recompiling after a change.
 */
package kd.tmc.cfm.common.property;

public class TradeFinanceRptProp {

    /** 报表标识 */
    public static final String ENTITYID = "cfm_tradefinancerpt";
    /**
     * Detail and summary identifiers pair up by adding "sum" to the value. For example,
     * "cfm_tradefinancerpt" pairs with "cfm_tradefinancesumrpt", and "bdim_loandyndetailrpt" with
     * "bdim_loandynsumrpt", where "detail" becomes "sum".
     */
    public static final String SUM_ENTITYID = "cfm_tradefinancesumrpt";
    public static final String BONDISSUE_DETAIL_ENTITYID = "bdim_loandyndetailrpt";
    public static final String BONDISSUE_SUM_ENTITYID = "bdim_loandynsumrpt";

    /**内部借款**/
    public static final String INTERNALLOAN_CLT_RPT = "ifm_internalloan_clt_rpt";
    public static final String INTERNALLOAN_DTL_RPT="ifm_internalloan_dtl_rpt";
    
    /**单户授信报表**/
    public static final String EPELOANCOLLECT_RPT = "cfm_epeloancollect_rpt";
    public static final String EPELOANDETAIL_RPT = "cfm_epeloandetail_rpt";

    /*----------------------- 明细表属性 -----------------------*/

    /** 截止日期 */
    public static final String FILTER_CUTOFFDATE = "filter_cutoffdate";
    /** 业务组织 */
    public static final String FILTER_ORG = "filter_org";
    /** 放款主体 */
    public static final String FITLER_CREDITOR = "filter_creditor";
    /**
     * The FITLER_ spelling appears only in constant names; the values start with filter_.
     * FITLER_CREDITORID is FITLER_CREDITOR's value "filter_creditor" with "id" appended.
     */
    public static final String FITLER_CREDITORID = "filter_creditorid";
    /** 放款方性质 */
    public static final String FITLER_LENDER_NATURE = "filter_lendernature";
    /**
     * FITLER_LENDER_NATURE above equals RptProp.FILTER_LENDERNATURE, and FITLER_CREDITOR_TYPE is
     * RptProp.CREDITOR_TYPE's "creditortype" with filter_ in front.
     */
    public static final String FITLER_CREDITOR_TYPE = "filter_creditortype";
    /** 融资产品 */
    public static final String FILTER_FINPRODUCT = "filter_finproduct";
    /** 放款日期*/
    public static final String FILTER_BIZDATERANGES = "bizdateranges";
    /**
     * FILTER_BIZDATERANGES holds "bizdateranges" without the filter_ prefix, the same as
     * RptProp.BIZDATERANGES. Its start and end keys append "_startdate" and "_enddate", for
     * example "bizdateranges" + "_startdate".
     */
    public static final String FILTER_BIZDATERANGES_STARTDATE = "bizdateranges_startdate";
    public static final String FILTER_BIZDATERANGES_ENDDATE = "bizdateranges_enddate";
    /** 融资币别*/
    public static final String FILTER_CURRENCIES = "filter_currencies";
    /** 统计维度*/
    public static final String FILTER_STATDIM = "filter_statdim";
    /** 统计币别 */
    public static final String FILTER_STATCURRENCY = "filter_statcurrency";
    /** 币别单位*/
    public static final String FILTER_CURRENCYUNIT = "filter_currencyunit";
    /** 是否包含封存数据 */
    public static final String FILTER_INCLUDECLOSEOUT = "filter_includecloseout";
    /** 是否包含企业债券数据*/
    public static final String FILTER_INCLUDEBOND = "filter_includebond";
    /** 银行级别 */
    public static final String FILTER_BANKLEVEL = "filter_banklevel";
    /**清算中心**/
    public static final String FILTER_SETTLECENTER= "filter_settlecenter";

    
    /** ---------------明细表report------------------*/
    /** 借款银行机构名称 */
    public static final String FINORGNAME = "finorgname";
    /**业务日期*/
    public static final String DRAWDATE = "drawdate";
    /** 到期日期 */
    public static final String EXPIREDATE = "expiredate";
    /** 利率 */
    public static final String INTRATE = "intrate";
    /** 组织 */
    public static final String ORGNAME = "orgname";
    /** 融资产品*/
    public static final String FINPRODUCTNAME = "finproductname";
    /**借款编号*/
    public static final String LOANBILLNO = "loanbillno";
    /** 合同编号*/
    public static final String CONTRACTNO = "contractno";
    /** 融资币别 */
    public static final String LOANCURRENCY = "loancurrency";
    /** 融资金额*/
    public static final String CONTRACTAMT = "contractamt";
    /**放款金额  */
    public static final String DRAWAMOUNT = "drawamount";
    /** 统计币别 放款金额-折算本位币*/
    public static final String DRAWAMOUNT_STATCCY = "drawamount_statccy";
    /** 已还本金-原币*/
    public static final String PAIDAMT = "paidamt";
    /**未还本金-原币 */
    public static final String UNPAIDAMT = "unpaidamt";
    /**未还本金-折算本位币 */
    public static final String UNPAIDAMT_STATCCY = "unpaidamt_statccy";
    
    /** 已还利息-原币*/
    public static final String PAIDINTAMT = "paidintamt";
    /** 未还利息-原币*/
    public static final String UNPAIDINTAMT = "unpaidintamt";
    /** 未还利息-折算本位币*/
    public static final String UNPAIDINTAMT_STATCCY = "unpaidintamt_statccy";
    /** 计息方式 */
    public static final String INTERESTTYPE = "interesttype";
    /** 结算方式 */
    public static final String SETTLEINTMODE = "settleintmode";
    /** 担保方式 */
    public static final String GUARANTEEWAY = "guaranteeway";
    /*********** 汇总表report********************/
    /** 统计币别 */
    public static final String STATCURRENCY = "statcurrency";
    /** 行汇总级别 */
    public static final String SUMLEVEL="sumlevel";
    /** 明细表的*/
    public static final String FINDEBTSLEVEL="findebtslevel";
    /** 显示排序使用 */
    public static final String SRT = "srt";
    
    /**
     * ESTINTERESTAMT has no doc comment of its own; its key "estinterestamt" sits among the
     * summary list keys.
     */
    public static final String ESTINTERESTAMT = "estinterestamt";
    /** 放款主体 */
    public static final String CREDITORNAME = "creditorname";
    /**借款单字段*/
    public static final String LOANBILLID = "loanbillid";
    /** 汇率*/
    public static final String EXCHRATE = "exchrate";
    /** 融资币别*/
    public static final String LOANCURRENCYNAME = "loancurrencyname";
    /** 查询维度 */
    public static final String FILTER_QUERYWAY = "filter_queryway";
    /**
     * FILTER_ORGVIEW and QUERY_ORGVIEW differ only by the filter_ prefix: "filter_orgview" versus
     * "orgview".
     */
    public static final String FILTER_ORGVIEW = "filter_orgview";
    public static final String QUERY_ORGVIEW = "orgview";

    /**
     * ORG holds "org", which is also the first segment of RptProp.COMPANY_ID's dotted "org.id".
     */
    public static final String ORG = "org";
    
    /** 本币汇率表id属性*/
    public static final String EXCHANGETABELID="exchangeTabelId";
    /** 金融组织类型属性 **/
    public static final String FINORGTYPE = "finorgtype.type";

}
