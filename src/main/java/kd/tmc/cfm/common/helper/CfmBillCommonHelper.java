/*
 * Static helpers shared by the loan, investment and interest bill forms. They fill computed fields
 * on bill entities and map one form identifier to a related list, plan, repayment or interest form
 * identifier. They also build query filters and change toolbar visibility, required fields and F7
 * filters on views. Many methods start from getFormIdByShowParameter, which returns the bill form
 * id for a list view and the form id otherwise, so the same mappings work from a list and from a
 * single bill. Two static maps are filled once in static blocks and only read afterwards. Date
 * helpers count or step over working days through WorkCalendarHelper, and the other helpers load,
 * query or save records through the platform service helpers.
 */
package kd.tmc.cfm.common.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.property.AmountProp;
import kd.bos.exception.KDBizException;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.field.FieldEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.list.IListView;
import kd.bos.list.LinkQueryPkId;
import kd.bos.list.LinkQueryPkIdCollection;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;
import kd.tmc.cfm.common.enums.BizTypeEnum;
import kd.tmc.cfm.common.enums.CfmEntityEnum;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.cfm.common.enums.DataSourceEnum;
import kd.tmc.cfm.common.enums.LenderNatureEnum;
import kd.tmc.cfm.common.enums.LoanTypeEnum;
import kd.tmc.cfm.common.enums.RateSignEnum;
import kd.tmc.cfm.common.resource.AbstractBizResource;
import kd.tmc.cfm.common.resource.BizResourceFactory;
import kd.tmc.fbp.common.constant.Constants;
import kd.tmc.fbp.common.enums.BaseEnableEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.enums.CreditorTypeEnum;
import kd.tmc.fbp.common.enums.InterestTypeEnum;
import kd.tmc.fbp.common.enums.InterestbillctgEnum;
import kd.tmc.fbp.common.enums.RepaymentWayEnum;
import kd.tmc.fbp.common.enums.TmcAppEnum;
import kd.tmc.fbp.common.helper.MarketDataServiceHelper;
import kd.tmc.fbp.common.helper.TermHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.WorkCalendarHelper;
import kd.tmc.fbp.common.resource.TmcBizResource;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * 贷款 票据通用处理
 *
 */
public class CfmBillCommonHelper {

    /**
     * Written to only by PreOpenPageDeal, when a tracker lookup finds no source row.
     */
    private static Log logger = LogFactory.getLog(CfmBillCommonHelper.class);


    /**
     * Maps a business bill entity id to the display name of the bill it pushes to.
     * checkLinkPush2TarBill reads it only to fill its tip text.
     */
    private static final Map<String, String> bizBillPushRelationMap = new HashMap<String, String>(16);

    static {

        // Each value is passed through CfmEntityEnum.getName, so the map holds target names, not
        // target entity ids.
        bizBillPushRelationMap.put(CfmEntityEnum.INVEST_LOANBILL.getValue(),
                CfmEntityEnum.getName(CfmEntityEnum.CAS_PAYBILL.getValue()));
        bizBillPushRelationMap.put(CfmEntityEnum.LOANBILL.getValue(),
                CfmEntityEnum.getName(CfmEntityEnum.CAS_RECBILL.getValue()));
        bizBillPushRelationMap.put(CfmEntityEnum.INVEST_REPAYBILL.getValue(),
                CfmEntityEnum.getName(CfmEntityEnum.REPAYMENTBILL.getValue()));
        bizBillPushRelationMap.put(CfmEntityEnum.REPAYMENTBILL.getValue(),
                CfmEntityEnum.getName(CfmEntityEnum.CAS_PAYBILL.getValue()));
        bizBillPushRelationMap.put(CfmEntityEnum.INVEST_INTERESTBILL.getValue(),
                CfmEntityEnum.getName(CfmEntityEnum.CAS_RECBILL.getValue()));
        bizBillPushRelationMap.put(CfmEntityEnum.INTERESTBILL.getValue(),
                CfmEntityEnum.getName(CfmEntityEnum.CAS_PAYBILL.getValue()));

    }

    /**
     * Passes isPayInt as false, so needpayamt is recomputed only when the relation-cash condition
     * in the two-argument form holds.
     */
    public static void setNeedPayAmt(DynamicObject dataEntity) {
        setNeedPayAmt(dataEntity, false);
    }

    /**
     * Sets needpayamt to amount plus the actual interest of every loan row flagged both to pay
     * interest and to combine interest. For example, amount 1000 with combined rows of 20 and 5,
     * and a third row of 7 that is not combined, gives 1025.
     */
    public static void setNeedPayAmt(DynamicObject dataEntity,boolean isPayInt) {
        // Without isPayInt, the bill must have isrelcash set and must be either new (not loaded
        // from the database) or in saved or submitted status. Otherwise needpayamt is left as it
        // is.
        if(isPayInt || (dataEntity.getBoolean("isrelcash") &&
                (!dataEntity.getDataEntityState().getFromDatabase() || BillStatusEnum.isSave(dataEntity.getString("billstatus")) || BillStatusEnum.isSubmit(dataEntity.getString("billstatus"))))) {
            BigDecimal repayAmt = dataEntity.getBigDecimal("amount");
            DynamicObjectCollection loans = dataEntity.getDynamicObjectCollection("loans");
            // The reduce starts from BigDecimal.ZERO, so an empty loans collection, or one with no
            // qualifying rows, leaves needpayamt equal to amount.
            BigDecimal intAmt = loans.stream().filter(o -> o.getBoolean("e_ispayinst") && o.getBoolean("e_combineinst") )
                    .map(o -> o.getBigDecimal("e_actintamt"))
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            dataEntity.set("needpayamt", repayAmt.add(intAmt));
        }

    }

    /**
     * 功能描述: 取开始日期（含）至结束日期（不含）之间的工作日期
     *
     * @param wcIds     0: 工作日历id数组
     * @param startDate 1: 开始日期
     * @param endDate   2: 结束日期
     */
    public static int getWorkDayCount(Long[] wcIds, Date startDate, Date endDate) {
        // The map returned by the helper is keyed by date, with true marking a working day; when
        // it is empty the count is zero.
        Map<Date, Boolean> workDateMap = WorkCalendarHelper.getDateTypeMap(wcIds, startDate, endDate);
        if (workDateMap.isEmpty()) {
            return 0;
        }
        // A TreeMap is needed so subMap can slice by date order; subMap includes startDate and
        // excludes endDate. If Monday to Friday are true and the weekend false, start Monday and
        // end the next Monday gives 5. subMap throws IllegalArgumentException if startDate is
        // after endDate.
        TreeMap<Date, Boolean> dateBooleanTreeMap = new TreeMap<>(workDateMap);
        return (int) dateBooleanTreeMap.subMap(startDate, endDate)
                .values()
                .stream()
                .filter(v -> v)
                .count();
    }

    //获取SOFR偏差天数(实际起息日-首次刷新利率日期)
    public static Integer getSofrDiffDays(DynamicObject loanbill) {

        // Stays 0 when the contract has no work calendar, when either date is missing, or when the
        // interest start date is before the rate adjust date.
        int diffDays = 0;
        Date actStartIntDate = loanbill.getDate("startintdate");
        Date rateAdjustDate = loanbill.getDate("rateadjustdate");

        //获取合同工作日历
        DynamicObject contractBillF7 = loanbill.getDynamicObject("loancontractbill");

        // The loan bill must reference a contract, since its workcalendar collection is read
        // without a null check.
        DynamicObjectCollection workCalendar = contractBillF7.getDynamicObjectCollection("workcalendar");
        if (EmptyUtil.isNoEmpty(workCalendar) && EmptyUtil.isNoEmpty(actStartIntDate) && EmptyUtil.isNoEmpty(rateAdjustDate)) {
            // The calendar ids come from the fbasedataid of each row. The list is non-empty here,
            // so toArray returns an array holding exactly those ids.
            Long[] wcIds = workCalendar.stream().map(w -> w.getDynamicObject("fbasedataid").getLong("id"))
                    .collect(Collectors.toList()).toArray(new Long[1]);
            // Equal dates give an empty slice and so 0. With rateadjustdate on a Monday and
            // startintdate on the Wednesday of the same week, Monday and Tuesday are counted,
            // giving 2.
            if (actStartIntDate.compareTo(rateAdjustDate) >= 0) {
                diffDays = getWorkDayCount(wcIds, rateAdjustDate, actStartIntDate);
            }
        }
        return diffDays;
    }

    /**
     * Moves bizDate back over diffDays working days of the given calendars. Working-day data is
     * loaded for dataRange months before and after bizDate, so steps that leave that window are
     * judged by TermHelper.isWorkDay on dates that are not in the map. A diffDays of zero or less
     * returns bizDate unchanged, even when bizDate is not a working day.
     */
    public static Date getLastDayByWorkCalendar(DynamicObjectCollection workCalendars, int diffDays, Date bizDate, int dataRange) {
        // 若没有工作日历，则直接返回计算天数的日期
        if (workCalendars == null || workCalendars.size() == 0 ) {
            // With no calendar, working days are not considered at all and the whole count goes to
            // DateUtils.getLastDay in one call.
            return DateUtils.getLastDay(bizDate, diffDays);
        }
        if(diffDays == 0){
            return bizDate;
        }
        Long[] wcIds = workCalendars.stream().map(w -> w.getDynamicObject("fbasedataid").getLong("id"))
                .collect(Collectors.toList()).toArray(new Long[1]);
        Map<Date, Boolean> workCalendarMap =
                WorkCalendarHelper.getDateTypeMap(wcIds, DateUtils.getLastMonth(bizDate, dataRange), DateUtils.getNextMonth(bizDate, dataRange));
        // Each pass moves one day back and consumes the count only on a working day. For example,
        // with diffDays 2 from a Monday and the weekend off, Sunday and Saturday are skipped,
        // Friday consumes 1 and Thursday consumes the other, so the result is Thursday.
        int remainingDays = diffDays;
        while (remainingDays > 0) {
            bizDate = DateUtils.getLastDay(bizDate, 1);
            if (TermHelper.isWorkDay(workCalendarMap, bizDate)) {
                remainingDays--;
            }
        }
        return bizDate;
    }

    /**
     * Splits the comma-separated "biztype" custom parameter, so "entrust,ec" becomes [entrust,
     * ec]. When the parameter is absent, an empty list comes back. When present, the list from
     * Arrays.asList is fixed-size and callers cannot add to it. The parameter value must be a
     * String.
     */
    public static List<String> getBizTypes(IFormView view) {


        FormShowParameter parameter = view.getFormShowParameter();
        List<String> bizTypes = new ArrayList<>(10);
        if (parameter.getCustomParams().containsKey("biztype")) {
            String bizType = (String) parameter.getCustomParam("biztype");
            bizTypes = Arrays.asList(bizType.split(","));
        }
        return bizTypes;
    }

    /**
     * Validates every amount before the save. An amount above Constants.MAX_AMOUNT throws
     * KDBizException, so nothing is saved.
     */
    public static void constomSaveOp(DynamicObject bill) {
        checkAmountMaxValue(bill);
        SaveServiceHelper.save(new DynamicObject[]{bill});
    }

    /**
     * Only the properties of the bill's own entity type are inspected. The first AmountProp over
     * the maximum stops the scan, and its localized display name goes into the message.
     */
    private static void checkAmountMaxValue(DynamicObject bill) {
        for (IDataEntityProperty prop : bill.getDataEntityType().getProperties()) {
            if (prop instanceof AmountProp) {
                if (bill.getBigDecimal(prop.getName()).compareTo(Constants.MAX_AMOUNT) > 0) {
                    throw new KDBizException(new TmcBizResource().checkAmountMaxValue(prop.getDisplayName().getLocaleValue()));
                }
            }
        }
    }


    /**
     * Maps a loan bill form id to a pair of plan views: the left is the repayment plan view and
     * the right is the interest plan view.
     */
    private static final Map<String, Pair<String, String>> loanRePayInstPlanMap = new HashMap<>(16);

    static {
        loanRePayInstPlanMap.put("cfm_loanbill", Pair.of("cfm_loadbill_view","cfm_loanbill_intplan"));
        loanRePayInstPlanMap.put("cfm_loanbill_b_l", Pair.of("cfm_loadbill_view","cfm_loanbill_intplan"));
        loanRePayInstPlanMap.put("cfm_loanbill_e_l", Pair.of("cfm_loadbill_view","cfm_loanbill_intplan"));
        loanRePayInstPlanMap.put("cfm_loanbill_bond", Pair.of("cfm_loanbill_bond_p","cfm_loanbill_bond_intplan"));
        loanRePayInstPlanMap.put("cim_invest_loanbill", Pair.of("cim_invest_loanbil_plan","cim_invest_loanb_intplan"));
        loanRePayInstPlanMap.put("ifm_loanbill", Pair.of("ifm_loanbill_repayplan_l","ifm_loanbill_intplan"));
    }

    /**
     * 获取贷款还款计划列表form_id
     *
     * @param view
     * @param isRepay
     * @return
     */
    public static String getRePayInstPlanView(IFormView view, boolean isRepay) {
        // The caller's form id must be one of the map keys; for any other id get returns null and
        // the getLeft or getRight call throws NullPointerException.
        String billFormId = getFormIdByShowParameter(view);
        if (isRepay) {
            return loanRePayInstPlanMap.get(billFormId).getLeft();
        }
        return loanRePayInstPlanMap.get(billFormId).getRight();
    }

    /**
     * 付息计划过滤条件
     *
     * @return
     */
    public static QFilter getIntPlanFilter(){
        // Rows whose repayment way is one of these three RepaymentWayEnum values are excluded from
        // the interest plan list.
        List<String> noOpPlanWays = Arrays.asList(new String[]{RepaymentWayEnum.debx.getValue()
                ,RepaymentWayEnum.debj.getValue()
                ,RepaymentWayEnum.dbdx.getValue()});
        QFilter qFilter = new QFilter("repaymentway", "not in",noOpPlanWays);
        // Keeps a row when it is floating-rate, or when it is not floating-rate and its loanrate
        // is above 0. A fixed-rate row with rate 0 fails both branches and is dropped.
        QFilter nonZeroRateQFilter = new QFilter("interesttype", "=", InterestTypeEnum.FLOAT.getValue()).or(new QFilter("loanrate", ">",0)
                .and(new QFilter("interesttype", "!=", InterestTypeEnum.FLOAT.getValue())));
        // The results of and are not reassigned here or at the product filter below, so the
        // combination relies on and adding the condition to qFilter itself.
        qFilter.and(nonZeroRateQFilter);
        // Keeps rows with no product factory (id 0), or rows whose product factory has iscallint
        // set to "1".
        QFilter productQfilter = new QFilter("productfactory","=",0)
                .or(new QFilter("productfactory",">",0)
                        .and(new QFilter("productfactory.iscallint","=","1")));
        qFilter.and(productQfilter);
        return qFilter;
    }

    /**
     * 返回属性显示名称
     *
     * @param model
     * @param prop
     * @return
     */
    public static LocaleString getDisPlayPropName(IDataModel model, String prop) {
        // prop must name a property of the model's entity type, since its display name is read
        // directly from the lookup result.
        DataEntityPropertyCollection properties = model.getDataEntityType().getProperties();
        return properties.get(prop).getDisplayName();
    }


    /**
     * 获取内部组织
     *
     * @param basedata
     * @return
     */
    public static DynamicObject getInternalOrg(DynamicObject basedata) {
        // A null input returns null without querying.
        if (basedata == null) {
            return null;
        }
        String entity = basedata.getDataEntityType().getName();
        // Reloads from cache by primary key and the entity's own type name, fetching only
        // internal_company; a missing record yields null.
        basedata = BusinessDataServiceHelper.loadSingleFromCache(basedata.getPkValue(), entity, "internal_company");
        return basedata == null ? null : basedata.getDynamicObject("internal_company");
    }

    /**
     * 根据数据来源回填登记组织、债权人/债务人及贷方性质
     *
     * @param dataEntities
     */
    public static void setNeedSaveFieldValue(DynamicObject[] dataEntities) {
        // Fills the registration org, the counterparty fields and lendernature on each bill,
        // according to its data source. An investment bill takes the lending company (creditorg)
        // as its main org and derives creditor data from it. Any other data source takes the
        // borrower (org) as the main org and derives debtor data from it.
        for (DynamicObject dataEntity : dataEntities) {
            if (DataSourceEnum.INVEST.getValue().equals(dataEntity.getString("datasource"))) {
                // 单据主组织：投资，出借公司
                dataEntity.set("registorg", dataEntity.getDynamicObject("creditorg"));
                // Unlike the financing branch, creditorg is used without an empty check, so an
                // investment bill must have it filled.
                DynamicObject org = dataEntity.getDynamicObject("creditorg");
                dataEntity.set("creditortype", CreditorTypeEnum.INNERUNIT.getValue());
                dataEntity.set("creditor", org.getLong("id"));
                dataEntity.set("textcreditor", org.getString("name"));
                String debtorType = dataEntity.getString("debtortype");
                // 借公司类型为 内部单位
                if (CreditorTypeEnum.INNERUNIT.getValue().equals(debtorType)) {
                    // An inner-unit borrower makes the loan in-group, and the borrower org is then
                    // synced from the debtor id.
                    dataEntity.set("lendernature", LenderNatureEnum.INGROUP.getValue());
                    Long debtorId = dataEntity.getLong("debtor");
                    DynamicObject debtorOrg = null;
                    if (EmptyUtil.isNoEmpty(debtorId)) {
                        debtorOrg = TmcDataServiceHelper.loadSingleFromCache(debtorId, "bos_org");
                    }
                    // org is replaced only when the debtor id resolves to a bos_org record;
                    // otherwise the existing org stays.
                    if (EmptyUtil.isNoEmpty(debtorOrg)) {
                        dataEntity.set("org", debtorOrg);
                    }
                // 借公司类型非内部单位
                } else {
                    dataEntity.set("lendernature", LenderNatureEnum.OUTGROUP.getValue());
                }
            } else {
                // 单据主组织：融资，借方
                dataEntity.set("registorg", dataEntity.getDynamicObject("org"));
                DynamicObject org = dataEntity.getDynamicObject("org");
                dataEntity.set("debtortype", CreditorTypeEnum.INNERUNIT.getValue());
                // This skips only the rest of the current bill. registorg and debtortype have
                // already been written, but debtor, creditor sync and lendernature are left
                // untouched.
                if (EmptyUtil.isEmpty(org)) continue;

                dataEntity.set("debtor", org.getLong("id"));
                dataEntity.set("textdebtor", org.getString("name"));
                String creditorType = dataEntity.getString("creditortype");
                if (CreditorTypeEnum.INNERUNIT.getValue().equals(creditorType)) {
                    dataEntity.set("lendernature", LenderNatureEnum.INGROUP.getValue());
                    Long creditorId = dataEntity.getLong("creditor");
                    DynamicObject creditorOrg = null;
                    if (EmptyUtil.isNoEmpty(creditorId)) {
                        creditorOrg = TmcDataServiceHelper.loadSingleFromCache(creditorId, "bos_org");
                    }
                    if (EmptyUtil.isNoEmpty(creditorOrg)) {
                        dataEntity.set("creditorg", creditorOrg);
                    }
                } else {
                    // A settlement-center creditor also counts as in-group, but unlike an inner
                    // unit it does not refresh creditorg.
                    if (CreditorTypeEnum.SETTLECENTER.getValue().equals(creditorType)) {
                        dataEntity.set("lendernature", LenderNatureEnum.INGROUP.getValue());
                    } else {
                        dataEntity.set("lendernature", LenderNatureEnum.OUTGROUP.getValue());
                    }
                }
            }
        }
    }

    /**
     * Fills interestrate only when it is empty per EmptyUtil. The value is the reference rate on
     * startdate plus ratefloatpoint divided by 100, negated when ratesign is SUBTRACT. For
     * example, a reference rate of 3.45 with ratefloatpoint 50 and an add sign gives 3.45 + 0.5 =
     * 3.95.
     */
    public static void dealFloatRateVal(DynamicObject contractBill){
        if(EmptyUtil.isEmpty(contractBill.getBigDecimal("interestrate"))){
            Date startdate = contractBill.getDate("startdate");
            DynamicObject refindex = contractBill.getDynamicObject("referencerate");
            if(EmptyUtil.isNoEmpty(refindex) && EmptyUtil.isNoEmpty(startdate)){
                // The range is startdate to startdate, so only that day's quote is requested.
                Map<Date, BigDecimal> rateDatas = MarketDataServiceHelper.referRate(refindex.getString("number"), startdate, startdate);
                if(EmptyUtil.isNoEmpty(rateDatas) && rateDatas.size() > 0){
                    String rateSign = contractBill.getString("ratesign");
                    BigDecimal rateFloatPoint = contractBill.getBigDecimal("ratefloatpoint");
                    // The division keeps 20 decimal places with HALF_UP rounding, so the added
                    // offset carries no visible rounding.
                    BigDecimal rateFloat = rateFloatPoint.divide(Constants.ONE_HUNDRED, 20, RoundingMode.HALF_UP);
                    if(RateSignEnum.SUBTRACT.getValue().equals(rateSign)) rateFloat = rateFloat.negate();
                    // The first value of the returned map is used; when no value is present the
                    // rate stays empty.
                    Optional<BigDecimal> firstRate = rateDatas.values().stream().findFirst();
                    if(firstRate.isPresent()) contractBill.set("interestrate",firstRate.get().add(rateFloat));
                }
            }
        }
    }


    /**
     * 获取单据列表过滤qFilter
     *
     * @param view
     * @return
     */
    public static QFilter getBillListFilter(IFormView view) {
        // Returns null when the form id is empty. Otherwise confirmstatus must be confirmed,
        // combined with side-specific conditions chained by QFilter and/or calls in the order
        // written.
        String billFormId = getFormIdByShowParameter(view);

        QFilter filter = null;
        if (!EmptyUtil.isEmpty(billFormId)) {
            filter = new QFilter("confirmstatus", "=", ConfirmStatusEnum.YETCONFIRM.getValue());
            // Any form id containing "cim_invest" is treated as the lending side: it keys on
            // creditorg, accepts investment-sourced rows as an alternative and excludes
            // settlement-center creditors.
            if (billFormId.contains("cim_invest")) {
                filter.and(new QFilter("creditorg", ">", 0L)).and(
                        new QFilter("lendernature", "=", LenderNatureEnum.INGROUP.getValue()));
                filter.or(new QFilter("datasource", "=", DataSourceEnum.INVEST.getValue()));
                filter.and(new QFilter("creditortype","!=", CreditorTypeEnum.SETTLECENTER.getValue()));
            } else {
                // The borrowing side keys on org instead, with non-investment data sources as the
                // alternative.
                filter.and(new QFilter("org", ">", 0L)).and(
                        new QFilter("lendernature", "=", LenderNatureEnum.INGROUP.getValue()));
                filter.or(new QFilter("datasource", "!=", DataSourceEnum.INVEST.getValue()));
            }
        }
        return filter;
    }

    public static String getInterestEntity(String entity) {
        // Any entity not listed below, null included, maps to the plain financing interest bill
        // entity; the equals calls are on the literals, so null is handled.
        String instEntity = "cfm_interestbill";
        if ("cim_invest_repaybill".equals(entity)) {
            instEntity = "cim_invest_interestbill";
        } else if ("cfm_repaymentbill_bond".equals(entity)) {
            instEntity = "cfm_interestbill_bond";
        } else if ("ifm_repaymentbill".equals(entity)) {
            instEntity = "ifm_interestbill";
        }
        return instEntity;
    }

    /**
     * 根据还款处理单表单标识获取付息处理单表单标识
     *
     * @param view
     * @return
     */
    public static String getInterestFormId(IFormView view) {
        // Unlike getInterestEntity, this returns layout form ids. The enterprise repayment layout
        // maps to the enterprise interest layout, and every unlisted form, the base
        // cfm_repaymentbill included, falls to the bank layout "cfm_interestbill_b".
        String formId = getFormIdByShowParameter(view);
        if ("cim_invest_repaybill".equals(formId)) {
            formId = "cim_invest_interestbill";
        } else if ("cfm_repaymentbill_bond".equals(formId)) {
            formId = "cfm_interestbill_bond";
        } else if ("ifm_repaymentbill".equals(formId)) {
            formId = "ifm_interestbill";
        } else if ("cfm_repaymentbill_e_l".equals(formId)) {
            formId = "cfm_interestbill_e";
        } else {
            formId = "cfm_interestbill_b";
        }
        return formId;
    }

    /**
     * 根据还款计划获取到借款单的 view id
     *
     * @param view
     * @return
     */
    public static String getLoanFormIdByInstPlan(IFormView view) {
        // bizTypes matters only for cfm_loanbill_intplan: entrust or ec gives the enterprise loan
        // layout, and anything else gives the bank loan layout. Any form not listed returns the
        // base cfm_loanbill.
        List<String> bizTypes = getBizTypes(view);
        String formId = getFormIdByShowParameter(view);
        if ("cim_invest_loanb_intplan".equals(formId)) {
            return "cim_invest_loanbill";
        } else if("cfm_loanbill_bond_intplan".equals(formId)){
            return "cfm_loanbill_bond";
        } else if("ifm_loanbill_intplan".equals(formId)){
            return "ifm_loanbill";
        } else if("cfm_loanbill_intplan".equals(formId)){
            if(bizTypes.contains("entrust")|| bizTypes.contains("ec")) return "cfm_loanbill_e_l";
            return "cfm_loanbill_b_l";
        }
        return "cfm_loanbill";
    }


    /**
     * 根据付息单及还款单的贷款类型获取还款处理单表单标识
     *
     * @param view
     * @param repayId
     * @return
     */
    public static String getRepaymentFormId(IFormView view, Long repayId) {
        // An investment interest form maps straight to the investment repayment form. Every other
        // form loads the repayment bill to pick a layout from its loantype. When repayId finds no
        // record, the generic REPAYMENTBILL value is kept.
        String formId = getFormIdByShowParameter(view);
        if (CfmEntityEnum.INVEST_INTERESTBILL.getValue().equals(formId)) {
            formId = CfmEntityEnum.INVEST_REPAYBILL.getValue();
        } else {
            formId = CfmEntityEnum.REPAYMENTBILL.getValue();
            // Only id and loantype are fetched, since loantype is the only field the choice needs.
            DynamicObject repayMentBill = TmcDataServiceHelper.loadSingle(repayId, "cfm_repaymentbill", "id,loantype");
            if (repayMentBill != null) {
                if (BizTypeEnum.ENTRUST.getValue().equals(repayMentBill.getString("loantype")) || BizTypeEnum.EC.getValue().equals(repayMentBill.getString("loantype"))) {
                    formId = CfmEntityEnum.REPAYMENTBILL_EL.getValue();
                } else if (BizTypeEnum.BOND.getValue().equals(repayMentBill.getString("loantype"))) {
                    formId = CfmEntityEnum.REPAYMENTBILL_BOND.getValue();
                } else {
                    formId = CfmEntityEnum.REPAYMENTBILL_BL.getValue();
                }
            }
        }
        return formId;
    }


    /**
     * 从业务追溯打开单据时，隐藏工具栏按钮
     *
     * @param view
     * @param billStatus
     */
    public static void setVisibleWhenBotpTrance(IFormView view, String billStatus) {
        // Runs only when the bill was opened from either tracker form; the comparison ignores
        // case.
        String parentFormId = view.getFormShowParameter().getParentFormId();
        if (StringUtils.isNotBlank(parentFormId) && ("botp_lookupTracker".equalsIgnoreCase(parentFormId) || "botp_lookdownTracker"
                .equalsIgnoreCase(parentFormId))) {
            // An audited bill loses the submit, save, unsubmit and audit buttons, and a submitted
            // bill loses the submit, unaudit and save buttons. Other statuses only get the five
            // hides below.
            if (BillStatusEnum.AUDIT.getValue().equals(billStatus)) {
                view.setVisible(Boolean.FALSE, new String[]{"bar_submit", "bar_save", "bar_unsubmit", "bar_audit"});
            }
            if (BillStatusEnum.SUBMIT.getValue().equals(billStatus)) {
                view.setVisible(Boolean.FALSE, new String[]{"bar_submit", "bar_unaudit", "bar_save"});
            }
            // These five buttons are hidden for any status once the tracker check passes.
            view.setVisible(Boolean.FALSE, new String[]{"bar_cancelconfirm", "bar_modify", "bar_more",
                    "bar_repaymentsc", "bar_updateinstplan"});
        }
    }

    /**
     * For a list view the form id is the list's own form, so the bill form id of the
     * ListShowParameter is returned instead. The mapping helpers above therefore receive the same
     * id from a list and from a bill.
     */
    public static String getFormIdByShowParameter(IFormView view) {
        String billFormId = view.getFormShowParameter().getFormId();
        if (view.getFormShowParameter() instanceof ListShowParameter) {
            billFormId = ((ListShowParameter) view.getFormShowParameter()).getBillFormId();
        }
        return billFormId;
    }


    /**
     * 设置还款计划表单，列表中 工具栏「修改还款计划」「计算还款计划」 不可见
     *
     * @param view
     */
    public static void setRepayIntPlanBotnVisable(IFormView view) {
        String billFormId = getFormIdByShowParameter(view);
        // Matches plan forms by suffix or exact id; "cim_invest_loanbil_plan" matches through
        // "_plan", and layout forms match through "_loanbill_layout".
        if (billFormId.endsWith("_intplan") || "cfm_loadbill_view".equals(billFormId)
                ||billFormId.endsWith("_plan")
                || "cfm_loanbill_bond_p".equals(billFormId)
                || billFormId.endsWith("_loanbill_layout")) {
            // List toolbars and bill toolbars use different control keys, so the keys are picked
            // by the kind of show parameter.
            if (view.getFormShowParameter() instanceof ListShowParameter) {
                view.setVisible(Boolean.FALSE, new String[]{"tblrepaymentsc", "tblupdateinstplan"});
            } else {
                view.setVisible(Boolean.FALSE, new String[]{"bar_updateinstplan", "bar_repaymentsc"});
            }
        }
    }


    /**
     * 设置字段是否是必录的
     *
     * @param isMust
     * @param key
     */
    public static void setSignMustInput(IFormView view, Boolean isMust, String... key) {
        // Every key must name a FieldEdit control on the view; the cast fails for any other
        // control type.
        for (String sign : key) {
            FieldEdit fieldEdit = (FieldEdit)view.getControl(sign);
            fieldEdit.setMustInput(isMust);
        }
    }

    /**
     * 确认状态为已确认时才允许下推
     *
     * @param bizBill
     */
    public static boolean pushOpConfirmStatusValid(DynamicObject bizBill) {
        // StringUtils.equals is null-safe, so a missing confirm status returns false.
        String confirmStatus = bizBill.getString("confirmstatus");
        return StringUtils.equals(confirmStatus, ConfirmStatusEnum.YETCONFIRM.getValue());
    }

    /**
     * 校验单据关联生成单据的校验
     *
     * @param args
     * @param view
     */
    public static void checkLinkPush2TarBill(BeforeDoOperationEventArgs args, IFormView view, String entityId) {
        AbstractBizResource bizResource = new BizResourceFactory().getBizResource("");
        Object selectPkId = null;
        // From a list, selecting more than one row shows an error and cancels. selectPkId then
        // stays null, so the status check below is skipped; an empty selection also skips it.
        if (view.getFormShowParameter() instanceof ListShowParameter) {
            IListView listview = (IListView) view;
            ListSelectedRowCollection selectedRows = listview.getSelectedRows();
            if (EmptyUtil.isNoEmpty(selectedRows)) {
                if (selectedRows.getPrimaryKeyValues().length > 1) {
                    view.showErrorNotification(bizResource.getLbBatcherror());
                    args.setCancel(true);
                } else {
                    selectPkId = selectedRows.getPrimaryKeyValues()[0];
                }
            }
        } else {
            // From a single bill form, the current entity's primary key is checked.
            DynamicObject dataEntity = view.getModel().getDataEntity();
            selectPkId = dataEntity.getPkValue();
        }
        if (!EmptyUtil.isEmpty(selectPkId)) {
            DynamicObject bizBillDO = TmcDataServiceHelper.loadSingle(selectPkId, entityId);
            String billstatus = bizBillDO.getString("billstatus");
            // Pushing requires the bill to be both audited and confirmed. Otherwise a tip naming
            // the source and its target from bizBillPushRelationMap is shown and the operation is
            // cancelled.
            if (!BillStatusEnum.AUDIT.getValue().equals(billstatus) ||
                    !pushOpConfirmStatusValid(bizBillDO)) {
                view.showTipNotification(
                        String.format(bizResource.getRecBillStatusConfirmStatusError(),
                                CfmEntityEnum.getName(entityId),
                                bizBillPushRelationMap.get(entityId)));
                args.setCancel(true);
                }
            }
        }
        /**
         * 根据数据来源获取资金组织字段名
         * @param dataSource
         * @param isNeedMainOrg  是否获取主组织
         * @return
         */
        public static String getFundOrgFieldName(String dataSource, boolean isNeedMainOrg) {
            // Investment data uses creditorg as the main org and org as the other side; any other
            // value, null included, reverses the two.
            if (DataSourceEnum.INVEST.getValue().equals(dataSource)) {
                if (isNeedMainOrg) {
                    return "creditorg";
                }
                return "org";
            } else {
                if (isNeedMainOrg) {
                    return "org";
                }
                return "creditorg";
            }

        }

        /**
         * 根据属性名获取属性显示名称
         *
         * @param view
         * @param propName
         * @return
         */
        public static String getPropLocalDisplayName (IFormView view, String propName){
            // propName must exist in the model, since its display name is read without a null
            // check.
            IDataEntityProperty prop = view.getModel().getProperty(propName);
            return prop.getDisplayName().getLocaleValue();
        }

        /**
         * When a bill or list is opened from botp_lookuptracker, this looks up the source row's
         * loantype. It cancels the open when no row exists; otherwise it redirects to the
         * loan-type layout, sets its caption and passes biztype on as a custom parameter. isList
         * decides whether the event source is read as a ListShowParameter or a BillShowParameter.
         */
        public static void PreOpenPageDeal (PreOpenFormEventArgs e,boolean isList){
            Object pkId = null;
            String pFormId = "";
            String formId = "";
            if (isList) {
                ListShowParameter srcBillParameter = (ListShowParameter) e.getSource();
                if (EmptyUtil.isEmpty(srcBillParameter)) return;

                LinkQueryPkIdCollection pkIds = srcBillParameter.getLinkQueryPkIdCollection();

                if (EmptyUtil.isEmpty(pkIds)) return;

                // Only the first linked primary key is used to read the loan type.
                pkId = pkIds.get(0).getPkId();
                pFormId = srcBillParameter.getParentFormId();
                formId = srcBillParameter.getBillFormId();
            } else {
                BillShowParameter srcBillParameter = (BillShowParameter) e.getSource();
                if (EmptyUtil.isEmpty(srcBillParameter)) return;

                pkId = srcBillParameter.getPkId();
                pFormId = srcBillParameter.getParentFormId();
                formId = srcBillParameter.getFormId();
            }
            // Forms that BatchIntBillHelper reports as deposit pre-interest forms are left
            // untouched.
            if (BatchIntBillHelper.isDepostPreInt(formId)) return;

            // The parent form id is compared exactly and in lower case, unlike the
            // case-insensitive check in setVisibleWhenBotpTrance.
            if ("botp_lookuptracker".equals(pFormId) && EmptyUtil.isNoEmpty(formId) && EmptyUtil.isNoEmpty(pkId) && EmptyUtil.isNoEmpty(pFormId)) {
                QFilter idQFilter = new QFilter("id", "=", pkId);
                // The layout form id is first mapped back to its base entity, so the query runs
                // against the stored entity.
                DynamicObjectCollection bizBills = QueryServiceHelper.query(
                        getEntityNameByFormId(formId),
                        "id,loantype", idQFilter.toArray());
                // botp 追溯记录找不到源单据数据时，取消打开
                if (EmptyUtil.isEmpty(bizBills)) {
                    logger.info(formId + ":botp_没查到数据被cancel");
                    e.setCancel(true);
                    return;
                }
                // Only the first returned row's loantype is used.
                String biztype = bizBills.get(0).getString("loantype");
                if (isList) {
                    ((ListShowParameter) e.getFormShowParameter()).setBillFormId(getFormIdBySrcLoanType(formId, biztype).getLeft());
                } else {
                    e.getFormShowParameter().setFormId(getFormIdBySrcLoanType(formId, biztype).getLeft());
                }

                // A null caption, for an unmapped form or loan type, leaves the existing caption
                // in place.
                String billCaption = getFormIdBySrcLoanType(formId, biztype).getRight();
                if (EmptyUtil.isNoEmpty(billCaption)) {
                    e.getFormShowParameter().setCaption(billCaption);
                }
                // Passing biztype on lets getBizTypes in the opened form see the loan type.
                e.getFormShowParameter().setCustomParam("biztype", biztype);
            }
        }

        /**
         * 根据贷款类型获取源单对应的表单标识及标题，无对应时表单标识不变
         *
         * @param srcFormId
         * @return
         */
        private static Pair<String, String> getFormIdBySrcLoanType (String srcFormId, String loanType){
            // Entrust and ec loans map base financing forms to enterprise layouts, and investment
            // forms stay unchanged. Loan and sl types map to bank layouts, and bond maps only the
            // repayment, interest and pre-interest forms. For example, cfm_repaymentbill with loan
            // type bond gives ("cfm_repaymentbill_bond", bond repayment caption). Any other form
            // or loan type keeps the form id with a null caption.
            if (BizTypeEnum.ENTRUST.getValue().equals(loanType) || BizTypeEnum.EC.getValue().equals(loanType)) {
                if (srcFormId.startsWith("cim_invest")) {
                    return Pair.of(srcFormId, null);
                }
                switch (srcFormId) {
                    case "cfm_loancontractbill":
                        return Pair.of("cfm_loancontract_ic_l", ResManager.loadKDString("企业借款合同", "CfmBillCommonHelper_0", "tmc-cfm-common", new Object[0]));
                    case "cfm_contractextendbill":
                        return Pair.of("cfm_contractextend_ic_l", ResManager.loadKDString("企业借款合同展期", "CfmBillCommonHelper_1", "tmc-cfm-common", new Object[0]));
                    case "cfm_repaymentbill":
                        return Pair.of("cfm_repaymentbill_e_l", ResManager.loadKDString("企业还款处理", "CfmBillCommonHelper_2", "tmc-cfm-common", new Object[0]));
                    case "cfm_interestbill":
                        return Pair.of("cfm_interestbill_e", ResManager.loadKDString("企业付息处理", "CfmBillCommonHelper_3", "tmc-cfm-common", new Object[0]));
                    case "cfm_loanbill":
                        return Pair.of("cfm_loanbill_e_l", ResManager.loadKDString("企业提款处理", "CfmBillCommonHelper_4", "tmc-cfm-common", new Object[0]));
                    case "cfm_preinterestbill":
                        return Pair.of("cfm_preinterestbill_e", ResManager.loadKDString("企业应付利息预提", "CfmBillCommonHelper_5", "tmc-cfm-common", new Object[0]));
                    default:
                        return Pair.of(srcFormId, null);
                }

            } else if (BizTypeEnum.LOAN.getValue().equals(loanType) || BizTypeEnum.SL.getValue().equals(loanType)) {
                switch (srcFormId) {
                    case "cfm_loancontractbill":
                        return Pair.of("cfm_loancontract_bl_l", ResManager.loadKDString("银行借款合同", "CfmBillCommonHelper_6", "tmc-cfm-common", new Object[0]));
                    case "cfm_contractextendbill":
                        return Pair.of("cfm_contractextend_bl_l", ResManager.loadKDString("银行借款合同展期", "CfmBillCommonHelper_7", "tmc-cfm-common", new Object[0]));
                    case "cfm_repaymentbill":
                        return Pair.of("cfm_repaymentbill_b_l", ResManager.loadKDString("银行还款处理", "CfmBillCommonHelper_8", "tmc-cfm-common", new Object[0]));
                    case "cfm_loanbill":
                        return Pair.of("cfm_loanbill_b_l", ResManager.loadKDString("银行提款处理", "CfmBillCommonHelper_9", "tmc-cfm-common", new Object[0]));
                    case "cfm_interestbill":
                        return Pair.of("cfm_interestbill_b", ResManager.loadKDString("银行付息处理", "CfmBillCommonHelper_10", "tmc-cfm-common", new Object[0]));
                    case "cfm_preinterestbill":
                        return Pair.of("cfm_preinterestbill_b", ResManager.loadKDString("银行应付利息预提", "CfmBillCommonHelper_11", "tmc-cfm-common", new Object[0]));
                    default:
                        return Pair.of(srcFormId, null);
                }
            } else if(BizTypeEnum.BOND.getValue().equals(loanType)){
                switch (srcFormId) {
                    case "cfm_repaymentbill":
                        return Pair.of("cfm_repaymentbill_bond", ResManager.loadKDString("债券还款处理", "CfmBillCommonHelper_12", "tmc-cfm-common", new Object[0]));
                    case "cfm_interestbill":
                        return Pair.of("cfm_interestbill_bond", ResManager.loadKDString("债券付息处理", "CfmBillCommonHelper_13", "tmc-cfm-common", new Object[0]));
                    case "cfm_preinterestbill":
                        return Pair.of("cfm_preinterestbill_bond", ResManager.loadKDString("债券应付利息预提", "CfmBillCommonHelper_14", "tmc-cfm-common", new Object[0]));
                    default:
                        return Pair.of(srcFormId, null);
                }
            }
            return Pair.of(srcFormId, null);
        }

        public static String getEntityNameByFormId (String billFormId){
            // Reverses the layout mapping to the stored entity; a switch on a null string throws
            // NullPointerException, so callers pass a non-empty id.
            switch (billFormId) {
                case "cfm_loancontract_bl_l":
                case "cfm_loancontract_ic_l":
                    return "cfm_loancontractbill";
                case "cfm_loanbill_b_l":
                case "cfm_loanbill_e_l":
                    return "cfm_loanbill";
                case "cfm_repaymentbill_b_l":
                case "cfm_repaymentbill_e_l":
                case "cfm_repaymentbill_bond":
                    return "cfm_repaymentbill";
                case "cfm_interestbill_b":
                case "cfm_interestbill_e":
                case "cfm_interestbill_bond":
                    return "cfm_interestbill";
                case "cfm_preinterestbill_b":
                case "cfm_preinterestbill_e":
                case "cfm_preinterestbill_bond":
                    return "cfm_preinterestbill";
                case "cfm_contractextend_bl_l":
                case "cfm_contractextend_ic_l":
                    return "cfm_contractextendbill";
            }
            // Unlisted ids, base entity ids included, are returned unchanged.
            return billFormId;
        }

        /**
         * 账户F7设置
         * 根据 主组织是否为核算组织, 获取核算组织下核算簿对应的核算表的账户
         *
         * @param evt
         * @param model
         * @param view
         */
        public static void setAccountF7Evt (BeforeF7SelectEvent evt, IDataModel model, IFormView view){
            String mainOrgProp = "org";
            // These investment and inner forms take creditorg as the main org. The check uses
            // getFormId, so from a list view it sees the list's own form id.
            List<String> entityList = Arrays.asList(
                    "cim_invest_loanbill"
                    , "ifm_loanbill"
                    , "cim_invest_repaybill"
                    , "ifm_repaymentbill"
                    , "cim_invest_interestbill"
                    , "ifm_interestbill"
            );
            if (entityList.contains(view.getFormShowParameter().getFormId())) {
                mainOrgProp = "creditorg";
            }
            DynamicObject org = (DynamicObject) model.getValue(mainOrgProp);

            if (EmptyUtil.isEmpty(org)) return;

            long orgId = org.getLong("id");
            // The account filter is added only when OrgUnitServiceHelper.checkOrgFunction accepts
            // the org for function "10". Otherwise the F7 keeps its existing filters.
            boolean isAccountOrg = OrgUnitServiceHelper.checkOrgFunction(orgId, "10");

            if (isAccountOrg) {
                QFilter orgFilter = new QFilter("org", "=", orgId);
                QFilter acctTypeFilter = new QFilter("bookstype.accounttype", "=", "1");
                QFilter enableFilter = new QFilter("enable", "=", BaseEnableEnum.ENABLE.getValue());
                // Loads the enabled account book of that org whose book type has account type "1",
                // reading only its accounttable.
                DynamicObject acctBook = TmcDataServiceHelper.loadSingleFromCache("gl_accountbook", "accounttable"
                        , new QFilter[]{orgFilter, acctTypeFilter, enableFilter});

                // Without such a book or account table the F7 is left unfiltered.
                if (EmptyUtil.isEmpty(acctBook) || EmptyUtil.isEmpty(acctBook.getDynamicObject("accounttable")))
                    return;

                // The F7 event's show parameter must be a ListShowParameter; the new filters are
                // appended to its existing list filters and narrow the selectable accounts.
                ListShowParameter formShowParameter = (ListShowParameter) evt.getFormShowParameter();
                List<QFilter> qFilters = formShowParameter.getListFilterParameter().getQFilters();
                qFilters.add(orgFilter);
                qFilters.add(new QFilter("accounttable", "=", acctBook.getDynamicObject("accounttable").getPkValue()));
            }
        }

        public static boolean isSettleCenter (DynamicObject repayApplyBill){
            // The bill must reference a loan contract; the creditor type is read from that
            // contract, not from the bill.
            DynamicObject contractF7 = repayApplyBill.getDynamicObject("loancontractbill");
            String creditorType = contractF7.getString("creditortype");
            return CreditorTypeEnum.SETTLECENTER.getValue().equals(creditorType);
        }

        public static boolean isInnerOrg (DynamicObject repayApplyBill){
            // Same lookup as isSettleCenter, but it tests for an inner-unit creditor.
            DynamicObject contractF7 = repayApplyBill.getDynamicObject("loancontractbill");
            String creditorType = contractF7.getString("creditortype");
            return CreditorTypeEnum.INNERUNIT.getValue().equals(creditorType);
        }

        /**
         * Opens the repayment bill or extension bill created from an audited apply bill. applyType
         * must be "repay" or "extend", and any other value only shows a tip. Entrust and link-lend
         * loans open the enterprise layouts, and all other loan types open the bank layouts. When
         * several target bills exist, only the first is opened.
         */
        public static void trace2RepayExtendBill (DynamicObject applyBill, IFormView view, String applyType){
            if (!BillStatusEnum.AUDIT.getValue().equals(applyBill.getString("billstatus"))) {
                view.showTipNotification(ResManager.loadKDString("已审核的单据才能进行联查还款操作。", "CfmBillCommonHelper_15", "tmc-cfm-common", new Object[0]));
                return;
            }
            String loanType = applyBill.getString("loantype");
            String formId = "cfm_repaymentbill_b_l";
            DynamicObjectCollection targetBills;
            if ("repay".equals(applyType)) {

                if (LoanTypeEnum.ENTRUSTLOAN.getValue().equals(loanType) || LoanTypeEnum.LINKLEND.getValue().equals(loanType)) {
                    formId = "cfm_repaymentbill_e_l";
                }

                // Target bills are found through their reference back to this apply bill.
                QFilter applyFilter = new QFilter("repayapplyf7", "=", applyBill.getPkValue());
                targetBills = QueryServiceHelper.query("cfm_repaymentbill", "id"
                        , applyFilter.toArray());

                if (EmptyUtil.isEmpty(targetBills)) {
                    view.showTipNotification(ResManager.loadKDString("该还款申请单未找到还款单,不能进行此操作。", "CfmBillCommonHelper_16", "tmc-cfm-common", new Object[0]));
                    return;
                }
            } else if ("extend".equals(applyType)) {
                formId = "cfm_contractextend_bl_l";
                if (LoanTypeEnum.ENTRUSTLOAN.getValue().equals(loanType) || LoanTypeEnum.LINKLEND.getValue().equals(loanType)) {
                    formId = "cfm_contractextend_ic_l";
                }
                QFilter applyFilter = new QFilter("extendapplyf7", "=", applyBill.getPkValue());
                targetBills = QueryServiceHelper.query("cfm_contractextendbill", "id"
                        , applyFilter.toArray());
                if (EmptyUtil.isEmpty(targetBills)) {
                    view.showTipNotification(ResManager.loadKDString("该展期申请单未找到展期单,不能进行此操作。", "CfmBillCommonHelper_17", "tmc-cfm-common", new Object[0]));
                    return;
                }
            } else {
                view.showTipNotification(ResManager.loadKDString("暂不支持该类型。", "CfmBillCommonHelper_18", "tmc-cfm-common", new Object[0]));
                return;
            }
            BillShowParameter showParameter = new BillShowParameter();
            // The first target is opened read-only in a new main tab, and the custom parameter
            // hides its toolbar.
            showParameter.setPkId(targetBills.get(0).get("id"));
            showParameter.setFormId(formId);
            showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
            showParameter.setStatus(OperationStatus.VIEW);
            showParameter.setCustomParam("isshowtoolbarap", "no");
            view.showForm(showParameter);
        }

        /**
         * Writes bizStatus to the referenced apply bill. Only businessstatus is loaded and
         * updated, and a bill with no apply reference is left as is.
         */
        public static void updateApplyBizStatus (DynamicObject bizBill, String bizApplyF7Prop, String applyEntity, String
        bizStatus){
            DynamicObject applyF7 = bizBill.getDynamicObject(bizApplyF7Prop);
            if (EmptyUtil.isNoEmpty(applyF7)) {
                long applyId = applyF7.getLong("id");
                DynamicObject applyBill = TmcDataServiceHelper.loadSingle(applyId, applyEntity
                        , "businessstatus");
                applyBill.set("businessstatus", bizStatus);
                SaveServiceHelper.update(applyBill);
            }
        }

        /**
         * Returns the source bill ids that have at least one ai_daptracker row for the given bill
         * types. Duplicates collapse in the set, and a null query result gives an empty set.
         */
        public static Set<Long> getVoucherList (List < String > entityNames, List < Object > billIds){
            QFilter filter = new QFilter("sourcebillid", "in", billIds);
            filter.and(new QFilter("billtype", "in", entityNames));
            DynamicObjectCollection vouchersDaps = QueryServiceHelper.query("ai_daptracker", "sourcebillid"
                    , new QFilter[]{filter});
            Set<Long> idSet = new HashSet<>(16);
            if (vouchersDaps != null) {
                for (DynamicObject vh : vouchersDaps) {
                    idSet.add(vh.getLong("sourcebillid"));
                }
            }
            return idSet;
        }

        /**
         * 撤销审核校验，是否有实际付息操作数据
         *
         * @param args
         * @param view
         */
        public static void checkUnAuditIntBill (BeforeDoOperationEventArgs args, IFormView view){
            // Cancels the unaudit when any selected repayment bill has a linked interest bill of
            // the PAYPRINANDINTE category that is either not audited or not confirmed. Those
            // repayment bills' numbers are listed in the error.
            Object[] rePaymentBillIds = getSelectIds(view);
            DynamicObject[] rePaymentBills = TmcDataServiceHelper.load("cfm_repaymentbill", "billno,datasource"
                    , new QFilter("id", "in", rePaymentBillIds).toArray());
            if (EmptyUtil.isEmpty(rePaymentBills)) return;

            QFilter filter = new QFilter("repaymentid", "in", rePaymentBillIds);
            filter.and(new QFilter("instbillctg", "=", InterestbillctgEnum.PAYPRINANDINTE.getValue()));
            filter.and(new QFilter("billstatus", "!=", BillStatusEnum.AUDIT.getValue())
                    .or("confirmstatus", "!=", ConfirmStatusEnum.YETCONFIRM.getValue()));
            DynamicObject[] intBills
                    = TmcDataServiceHelper.load("cfm_interestbill", "repaymentid", filter.toArray());
            if (EmptyUtil.isEmpty(intBills)) return;

            // Interest bills are keyed by repayment id. Collectors.toMap throws
            // IllegalStateException if two matching interest bills share one repaymentid.
            Map<Object, DynamicObject> intBillMap = Arrays.stream(intBills)
                    .collect(Collectors.toMap(v -> v.get("repaymentid"), Function.identity()));
            // Numbers are joined with a full-width comma, so R001 and R002 give "R001，R002"; the
            // set does not keep the order of the bills.
            Set<String> errorRePayBillNo = new HashSet<>(rePaymentBills.length);
            for (DynamicObject rePaymentBill : rePaymentBills) {
                if (EmptyUtil.isNoEmpty(intBillMap.get(rePaymentBill.getPkValue()))) {
                    errorRePayBillNo.add(rePaymentBill.getString("billno"));
                }
            }
            if (EmptyUtil.isNoEmpty(errorRePayBillNo)) {
                args.setCancel(true);
                // The message resource is chosen by the first loaded repayment bill's data source.
                AbstractBizResource bizResource = new BizResourceFactory().getBizResource(rePaymentBills[0].getString("datasource"));
                view.showErrorNotification(String.format(bizResource.getIbUnAuditPayCorInt(),
                        String.join("，", errorRePayBillNo)));
            }
        }

        /**
         * Returns the selected row keys for a list view, or the current entity's key for a single
         * bill. A list with no selection gives null.
         */
        private static Object[] getSelectIds (IFormView view){
            Object[] selectIds = null;
            if (view.getFormShowParameter() instanceof ListShowParameter) {
                IListView listView = (IListView) view;
                ListSelectedRowCollection selectedRows = listView.getSelectedRows();
                if (EmptyUtil.isNoEmpty(selectedRows)) {
                    selectIds = selectedRows.getPrimaryKeyValues();
                }
            } else {
                DynamicObject dataEntity = view.getModel().getDataEntity();
                selectIds = new Object[]{dataEntity.getPkValue()};
            }
            return selectIds;
        }

        /**
         * Reads the ifm003 combo parameter of the IFM app for the current request org. Returns
         * true only when the resulting set is non-null and contains appId.
         */
        public static boolean isRelateAppSet (String appId){
            Set<String> appSet = CfmSysParamHelper.getParameterComboxs(TmcAppEnum.IFM.getId(),
                    RequestContext.get().getOrgId(), "ifm003");
            return null != appSet && appSet.contains(appId);
        }
    }
