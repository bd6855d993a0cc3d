/*
 * Holds the shared string keys for report forms, extending CfmBaseBillProp; RepaymentRptProp
 * inherits them all. Every FILTER_ constant holds a value that starts with filter_. Date ranges
 * come as a base key plus _startdate and _enddate variants. RANGES, _STARTDATE and _ENDDATE hold
 * those suffix pieces. STRING_ZERO to STRING_FOUR hold the digit strings used alongside the keys.
 */
package kd.tmc.cfm.common.property;

/**
 * 报表动态列明细表属性
 *
 */
public class RptProp extends CfmBaseBillProp {

	/**
	 * 主表基础字段
	 * */
	public static final String FILTER_COMPANY="filter_company";
	public static final String FILTER_ORG="filter_org";
	public static final String FILTER_ORG_ID="filter_org_id";
	public static final String FILTER_COMPANY_ID="filter_company_id";
	public static final String CREDIT_CURRENCY="credit_currency";
	public static final String FILTER_ISINCLUDECLOSE="filter_isincludeclose";
	public static final String STARTDATERANGES="startdateranges";
	public static final String ENDDATERANGES="enddateranges";
	public static final String FILTER_FINPRODUCT="filter_finproduct";
	public static final String FILTER_LENDERNATURE="filter_lendernature";
	public static final String CREDITOR_TYPE="creditortype";
	public static final String FILTER_DRAWTYPE="filter_drawtype";
	public static final String BIZDATERANGES="bizdateranges";
	public static final String EXPIREDATERANGES="expiredateranges";
	public static final String FILTER_BEGINDATE="filter_begindate";
	public static final String FILTER_ENDDATE="filter_enddate";
	public static final String REPAYDATERANGES="repaydateranges";
	public static final String DEFINEDREPAYDATE="definedrepaydate";
	public static final String DEFINEDREPAYDATE_CUSTOM="custom";
	public static final String REPAYDATERANGES_STARTDATE="repaydateranges_startdate";
	public static final String REPAYDATERANGES_ENDDATE="repaydateranges_enddate";
	public static final String STATDIM="statdim";
	public static final String FILTER_STATDIM="filter_statdim";
	public static final String CURRENCY="currency";
	public static final String FILTER_CURRENCY="filter_currency";
	public static final String FILTER_STATCURRENCY="filter_statcurrency";
	public static final String CURRENCYUNIT="currencyunit";
	public static final String FILTER_CURRENCYUNIT="filter_currencyunit";
	public static final String FILTER_BANK="filter_bank";
	public static final String BANK="bank";
	public static final String COMPANYBANK="companybank";
	public static final String BANKLEVEL="banklevel";
	public static final String FILTER_BANKLEVEL="filter_banklevel";
	/**
	 * 报表插件面板基础属性
	 * */
	public static final String REPORTLISTAP="reportlistap";
	public static final String REPORTFILTERAP="reportfilterap";
	public static final String FLEXPANELAP="flexpanelap";
	public static final String TOOLBARAP="toolbarap";

	/**
	 * COMPANY_ID holds the dotted "org.id", while COMPANYID at 235 holds the flat "companyid". The
	 * names differ only by an underscore, so choose by value. CURRENCY_ID "currency.id" and
	 * CURRENCYID "currencyid" differ the same way.
	 */
	public static final String COMPANY_ID = "org.id";
	public static final String CURRENCY_ID = "currency.id";

	/**
	 * EXCHANGETABELID and EXCHGRATE at 236 hold mixed-case values ("exchangeTabelId",
	 * "exchgRate"), and comparison by String.equals is case-sensitive.
	 */
	public static final String EXCHANGETABELID = "exchangeTabelId";   //主键
	public static final String ORGID = "orgid";                  //业务组织
	public static final String ISCLOSE = "isclose";               //是否封存

	public static final String STARTDATE  = "startdate";  //开始日期
	public static final String STARTDATERANGES_STARTDATE  = "startdateranges_startdate";  //开始日期范围从
	public static final String STARTDATERANGES_ENDDATE  = "startdateranges_enddate";  //开始日期范围至
	public static final String ENDDATE  = "enddate";  //结束日期
	public static final String ENDDATERANGES_STARTDATE  = "enddateranges_startdate";  //结束日期范围从
	public static final String ENDDATERANGES_ENDDATE  = "enddateranges_enddate";  //结束日期范围至
	public static final String STATUS = "status";
	/**
	 * In RepaymentRptProp, a field of the same name with value "finproductid" hides this one. A
	 * reference through the subclass yields that value, not "finproduct.id".
	 */
	public static final String FINPRODUCTID = "finproduct.id";

	public static final String LENDERNATURE = "lendernature";
	public static final String OUTGROUP = "outgroup";
	public static final String INGROUP = "ingroup";
	public static final String BIZDATE = "bizdate";
	public static final String BIZDATERANGES_STARTDATE="bizdateranges_startdate";
	public static final String BIZDATERANGES_ENDDATE="bizdateranges_enddate";
	public static final String EXPIREDATE="expiredate";
	public static final String EXPIREDATERANGES_STARTDATE="expiredateranges_startdate";
	public static final String EXPIREDATERANGES_ENDDATE="expiredateranges_enddate";
	public static final String RANGES="ranges";
	/**
	 * Range keys compose by concatenation: STARTDATERANGES + _STARTDATE gives
	 * "startdateranges_startdate", equal to STARTDATERANGES_STARTDATE. The same holds for the
	 * enddateranges, bizdateranges, expiredateranges and repaydateranges keys with _STARTDATE and
	 * _ENDDATE.
	 */
	public static final String _STARTDATE="_startdate";
	public static final String _ENDDATE="_enddate";
	/*筛选面板*/
	public static final String FILTER = "filter";
	public static final String COMFILTER  = "comfilter";
	/**
	 * COMMFILTERS holds mixed-case "commFilters", a string distinct from COMFILTER's "comfilter".
	 */
	public static final String COMMFILTERS = "commFilters";

	public static final String CURRENCYID="currencyid";
	public static final String COMPANYID="companyid";
	public static final String EXCHGRATE  = "exchgRate";

	public static final String BILLNO = "billno";

	/**
	 * The five values are "0" through "4" in order, with STRING_TOW holding "2".
	 */
	public static final String STRING_ZERO = "0";
	public static final String STRING_ONE = "1";
	public static final String STRING_TOW = "2";
	public static final String STRING_THREE = "3";
	public static final String STRING_FOUR = "4";
}
