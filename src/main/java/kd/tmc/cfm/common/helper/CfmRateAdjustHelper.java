/*
 * Builds rate adjustment bills for loan contracts and rebuilds a draw bill's rate adjustment entry
 * (rateadjust_entry) from its audited adjustment bills, extension bills, reference-rate quotes and
 * work calendars. The rebuild starts at updateRateAdjustList and branches on interest type. Fixed
 * and agreed rates become dated RateAdjustBean rows directly. Floating rates are first cut into
 * FloatRateCalBean segments holding start, end, reference rate, sign, basis point and cycle, and
 * each segment is then expanded into reset dates, confirm dates and rates. Rows are merged through
 * definListAdd so one effect date keeps one rate, with the later row replacing the earlier one.
 * Other public helpers map form ids between contract, draw and adjustment forms, check whether a
 * draw may be reset, clamp rates to floor and ceiling, and fill the reset-condition entry used for
 * perpetual bonds.
 */
package kd.tmc.cfm.common.helper;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mvc.bill.BillView;
import kd.bos.mvc.list.ListView;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.botp.BFTrackerServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.cfm.common.bean.FloatRateCalBean;
import kd.tmc.cfm.common.bean.RateAdjustBean;
import kd.tmc.cfm.common.enums.AdjustEleEnum;
import kd.tmc.cfm.common.enums.BatchRateAdjustViewInfoEnum;
import kd.tmc.cfm.common.enums.DataSourceEnum;
import kd.tmc.cfm.common.enums.DrawTypeEnum;
import kd.tmc.cfm.common.enums.LoanTypeEnum;
import kd.tmc.cfm.common.enums.LoanWBTypeEnum;
import kd.tmc.cfm.common.enums.RateAdjustCycleTypeEnum;
import kd.tmc.cfm.common.enums.RateAdjustStyleEnum;
import kd.tmc.cfm.common.enums.RateSignEnum;
import kd.tmc.cfm.common.resource.AbstractBizResource;
import kd.tmc.cfm.common.resource.BizResourceFactory;
import kd.tmc.fbp.common.constant.Constants;
import kd.tmc.fbp.common.enums.AdjustMethodEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.enums.CreditorTypeEnum;
import kd.tmc.fbp.common.enums.InterestTypeEnum;
import kd.tmc.fbp.common.enums.RateCycleWayEnum;
import kd.tmc.fbp.common.helper.MarketDataServiceHelper;
import kd.tmc.fbp.common.helper.TermHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;
import kd.tmc.fbp.common.helper.WorkCalendarHelper;
import kd.tmc.fbp.common.model.interest.WorkCalendarAdjustParam;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public class CfmRateAdjustHelper {

    private static final Log logger = LogFactory.getLog(CfmRateAdjustHelper.class);

    /**
     * Columns selected when querying audited rate adjustment bills for one draw. The entry.*
     * columns, together with the filter on entry.ldrawbill.id, give each row the before and after
     * rate, sign and basis point of that draw's entry line, alongside the bill-level reference
     * rate and cycle values.
     */
    private static final String[] rateAdjustProps = new String[]{
            "id",
            "interestrate",
            "afterinterestrate",
            "refrate",
            "refrate.number",
            "afterrefrate.number",
            "afterrefrate",
            "ratesign",
            "ratefloatpoint",
            "afterratesign",
            "afterratefloatpoint",
            "rateadjustkey",
            "rateadjustval",
            "afterrateadjustkey",
            "afterrateadjustval",
            "adjusteffectdate",
            "entry.ldrawbill",
            "entry.lloanrate",
            "entry.afterlloanrate",
            "entry.lratesign",
            "entry.lratefloatpoint",
            "entry.afterlratesign",
            "entry.afterlratefloatpoint",
            "entry.lisadjust"
    };

    /**
     * Columns read from audited non-bond extension bills: the header's renewal rate and floating
     * terms, plus the draw's row in loanbilllist, which holds the previous and new renewal expiry
     * dates, the reset date and the loan rate.
     */
    private static final String[] contractExtProps = new String[]{
            "id",
            "renewalexpiredate",
            "renewalinteresttype",
            "renewalinterestrate",
            "isadjustinterestrate",
            "referencerate",
            "ratesign",
            "rateadjuststyle",
            "ratefloatpoint",
            "rateadjustcycletype",
            "rateadjustcycle",
            "referencerate.number",
            "loanbilllist.drawbillid",
            "loanbilllist.isrenewal",
            "loanbilllist.e_prevrenewalexpiredate",
            "loanbilllist.lrenewalexpiredate",
            "loanbilllist.exrateadjustdate",
            "loanbilllist.loanrate"
    };

    /**
     * Same as contractExtProps plus the loan-level floating terms of the loanbilllist row
     * (lisadjustinterestrate, lreferencerate, lrateadjuststyle, lratesign, lratefloatpoint), which
     * dealBondExtFloatRate reads for bond extensions.
     */
    private static final String[] contractBondExtProps = new String[]{
            "id",
            "renewalexpiredate",
            "renewalinteresttype",
            "renewalinterestrate",
            "isadjustinterestrate",
            "referencerate",
            "ratesign",
            "rateadjuststyle",
            "ratefloatpoint",
            "rateadjustcycletype",
            "rateadjustcycle",
            "referencerate.number",
            "loanbilllist.drawbillid",
            "loanbilllist.isrenewal",
            "loanbilllist.e_prevrenewalexpiredate",
            "loanbilllist.lrenewalexpiredate",
            "loanbilllist.exrateadjustdate",
            "loanbilllist.loanrate",
            "loanbilllist.lisadjustinterestrate",
            "loanbilllist.lreferencerate",
            "loanbilllist.lreferencerate.number",
            "loanbilllist.lrateadjuststyle",
            "loanbilllist.lratesign",
            "loanbilllist.lratefloatpoint"
    };

    /**
     * Fields loaded for each audited draw bill when createRateAdjust builds entry lines: current
     * rate, sign, basis point and the drawn and unrepaid amounts.
     */
    private static final String[] drawProps = new String[]{
            "number",
            "loanrate",
            "ratesign",
            "ratefloatpoint",
            "drawamount",
            "notrepayamount"
    };

    /**
     * 显示利率调整单表单
     *
     * @param pkId
     * @param contractId
     * @param view
     */
    public static void showRateAdjustForm(Long pkId, Long contractId, IFormView view) {
        BillShowParameter param = new BillShowParameter();
        // An existing bill opens by its primary key; without one, the contract id travels as the
        // RATEADJUSTBILLEDIT_CONTRACTID custom parameter so the opened form can start a new bill
        // for that contract.
        if (EmptyUtil.isNoEmpty(pkId)) {
            param.setPkId(pkId);
        } else {
            param.setCustomParam("RATEADJUSTBILLEDIT_CONTRACTID", contractId);
        }
        // Both biztype and the target form follow the calling view's form id, so a bond contract
        // view opens cfm_rateadjustbill_bond with biztype bond, and any unlisted view falls back
        // to cfm_rateadjustbill with loan,sl.
        param.setCustomParam("biztype", getBizType(view));
        param.setFormId(getFormEntity(view));
        param.getOpenStyle().setShowType(ShowType.MainNewTabPage);
        param.setBillStatus(BillOperationStatus.EDIT);
        param.setStatus(OperationStatus.EDIT);
        view.showForm(param);
    }

    /**
     * 选择合同单生成利率调整单
     *
     * @param returnDataMap
     * @param paramMap
     * @return
     */
    public static List<DynamicObject> createRateAdjustBill(Map<String, Object> returnDataMap, Map<String, String> paramMap) {
        // contractbill carries a JSON array of contract ids. When it is missing or empty the
        // method returns null rather than an empty list, so callers must handle null.
        String contractBillIdStr = (String) returnDataMap.get("contractbill");
        if (EmptyUtil.isEmpty(contractBillIdStr)) {
            return null;
        }
        List<Long> contractIds = SerializationUtils.fromJsonStringToList(contractBillIdStr, Long.class);
        List<DynamicObject> rateAdjustBills = new ArrayList<>(contractIds.size());
        BatchRateAdjustViewInfoEnum viewInfoEnum = getViewInfoEnum(paramMap);
        DynamicObject rateAdjust;
        for (Long contractId : contractIds) {
            // dataSource bond loads the bond contract entity and any other value loads the
            // ordinary contract entity. Each contract is loaded on its own call.
            DynamicObject contractBill = TmcDataServiceHelper.loadSingle(contractId,
                    "bond".equals(paramMap.get("dataSource")) ? "cfm_loancontract_bo" : "cfm_loancontractbill");
            // createRateAdjust throws KDBizException for a contract without matching audited
            // draws; that exception leaves the loop before the save below, so no bill of the batch
            // is saved.
            rateAdjust = createRateAdjust(returnDataMap, contractBill, paramMap, viewInfoEnum);
            if (rateAdjust == null) {
                continue;
            }
            rateAdjustBills.add(rateAdjust);
        }
        // All new bills go through one save operation on the parent entity chosen by the view
        // enum, and the same in-memory objects are returned to the caller.
        TmcOperateServiceHelper.execOperate("save", viewInfoEnum.getParentEntityId(),
                rateAdjustBills.toArray(new DynamicObject[0]), OperateOption.create());
        return rateAdjustBills;
    }

    private static BatchRateAdjustViewInfoEnum getViewInfoEnum(Map<String, String> paramMap) {
        // dataSrc is a key separate from the dataSource key read elsewhere. When it is rateAdjust,
        // formId is looked up as an adjustment form id; any other value makes formId a contract
        // form id.
        String formId = paramMap.get("formId");
        String dataSrc = paramMap.get("dataSrc");
        if ("rateAdjust".equals(dataSrc)) {
            return BatchRateAdjustViewInfoEnum.getInfoEnumByFormId(formId);
        } else {
            return BatchRateAdjustViewInfoEnum.getInfoEnumByContractFormId(formId);
        }
    }

    /**
     * Builds one unsaved adjustment bill for a contract with one entry line per audited draw.
     * Header before-values come from the contract and after-values from returnDataMap, and
     * isAdjustToFloat switches the header to a conversion from a non-floating to a floating rate.
     */
    private static DynamicObject createRateAdjust(Map<String, Object> returnDataMap, DynamicObject contractBill,
                                                  Map<String, String> paramMap, BatchRateAdjustViewInfoEnum viewInfoEnum) {
        // returnDataMap holds the user's choices. intdate is a yyyy-MM-dd string that becomes the
        // effect date, and rateadjustcycle is unboxed to int, so that key must be present or the
        // cast fails.
        BigDecimal interestRate = (BigDecimal) returnDataMap.get("interestrate");
        Date intDate = DateUtils.stringToDate((String) returnDataMap.get("intdate"), "yyyy-MM-dd");

        BigDecimal rateFloatPoint = (BigDecimal) returnDataMap.get("ratefloatpoint");
        String rateSign = (String) returnDataMap.get("ratesign");
        DynamicObject referenceRate = (DynamicObject) returnDataMap.get("referencerate");
        // A missing isAdjustToFloat value counts as false.
        boolean isAdjustToFloat = EmptyUtil.isEmpty(returnDataMap.get("isAdjustToFloat")) ? false : (Boolean) returnDataMap.get("isAdjustToFloat");
        String rateAdjustStyle = (String) returnDataMap.get("rateadjuststyle");
        String rateAdjustCycleType = (String) returnDataMap.get("rateadjustcycletype");
        int rateAdjustCycle = (Integer) returnDataMap.get("rateadjustcycle");
        Date rateAdjustDate = (Date) returnDataMap.get("rateadjustdate");
        //生成利率调整单
        DynamicObject rateAdjust = BusinessDataServiceHelper.newDynamicObject(viewInfoEnum.getParentEntityId());
        rateAdjust.set("billstatus", BillStatusEnum.SAVE.getValue());
        rateAdjust.set("loancontractbill", contractBill);
        rateAdjust.set("adjusteffectdate", intDate);
        rateAdjust.set("creator", RequestContext.get().getCurrUserId());
        rateAdjust.set("datasource", paramMap.get("dataSource"));

        String formId = paramMap.get("formId");
        // Both the bond adjustment form and the bond contract form mark the bill as ADJUSTLOAN;
        // every other form id marks it ADJUSTCONTRACT.
        if (StringUtils.equals("cfm_rateadjustbill_bond", formId) || StringUtils.equals("cfm_loancontract_bo", formId)) {
            rateAdjust.set("adjustele", AdjustEleEnum.ADJUSTLOAN.getValue());
        } else {
            rateAdjust.set("adjustele", AdjustEleEnum.ADJUSTCONTRACT.getValue());
        }
        // 设置调整后的利率信息
        setAfterProps(contractBill, returnDataMap, paramMap, rateAdjust, isAdjustToFloat);
        rateAdjust.set("productfactory", contractBill.getLong("productfactory.id"));
        rateAdjust.set("org", contractBill.getDynamicObject("org"));
        // The bond adjustment form gets no creditorg; all other forms copy it from the contract.
        if (!StringUtils.equals("cfm_rateadjustbill_bond", formId)) {
            rateAdjust.set("creditorg", contractBill.getDynamicObject("creditorg"));
        }
        rateAdjust.set("creditortype", contractBill.getString("creditortype"));
        rateAdjust.set("interestrate", contractBill.getBigDecimal("interestrate"));
        rateAdjust.set("currency", contractBill.getDynamicObject("currency"));
        rateAdjust.set("amount", contractBill.getBigDecimal("amount"));
        rateAdjust.set("drawamount", contractBill.getBigDecimal("drawamount"));
        rateAdjust.set("notrepayamount", contractBill.getBigDecimal("notrepayamount"));
        // When converting to floating, the before-side cycle fields are cleared and the before
        // sign and point become ADD and zero, while the reference rate and after-side cycle come
        // from returnDataMap. Otherwise before and after cycle fields both copy the contract, and
        // the reference rate is the contract's.
        rateAdjust.set("refrate", isAdjustToFloat ? referenceRate : contractBill.getDynamicObject("referencerate"));
        rateAdjust.set("rateadjustkey", isAdjustToFloat ? null : contractBill.getString("rateadjustcycletype"));
        rateAdjust.set("rateadjustval", isAdjustToFloat ? null : contractBill.getInt("rateadjustcycle"));
        rateAdjust.set("afterrateadjustkey", isAdjustToFloat ? rateAdjustCycleType : contractBill.getString("rateadjustcycletype"));
        rateAdjust.set("afterrateadjustval", isAdjustToFloat ? rateAdjustCycle : contractBill.getInt("rateadjustcycle"));
        rateAdjust.set("ratesign", isAdjustToFloat ? RateSignEnum.ADD.getValue() : contractBill.getString("ratesign"));
        rateAdjust.set("ratefloatpoint", isAdjustToFloat ? BigDecimal.ZERO : contractBill.getBigDecimal("ratefloatpoint"));
        // These fields mark a conversion bill. getRateChangeAdjustBills and getRateAdjustBill
        // later find audited bills through isadjusttofloat and beforeinteresttype.
        if (isAdjustToFloat) {
            rateAdjust.set("isadjusttofloat", true);
            rateAdjust.set("rateadjuststyle", rateAdjustStyle);
            rateAdjust.set("rateadjustdate", rateAdjustDate);
            rateAdjust.set("beforeinteresttype", contractBill.getString("interesttype"));
        }
        // Draws are matched to the contract through sourcebillid and must be audited.
        QFilter contractFilter = new QFilter("sourcebillid", "=", contractBill.getPkValue());
        QFilter statusFilter = new QFilter("status", "=", BillStatusEnum.AUDIT.getValue());
        // For the bond forms, draws must also be floating, or agreed with a loanrate above zero.
        // The or-combined interest filter is and-ed onto the status filter, so it narrows the
        // audited set.
        if (StringUtils.equals("cfm_rateadjustbill_bond", formId) || StringUtils.equals("cfm_loancontract_bo", formId)) {
            QFilter floatFilter = new QFilter("interesttype", "=", InterestTypeEnum.FLOAT.getValue());
            QFilter agreeFilter = new QFilter("interesttype", "=", InterestTypeEnum.AGREE.getValue());
            agreeFilter.and(new QFilter("loanrate", ">", 0));
            QFilter intFilter = floatFilter.or(agreeFilter);
            statusFilter.and(intFilter);
        }
        //查询合同下已审核的提款单
        DynamicObject[] loanBills = TmcDataServiceHelper.load("cfm_loanbill_f7", String.join(",", drawProps), new QFilter[]{contractFilter, statusFilter});
        // With no draw left after filtering, the whole bill is refused through KDBizException.
        if (EmptyUtil.isEmpty(loanBills)) {
            throw new KDBizException(ResManager.loadKDString("此合同单下没有符合条件的提款单，请重新选择。", "CfmRateAdjustHelper_2", "tmc-cfm-common", new Object[0]));
        }
        Date endDate = contractBill.getDate("enddate");
        HashMap<Object, Pair<String, BigDecimal>> rate4LoanBill = new HashMap<>(16);
        // dealAdjustRate fills rate4LoanBill with pairs keyed by draw pk (sign and point) and by
        // pk plus afterlloanrate (loan rate). The loop reads them only when the effect date is on
        // or after the contract end date.
        dealAdjustRate(contractBill, intDate, rate4LoanBill);
        DynamicObjectCollection entry = rateAdjust.getDynamicObjectCollection("entry");
        //新增分录
        for (DynamicObject loanBill : loanBills) {
            DynamicObject entryRow = entry.addNew();
            entryRow.set("ldrawbill", loanBill);
            entryRow.set("ldrawamount", loanBill.getBigDecimal("drawamount"));
            entryRow.set("lnotrepayamount", loanBill.getBigDecimal("notrepayamount"));
            entryRow.set("lloanrate", loanBill.getBigDecimal("loanrate"));
            // Every draw line receives the same after-rate, sign and point from returnDataMap. It
            // is flagged lisadjust 1, which getRateAdjustList later requires when it replays this
            // bill for the draw.
            entryRow.set("afterlloanrate", interestRate);
            entryRow.set("afterlratesign", rateSign);
            entryRow.set("afterlratefloatpoint", rateFloatPoint);
            entryRow.set("lisadjust", "1");
            entryRow.set("lratesign", isAdjustToFloat ? RateSignEnum.ADD.getValue() : loanBill.getString("ratesign"));
            entryRow.set("lratefloatpoint", isAdjustToFloat ? BigDecimal.ZERO : loanBill.getString("ratefloatpoint"));
            // enddate must be set on the contract. For an effect date on or after it, the before
            // sign, point and rate are overwritten with the values dealAdjustRate computed,
            // whenever a pair exists for that draw.
            if (intDate.compareTo(endDate) >= 0) {
                Pair<String, BigDecimal> floatRate = rate4LoanBill.get(loanBill.getPkValue());
                if (floatRate != null) {
                    entryRow.set("lratesign", floatRate.getKey());
                    entryRow.set("lratefloatpoint", floatRate.getValue());
                }
                Pair<String, BigDecimal> loanRate = rate4LoanBill.get(loanBill.getPkValue() + "afterlloanrate");
                if (loanRate != null) {
                    entryRow.set("lloanrate", loanRate.getValue());
                }
            }
            //同步提款单利率调整方式
            if (isAdjustToFloat) {
                entryRow.set("loanrateadjuststyle", rateAdjustStyle);
            }
        }
        return rateAdjust;
    }

    /**
     * 展期后的调息：取调息生效日已生效的展期单（已审核、展期的提款），按提款记录其加减点及利率
     */
    private static void dealAdjustRate(DynamicObject contractBill, Date intDate, Map<Object, Pair<String, BigDecimal>> rate4LoanBill) {
        QFilter filter = new QFilter("billstatus", "=", BillStatusEnum.AUDIT.getValue())
                .and(new QFilter("sourcebillid", "=", contractBill.getPkValue()))
                .and(new QFilter("loanbilllist.isrenewal", "=", "1"));
        DynamicObjectCollection extBills = QueryServiceHelper.query("cfm_contractextendbill", String.join(",", contractExtProps),
                new QFilter[]{filter}, "loanbilllist.lrenewalexpiredate asc");
        for (DynamicObject extBill : extBills) {
            Date prevExpireDate = extBill.getDate("loanbilllist.e_prevrenewalexpiredate");
            if (prevExpireDate != null && prevExpireDate.after(intDate)) {
                continue;
            }
            Object drawId = extBill.get("loanbilllist.drawbillid");
            String rateSign = extBill.getString("ratesign");
            rate4LoanBill.put(drawId, Pair.of(rateSign, extBill.getBigDecimal("ratefloatpoint")));
            BigDecimal loanRate = extBill.getBoolean("isadjustinterestrate") ? extBill.getBigDecimal("renewalinterestrate")
                    : extBill.getBigDecimal("loanbilllist.loanrate");
            rate4LoanBill.put(drawId + "afterlloanrate", Pair.of(rateSign, loanRate));
        }
    }

    /**
     * Fills only the after-side rate fields of the bill. Non-bond contracts write
     * afterinterestrate for an agreed rate that stays agreed, and otherwise write the after
     * reference rate, sign and point. Bond contracts choose by bondtype: floatratebond writes the
     * floating fields and any other type writes afterinterestrate.
     */
    private static void setAfterProps(DynamicObject contractBill, Map<String, Object> returnDataMap,
                                      Map<String, String> paramMap, DynamicObject rateAdjust, boolean isAdjustToFloat) {

        BigDecimal interestRate = (BigDecimal) returnDataMap.get("interestrate");
        DynamicObject referenceRate = (DynamicObject) returnDataMap.get("referencerate");
        BigDecimal rateFloatPoint = (BigDecimal) returnDataMap.get("ratefloatpoint");
        String rateSign = (String) returnDataMap.get("ratesign");
        if (!"bond".equals(paramMap.get("dataSource"))) {
            String interestType = contractBill.getString("interesttype");
            if (InterestTypeEnum.AGREE.getValue().equals(interestType) && !isAdjustToFloat) {
                rateAdjust.set("afterinterestrate", interestRate);
            } else {
                rateAdjust.set("afterrefrate", referenceRate);
                rateAdjust.set("afterratesign", rateSign);
                rateAdjust.set("afterratefloatpoint", rateFloatPoint);
            }
        } else {
            if ("floatratebond".equals(contractBill.getString("bondtype"))) {
                rateAdjust.set("afterrefrate", referenceRate);
                rateAdjust.set("afterratesign", rateSign);
                rateAdjust.set("afterratefloatpoint", rateFloatPoint);
            } else {
                rateAdjust.set("afterinterestrate", interestRate);
            }
        }
    }

    public static String getBizType(IFormView view) {
        // Returns a comma-separated list of business types for the calling view: loan,sl by
        // default, entrust,ec for the two entrusted or investment contract forms, bond for the
        // bond contract form.
        String bizType = "loan,sl";
        String formId = getFormIdFromView(view);
        if (StringUtils.equals("cfm_loancontract_ic_l", formId)
                || StringUtils.equals("cim_invest_contract", formId)) {
            bizType = "entrust,ec";
        } else if (StringUtils.equals("cfm_loancontract_bo", formId)) {
            bizType = "bond";
        }
        return bizType;
    }

    public static List<String> getBizTypes(IFormView view) {
        String bizType = getBizType(view);
        // Splits the comma list, so entrust,ec becomes the two items entrust and ec. Arrays.asList
        // returns a fixed-size list, so callers cannot add or remove items.
        return Arrays.asList(bizType.split(","));
    }

    public static String getFormIdFromView(IFormView view) {
        // Views that are neither BillView nor ListView yield an empty string, which every switch
        // below treats as the default case. A list view reports the form id of its bill, not of
        // the list.
        String formId = "";
        if (view instanceof BillView) {
            formId = ((BillView) view).getFormId();
        } else if (view instanceof ListView) {
            formId = ((ListView) view).getBillFormId();
        }
        return formId;
    }

    public static String getFormEntity(IFormView view) {
        String formId = getFormIdFromView(view);
        // Maps a contract form id to its adjustment form. The default cfm_rateadjustbill covers
        // the empty id and any unlisted form.
        String resultEntity = "cfm_rateadjustbill";
        switch (formId) {
            case "cfm_loancontract_ic_l":
                resultEntity = "cfm_rateadjustbill_e_l";
                break;
            case "cim_invest_contract":
                resultEntity = "cim_rateadjustbill";
                break;
            case "ifm_loancontractbill":
                resultEntity = "ifm_rateadjustbill";
                break;
            case "cfm_loancontract_bo":
                resultEntity = "cfm_rateadjustbill_bond";
                break;
            default:
                break;
        }
        return resultEntity;
    }

    public static String getFormEntityFromLoanBill(IFormView view) {
        String formId = getFormIdFromView(view);
        // Same mapping keyed by draw bill form ids, with the same default for unknown views.
        String resultEntity = "cfm_rateadjustbill";
        switch (formId) {
            case "cfm_loanbill_e_l":
                resultEntity = "cfm_rateadjustbill_e_l";
                break;
            case "cim_invest_loanbill":
                resultEntity = "cim_rateadjustbill";
                break;
            case "ifm_loanbill":
                resultEntity = "ifm_rateadjustbill";
                break;
            case "cfm_loanbill_bond":
                resultEntity = "cfm_rateadjustbill_bond";
                break;
            default:
                break;
        }
        return resultEntity;
    }

    public static String getFormEntityFromRateAdjustBill(IFormView view) {

        String formId = getFormIdFromView(view);
        // Reverse mapping from an adjustment form to its draw form, defaulting to
        // cfm_loanbill_b_l.
        String resultEntity = "cfm_loanbill_b_l";
        switch (formId) {
            case "cfm_rateadjustbill_e_l":
                resultEntity = "cfm_loanbill_e_l";
                break;
            case "cim_rateadjustbill":
                resultEntity = "cim_invest_loanbill";
                break;
            case "ifm_rateadjustbill":
                resultEntity = "ifm_loanbill";
                break;
            case "cfm_rateadjustbill_bond":
                resultEntity = "cfm_loanbill_bond";
                break;
            default:
                break;
        }
        return resultEntity;
    }


    /**
     * 更新提款单的利率调整分录
     *
     * @param loanBill
     * @param loanWBTypeEnum
     */
    public static void updateRateAdjustList(DynamicObject loanBill, LoanWBTypeEnum loanWBTypeEnum) {
        logger.info("start updateRateAdjustList way ...");
        // Rewrites the draw's rateadjust_entry in memory. The caller is left to save the draw.
        String interestType = loanBill.getString("interesttype");
        DynamicObjectCollection rateAdjustEntry = loanBill.getDynamicObjectCollection("rateadjust_entry");
        List<RateAdjustBean> rateAdjustList = new ArrayList<>(10);
        // The rows are recomputed when the entry is empty, the rate is not floating, or the style
        // is not hand. A floating, hand-style draw that already has rows keeps them, and only the
        // conversion-bill rate below is added to an empty list.
        if (EmptyUtil.isEmpty(rateAdjustEntry) || !InterestTypeEnum.FLOAT.getValue().equals(interestType)
                || !RateAdjustStyleEnum.isHand(loanBill.getString("rateadjuststyle"))) {
            logger.info("start getRateAdjustList ...");
            rateAdjustList = getRateAdjustList(loanBill, loanWBTypeEnum);
        }
        // 利率调整方式为“手动调整”时，追加已审核的转浮动利率调整单的利率
        if (RateAdjustStyleEnum.isHand(loanBill.getString("rateadjuststyle"))) {
            logger.info("isHand start getRateAdjustList ...");
            // This overload adds to the list it receives and returns that same list.
            rateAdjustList = getRateAdjustList(loanBill, rateAdjustList);
        }
        // When nothing was produced, the existing entry stays untouched.
        if (rateAdjustList == null || rateAdjustList.isEmpty()) {
            return;
        }
        logger.info("rateAdjustList start insert rateAdjustEntry :\n" + SerializationUtils.toJsonString(rateAdjustList));
        DynamicObject rateAdjustBill = getRateAdjustBill(loanBill);
        int seq = 1;
        // Rows are written in ascending effect-date order.
        rateAdjustList.sort(Comparator.comparing(RateAdjustBean::getEffectDate));

        // If an audited conversion bill exists, existing rows dated strictly before its effect
        // date are kept. They are moved through a temporary collection taken from a new
        // cfm_loanbill object so the live collection can be cleared and refilled in the same
        // order.
        if (EmptyUtil.isNoEmpty(rateAdjustBill) && rateAdjustBill != null) {
            Date adjustEffectDate = rateAdjustBill.getDate("adjusteffectdate");
            DynamicObjectCollection newRateAdjustEntry = TmcDataServiceHelper.newDynamicObject("cfm_loanbill").getDynamicObjectCollection("rateadjust_entry");

            for (DynamicObject rateAdjust : rateAdjustEntry) {
                if (adjustEffectDate.compareTo(rateAdjust.getDate("ra_effectdate")) > 0) {
                    newRateAdjustEntry.add(rateAdjust);
                    // seq ends as one more than the number of rows kept, and the appended rows
                    // are numbered on from that value.
                    seq++;
                }
            }
            rateAdjustEntry.clear();

            for (DynamicObject rateAdjust : newRateAdjustEntry) {
                rateAdjustEntry.add(rateAdjust);
            }

            Date loanDate = loanBill.getDate("bizdate");
            Date actStartIntDate = loanBill.getDate("startintdate");
            // The actual start is the earlier of bizdate and startintdate.
            actStartIntDate = loanDate.compareTo(actStartIntDate) > 0 ? actStartIntDate : loanDate;

            for (RateAdjustBean rateAdjustBean : rateAdjustList) {
                // Only computed rows dated on or after both the conversion date and the actual
                // start are appended after the kept history.
                if (rateAdjustBean.getEffectDate().compareTo(adjustEffectDate) >= 0
                        && rateAdjustBean.getEffectDate().compareTo(actStartIntDate) >= 0) {
                    logger.info("rateAdjustList end insert rateAdjustEntry append new float rate :\n" + SerializationUtils.toJsonString(rateAdjustList));
                    getRateAdjustList(rateAdjustBean, rateAdjustEntry, seq++);
                }
            }
        } else {
            // Without a conversion bill, the entry is replaced entirely by the computed rows.
            rateAdjustEntry.clear();
            logger.info("rateAdjustList end insert rateAdjustEntry no loanType change :\n" + SerializationUtils.toJsonString(rateAdjustList));
            for (RateAdjustBean rateAdjustBean : rateAdjustList) {
                getRateAdjustList(rateAdjustBean, rateAdjustEntry, seq++);
            }
        }
    }

    /**
     * 获取合同下已审核的转浮动利率调整单
     *
     * @param loanBill
     * @return
     */
    private static DynamicObject getRateAdjustBill(DynamicObject loanBill) {
        // Finds an audited bill on the draw's contract that converted the rate to floating. The
        // query has no order, and only its first returned row is used; null means no such bill.
        DynamicObject loanContractBill = loanBill.getDynamicObject("loancontractbill");
        QFilter adjustFilter = new QFilter("billstatus", "=", BillStatusEnum.AUDIT.getValue());
        adjustFilter.and(new QFilter("loancontractbill", "=", loanContractBill.getPkValue()));
        adjustFilter.and(new QFilter("isadjusttofloat", "=", true));
        String selects = "id, afterrefrate.number, afterratesign, afterratefloatpoint, adjusteffectdate, rateadjustdate";
        DynamicObjectCollection docs = QueryServiceHelper.query("cfm_rateadjustbill", selects, new QFilter[]{adjustFilter});
        return docs.size() > 0 ? docs.get(0) : null;
    }

    private static void getRateAdjustList(RateAdjustBean rateAdjustBean, DynamicObjectCollection rateAdjustEntry, int seq) {
        // Writes one new entry row from a bean: confirm date, effect date, yearly rate, remark,
        // modifier and modify date.
        DynamicObject rateAdjustEntryDo = rateAdjustEntry.addNew();
        rateAdjustEntryDo.set("seq", seq);
        rateAdjustEntryDo.set("ra_confirmdate", rateAdjustBean.getConfirmDate());
        rateAdjustEntryDo.set("ra_effectdate", rateAdjustBean.getEffectDate());
        rateAdjustEntryDo.set("ra_yearrate", rateAdjustBean.getYearRate());
        rateAdjustEntryDo.set("ra_remark", rateAdjustBean.getRemark());
        rateAdjustEntryDo.set("ra_modifier", rateAdjustBean.getModifier());
        rateAdjustEntryDo.set("ra_modifydate", rateAdjustBean.getModifyDate());

    }


    private static List<RateAdjustBean> getRateAdjustList(DynamicObject loanBill, List<RateAdjustBean> rateAdjustList) {
        //更新至最新的利率调整数据
        DynamicObject rateAdjustBill = getRateAdjustBill(loanBill);
        if (EmptyUtil.isNoEmpty(rateAdjustBill) && rateAdjustBill != null) {
            String refrateNum = rateAdjustBill.getString("afterrefrate.number");
            Date adjustEffectDate = rateAdjustBill.getDate("adjusteffectdate");
            String rateSign = rateAdjustBill.getString("afterratesign");
            BigDecimal rateFloatPoint = rateAdjustBill.getBigDecimal("afterratefloatpoint");
            // The basis point becomes a percentage at scale 10 and is negated for SUBTRACT. For
            // example, an afterratefloatpoint of 20 with SUBTRACT gives -0.2; with a reference
            // quote of 3.45 on the effect date, the added bean carries 3.25, confirmed and
            // effective on the conversion's effect date.
            BigDecimal rateFloat = rateFloatPoint.divide(Constants.ONE_HUNDRED, 10, BigDecimal.ROUND_HALF_UP);
            if (RateSignEnum.SUBTRACT.getValue().equals(rateSign)) {
                rateFloat = rateFloat.negate();
            }
            BigDecimal referRate = MarketDataServiceHelper.referRate(refrateNum, adjustEffectDate, false);
            rateAdjustList.add(new RateAdjustBean(adjustEffectDate, adjustEffectDate, referRate.add(rateFloat)));
        }
        return rateAdjustList;

    }

    /**
     * 初始化
     * 更新调整的利率
     *
     * @param loanbill
     * @param loanWBTypeEnum
     */
    private static List<RateAdjustBean> getRateAdjustList(DynamicObject loanbill, LoanWBTypeEnum loanWBTypeEnum) {

        // Collects audited adjustment bills named in the draw's rate history and the extension
        // bills covering the draw, then hands them to the fixed or floating builder. Interest
        // types other than floating, fixed and agreed return null.
        DynamicObjectCollection rateChangeAdjustBills = getRateChangeAdjustBills(loanbill);

        DynamicObjectCollection rateAdjNoBills = null;
        DynamicObjectCollection rateHistorys = loanbill.getDynamicObjectCollection("ratehistory_entry");
        if (EmptyUtil.isNoEmpty(rateHistorys)) {
            // rh_rateadjno values of the rate history rows are the bill numbers searched for
            // below.
            List<String> rateAdjNos = rateHistorys.stream().map(o -> o.getString("rh_rateadjno")).collect(Collectors.toList());
            // Bills must have billstatus C, appear in the history, and include this draw on an
            // entry line flagged lisadjust 1.
            QFilter filter = new QFilter("billstatus", "=", "C")
                    .and(new QFilter("billno", "in", rateAdjNos)).and(new QFilter("entry.ldrawbill.id", "=", loanbill.getLong("id")).and(new QFilter("entry.lisadjust", "=", "1")));
            // When an audited agreed-to-floating conversion exists, only bills effective on or
            // after the first returned conversion's date are taken.
            if (rateChangeAdjustBills.size() > 0) {
                Date adjustEffectDate = rateChangeAdjustBills.get(0).getDate("adjusteffectdate");
                filter.and(new QFilter("adjusteffectdate", ">=", adjustEffectDate));
            }
            // Sorted by effect date descending. Later steps rely on the last element being the
            // earliest bill.
            rateAdjNoBills = QueryServiceHelper.query("cfm_rateadjustbill", String.join(",", rateAdjustProps), new QFilter[]{filter}, "adjusteffectdate desc");
            logger.info("rateAdjNoBills:" + rateAdjNoBills.size());
        }

        DynamicObjectCollection extBills = null;
        // Extension bills are read only when the draw has a renewal expiry date. They are sorted
        // by new renewal expiry ascending so extensions are handled in time order.
        if (loanbill.getDate("renewalexpiredate") != null) {
            QFilter filter = new QFilter("billstatus", "=", "C")
                    .and(new QFilter("loanbilllist.drawbillid", "=", loanbill.getLong("id")))
                    .and(new QFilter("loanbilllist.isrenewal", "=", "1"));
            //查询已审核的展期单
            extBills = QueryServiceHelper.query("cfm_contractextendbill", String.join(",", contractExtProps), new QFilter[]{filter}, "loanbilllist.lrenewalexpiredate asc");
            // Bond loans query the bond extension entity again with the wider column list, and
            // that result replaces the first one.
            if (LoanTypeEnum.isBond(loanbill.getString("loantype"))) {
                extBills = QueryServiceHelper.query("cfm_contractextend_bo", String.join(",", contractBondExtProps), new QFilter[]{filter}, "loanbilllist.lrenewalexpiredate asc");
            }
            logger.info("extBills:" + extBills.size());
        }

        List<RateAdjustBean> rateAdjustBeanList = null;
        Date actStartIntDate = loanbill.getDate("startintdate");
        String interestType = loanbill.getString("interesttype");
        if (InterestTypeEnum.FLOAT.getValue().equals(interestType)) {
            rateAdjustBeanList = adjustRateByFloatRate(loanbill, rateAdjNoBills, extBills, actStartIntDate);
        } else if (InterestTypeEnum.FIXED.getValue().equals(interestType) || InterestTypeEnum.AGREE.getValue().equals(interestType)) {
            rateAdjustBeanList = adjustRateByFixedRate(loanbill, rateAdjNoBills, extBills, actStartIntDate, loanWBTypeEnum);
        }
        return rateAdjustBeanList;
    }

    /**
     * 固定利率的,按固定利率的更新特殊利率调整
     *
     * @param loanbill
     * @param rateAdjNoBills
     * @param extBills
     * @param actStartIntDate
     * @param loanWBTypeEnum
     * @return
     */
    private static List<RateAdjustBean> adjustRateByFixedRate(DynamicObject loanbill, DynamicObjectCollection rateAdjNoBills, DynamicObjectCollection extBills, Date actStartIntDate, LoanWBTypeEnum loanWBTypeEnum) {

        // Builds fixed or agreed rate rows: manual adjustments up to the draw's expiredate first,
        // then one pass per extension that also uses adjustments dated after expiredate.
        List<RateAdjustBean> rateAdjustBeanList = new ArrayList<>(10);
        logger.info("interesttype-->fixed");
        //取到账日期
        Date loanDate = loanbill.getDate("bizdate");
        // A bizdate earlier than startintdate moves the actual start back to bizdate.
        if (EmptyUtil.isNoEmpty(loanDate) && loanDate.before(actStartIntDate)) {
            actStartIntDate = loanDate;
        }
        logger.info("interesttype-->fixedactStartIntDate: " + actStartIntDate);
        List<DynamicObject> beforeEndDateRateAdjNoBills = new ArrayList<>(8);
        List<DynamicObject> afterEndDateRateAdjNoBills = new ArrayList<>(8);
        //手工调整利率的,按手工调整的更新实际利率(利率调整+展期单)
        if (rateAdjNoBills != null) {
            //合同到期日之前的手工利率调整
            beforeEndDateRateAdjNoBills = rateAdjNoBills.stream().filter(r -> r.getDate("adjusteffectdate").compareTo(loanbill.getDate("expiredate")) <= 0).collect(Collectors.toList());
            //合同到期日之后的手工利率调整
            afterEndDateRateAdjNoBills = rateAdjNoBills.stream().filter(r -> r.getDate("adjusteffectdate").compareTo(loanbill.getDate("expiredate")) > 0).collect(Collectors.toList());
        }

        // This step always adds at least one bean: the manual rows with a start row, the perpetual
        // reset rows, or a single start row. dealExtendRateAdjust relies on that when it carries
        // the latest rate forward.
        adjustRateByFixedRate(loanbill, beforeEndDateRateAdjNoBills, rateAdjustBeanList, actStartIntDate);
        // The bond-extension behaviour applies only when the caller passes EXTEND and the loan
        // type is bond.
        boolean isBondExtend = LoanWBTypeEnum.EXTEND == loanWBTypeEnum && LoanTypeEnum.isBond(loanbill.getString("loantype"));
        if (EmptyUtil.isNoEmpty(extBills)) {
            dealExtendFixRate(loanbill, extBills, rateAdjustBeanList, afterEndDateRateAdjNoBills, isBondExtend);
        }
        return rateAdjustBeanList;
    }

    /**
     * 展期的利率调整
     *
     * @param loanbill
     * @param extBills
     * @param rateAdjustBeanList
     * @param afterEndDateRateAdjNoBills
     * @param isBondExtend
     */
    private static void dealExtendFixRate(DynamicObject loanbill, DynamicObjectCollection extBills, List<RateAdjustBean> rateAdjustBeanList,
                                          List<DynamicObject> afterEndDateRateAdjNoBills, boolean isBondExtend) {
        // Walks extensions in ascending renewal-expiry order and produces the rate rows for each
        // extension period.
        for (DynamicObject extBill : extBills) {

            logger.info("interesttype-->fixed  extBills");
            final Date startDate = extBill.getDate("loanbilllist.e_prevrenewalexpiredate");
            final Date endDate = extBill.getDate("loanbilllist.lrenewalexpiredate");
            // rateAdjustTemp is the same list object as afterEndDateRateAdjNoBills, so removeAll
            // below shrinks it and later extensions see only bills not yet used. For example, with
            // extensions ending on days 180 and 365 and post-expiry bills on days 120 and 240, the
            // first extension takes day 120 and the second takes day 240.
            List<DynamicObject> rateAdjustTemp = afterEndDateRateAdjNoBills;
            //在合同到期日之后没有手工调整利率
            if (EmptyUtil.isEmpty(rateAdjustTemp)) {
                dealExtendRateAdjust(extBill, rateAdjustBeanList, startDate, isBondExtend);
                continue;
            }
            //在合同到期日之后是否存在相应的手工利率调整
            List<DynamicObject> innerRateBills = rateAdjustTemp.stream().filter(r -> r.getDate("adjusteffectdate").compareTo(endDate) <= 0).collect(Collectors.toList());
            if (EmptyUtil.isEmpty(innerRateBills)) {
                dealExtendRateAdjust(extBill, rateAdjustBeanList, startDate, isBondExtend);
                continue;
            }
            // The extension's previous expiry date plays the actual start here, so if the earliest
            // row differs from it, a row at that date carries the earliest bill's before-rate.
            adjustRateByFixedRateNotNull(loanbill, innerRateBills, rateAdjustBeanList, startDate);
            rateAdjustTemp.removeAll(innerRateBills);

        }
        //债券展期时保留利率调整分录首行的利率
        if (isBondExtend) {
            // For bond extensions, the rate of the existing first entry row is added again at its
            // confirm date and replaces any computed bean on that date.
            DynamicObjectCollection rateAdjustEntry = loanbill.getDynamicObjectCollection("rateadjust_entry");
            if (rateAdjustEntry.size() > 0) {
                Date confirmDate = rateAdjustEntry.get(0).getDate("ra_confirmdate");
                BigDecimal yearRate = rateAdjustEntry.get(0).getBigDecimal("ra_yearrate");
                definListAdd(rateAdjustBeanList, new RateAdjustBean(confirmDate, confirmDate, yearRate));
            }
        }

    }

    /**
     * 利率最小单位为一天,一天只能有一个利率
     *
     * @param extBill
     * @param rateAdjustBeanList
     * @param startDate
     * @param isBondExtend
     */
    private static void dealExtendRateAdjust(DynamicObject extBill, List<RateAdjustBean> rateAdjustBeanList, Date startDate, boolean isBondExtend) {
        //展期时调整了利率，按照展期单利率调整
        if (extBill.getBoolean("isadjustinterestrate")) {
            // An extension that changes the rate starts its renewal rate at the previous expiry
            // date.
            definListAdd(rateAdjustBeanList, new RateAdjustBean(startDate, startDate, extBill.getBigDecimal("renewalinterestrate")));
        } else {
            //债券展期取展期单上提款的利率
            if (isBondExtend) {
                // Bond extensions that keep the rate take loanrate from the draw's row on the
                // extension bill.
                BigDecimal yearRate = extBill.getBigDecimal("loanbilllist.loanrate");
                definListAdd(rateAdjustBeanList, new RateAdjustBean(startDate, startDate, yearRate));
            } else {
                //沿用最新一条的利率
                rateAdjustBeanList.sort(Comparator.comparing(RateAdjustBean::getEffectDate));
                definListAdd(rateAdjustBeanList, new RateAdjustBean(startDate, startDate, rateAdjustBeanList.get(rateAdjustBeanList.size() - 1).getYearRate()));
            }
        }
    }

    /**
     * 固定利率手工调整利率
     *
     * @param loanbill
     * @param rateAdjNoBills
     * @param rateAdjustBeanList
     * @param actStartIntDate
     */
    private static void adjustRateByFixedRate(DynamicObject loanbill, List<DynamicObject> rateAdjNoBills, List<RateAdjustBean> rateAdjustBeanList, Date actStartIntDate) {
        // Rows for the period up to expiredate: manual adjustments when there are any, otherwise
        // the draw's own rate from the actual start.
        if (rateAdjNoBills != null && rateAdjNoBills.size() > 0) {
            logger.info("interesttype-->fixed  rateAdjNoBills");
            adjustRateByFixedRateNotNull(loanbill, rateAdjNoBills, rateAdjustBeanList, actStartIntDate);

            //没有任何调息单
        } else {
            logger.info("interesttype-->fixed  normal");
            //创建固定利率的永续债利率分录
            if (isPerpetualBond(loanbill)) {
                // A perpetual bond gets the start row plus one row per reset-condition date, each
                // clamped to floor and ceiling.
                buildRateAdjustEntry(rateAdjustBeanList, loanbill, actStartIntDate, null, null);
            } else {
                definListAdd(rateAdjustBeanList, new RateAdjustBean(actStartIntDate, actStartIntDate, loanbill.getBigDecimal("loanrate")));
            }
        }
    }

    /**
     * 固定利率手工调息不为空
     *
     * @param loanbill
     * @param rateAdjNoBills
     * @param rateAdjustBeanList
     * @param actStartIntDate
     */
    private static void adjustRateByFixedRateNotNull(DynamicObject loanbill, List<DynamicObject> rateAdjNoBills, List<RateAdjustBean> rateAdjustBeanList, Date actStartIntDate) {
        //按手工调息单更新相关的利率
        for (DynamicObject rateAdjNoBill : rateAdjNoBills) {
            // Each bill's after-rate for this draw becomes a row on the bill's effect date.
            // Perpetual bonds clamp that rate to the draw's floor and ceiling.
            BigDecimal afterIntRate = rateAdjNoBill.getBigDecimal("entry.afterlloanrate");
            if (isPerpetualBond(loanbill)) {
                //永续债按利率上下限修正
                afterIntRate = getRateAfterCompare(loanbill, afterIntRate);
            }
            Date adjustEffectDate = rateAdjNoBill.getDate("adjusteffectdate");
            definListAdd(rateAdjustBeanList, new RateAdjustBean(adjustEffectDate, adjustEffectDate, afterIntRate));
        }
        // The earliest effect date is taken over the whole list, including beans that were added
        // before this call.
        Date firstDate = rateAdjustBeanList.stream().map(RateAdjustBean::getEffectDate).min(Date::compareTo).orElseGet(null);
        // When no row starts at the actual start, one is added with the before-rate of the last
        // bill, which is the earliest because of the descending sort. For example, with bills on
        // day 150 (4.2 to 4.5) and day 60 (4.0 to 4.2) and a start on day 10, the rows become day
        // 150 at 4.5, day 60 at 4.2 and day 10 at 4.0.
        if (EmptyUtil.isEmpty(firstDate) || firstDate.compareTo(actStartIntDate) != 0) {
            BigDecimal preAdjustRate = rateAdjNoBills.get(rateAdjNoBills.size() - 1).getBigDecimal("entry.lloanrate");
            //永续债重置利率
            if (isPerpetualBond(loanbill)) {
                // Perpetual bonds fill reset-condition rows only before firstDate, starting from
                // the earliest bill's before-rate.
                buildRateAdjustEntry(rateAdjustBeanList, loanbill, actStartIntDate, firstDate, preAdjustRate);
            } else {
                definListAdd(rateAdjustBeanList, new RateAdjustBean(actStartIntDate, actStartIntDate, preAdjustRate));
            }
        }
    }

    /**
     * 浮动利率重置
     *
     * @param loanbill
     * @param rateAdjNoBills
     * @param extBills
     * @param actStartIntDate
     * @return
     */
    private static List<RateAdjustBean> adjustRateByFloatRate(DynamicObject loanbill, DynamicObjectCollection rateAdjNoBills, DynamicObjectCollection extBills, Date actStartIntDate) {
        // Builds floating-rate rows. It cuts the draw's life into FloatRateCalBean segments from
        // manual adjustments and extensions, then expands each segment into dated rates.
        List<RateAdjustBean> rateAdjustBeanList = new ArrayList<>(10);
        logger.info("interesttype-->float");
        List<FloatRateCalBean> floatRateBizSegmBeans = new ArrayList<>(10);
        List<DynamicObject> beforeEndDateRateAdjNoBills = new ArrayList<>(10);
        List<DynamicObject> afterEndDateRateAdjNoBills = new ArrayList<>(10);
        if (rateAdjNoBills != null) {
            //合同到期日之前的手工利率调整
            beforeEndDateRateAdjNoBills = rateAdjNoBills.stream().filter(r -> r.getDate("adjusteffectdate").compareTo(loanbill.getDate("expiredate")) <= 0).collect(Collectors.toList());

            //合同到期日之后的手工利率调整
            afterEndDateRateAdjNoBills = rateAdjNoBills.stream().filter(r -> r.getDate("adjusteffectdate").compareTo(loanbill.getDate("expiredate")) > 0).collect(Collectors.toList());
        }
        dealFloatRateAdjustList(beforeEndDateRateAdjNoBills, floatRateBizSegmBeans, loanbill, actStartIntDate, extBills, afterEndDateRateAdjNoBills);
        boolean isBond = LoanTypeEnum.isBond(loanbill.getString("loantype"));
        if (EmptyUtil.isNoEmpty(extBills)) {
            // Bond loans use the loan-level terms on extension rows; other loans use the extension
            // header terms.
            if (isBond) {
                dealBondExtFloatRateList(afterEndDateRateAdjNoBills, extBills, floatRateBizSegmBeans, loanbill);
            } else {
                dealExtFloatRateList(afterEndDateRateAdjNoBills, extBills, loanbill, floatRateBizSegmBeans);
            }
        }
        DynamicObjectCollection instbills = null;

        // The after-interest style also needs the audited interest bills of this draw whose
        // category is not payprinandinte, because their end dates become effect dates.
        boolean afterInt = RateAdjustStyleEnum.isAfterint(loanbill.getString("rateadjuststyle"));
        if (afterInt) {
            //获取非到期利息单
            QFilter loanFilter = new QFilter("sourcebillid", "=", loanbill.getLong("id"))
                    .and("instbillctg", "!=", "payprinandinte").and("billstatus", "=", BillStatusEnum.AUDIT.getValue());
            instbills = QueryServiceHelper.query("cfm_interestbill", String.join(",", new String[]{"id", "endinstdate"}), loanFilter.toArray());
        }
        // Segments are expanded in start-then-end order. Because definListAdd replaces any bean on
        // the same date, a later segment wins on a date it shares with an earlier one.
        floatRateBizSegmBeans.sort(Comparator.comparing(FloatRateCalBean::getStartDate).thenComparing(FloatRateCalBean::getEndDate));
        logger.info("floatRateBizSegmBeans:\n" + SerializationUtils.toJsonString(floatRateBizSegmBeans));
        for (FloatRateCalBean floatRateSegBean : floatRateBizSegmBeans) {
            List<RateAdjustBean> rateAdjustBeans;
            if (afterInt) {
                logger.info("afterInt:{}", afterInt);
                //按利息生息日重置利率表
                rateAdjustBeans = dealAfterIntRowAdjustRate(floatRateSegBean, loanbill, instbills);
            } else {
                rateAdjustBeans = dealNewRowAdjustRate(floatRateSegBean, loanbill);
            }
            Date startDate = floatRateSegBean.getStartDate();
            for (RateAdjustBean rateAdjustBean : rateAdjustBeans) {
                // Bonds add through definListAdd4Bond with the segment start, so once the list
                // holds any bean, a segment's beans dated before its own start are dropped.
                if (isBond) {
                    definListAdd4Bond(rateAdjustBeanList, rateAdjustBean, startDate);
                } else {
                    definListAdd(rateAdjustBeanList, rateAdjustBean);
                }
            }
        }
        logger.info("rateAdjustBeanList:\n" + SerializationUtils.toJsonString(rateAdjustBeanList));
        return rateAdjustBeanList;
    }

    /**
     * 处理浮动利率的分录
     * 手工调整利率
     *
     * @param rateAdjNoBills
     * @param floatRateBizSegmBeans
     * @param loanbill
     * @param actStartIntDate
     * @param extBills
     * @param afterEndDateRateAdjNoBills
     */
    private static void dealFloatRateAdjustList(List<DynamicObject> rateAdjNoBills, List<FloatRateCalBean> floatRateBizSegmBeans, DynamicObject loanbill,
                                                Date actStartIntDate, DynamicObjectCollection extBills, List<DynamicObject> afterEndDateRateAdjNoBills) {
        //重置日期
        Date rateAdjustDate = loanbill.getDate("rateadjustdate");
        // Turns the pre-expiry manual adjustments into back-to-back segments ending at
        // getEndDate's boundary. Without adjustments it adds a single segment built from the
        // draw's own floating terms.
        String rateAdjustStyle = loanbill.getString("rateadjuststyle");
        //展期调息、到期后调息之前的截止日期
        Date endDate = getEndDate(loanbill, extBills, afterEndDateRateAdjNoBills);
        //按浮动利率同调息单调整更新
        if (rateAdjNoBills != null && rateAdjNoBills.size() > 0) {
            Date chgEndDate = endDate;
            for (DynamicObject rateAdjNoBill : rateAdjNoBills) {
                FloatRateCalBean floatRate = new FloatRateCalBean();
                Date effectDate = rateAdjNoBill.getDate("adjusteffectdate");
                floatRate.setConfirmDate(effectDate);
                floatRate.setStartDate(effectDate);
                floatRate.setEndDate(chgEndDate);
                chgEndDate = effectDate;
                floatRate.setRateAdjustStyle(rateAdjustStyle);
                floatRate.setFirstAdjust(true);
                floatRate.setFirstAdjustDate(rateAdjNoBill.getDate("adjusteffectdate"));

                //债券时取提款单的信息
                if (LoanTypeEnum.BOND.getValue().equals(loanbill.getString("loantype"))) {
                    DynamicObject referenceRate = loanbill.getDynamicObject("referencerate");
                    floatRate.setRefrateNum(EmptyUtil.isNoEmpty(referenceRate) ? referenceRate.getString("number") : "");
                    //调整周期     /调整周期数
                    floatRate.setRateAdjustType(loanbill.getString("rateadjustcycletype"));
                    floatRate.setRateAdjustCycle(loanbill.getInt("rateadjustcycle"));
                } else {

                    floatRate.setRefrateNum(rateAdjNoBill.getString("afterrefrate.number"));
                    //调整周期     /调整周期数
                    floatRate.setRateAdjustType(rateAdjNoBill.getString("afterrateadjustkey"));
                    floatRate.setRateAdjustCycle(rateAdjNoBill.getInt("afterrateadjustval"));
                }
                //重置利率正负
                floatRate.setRateSign(rateAdjNoBill.getString("entry.afterlratesign"));
                floatRate.setRateBasePoint(rateAdjNoBill.getBigDecimal("entry.afterlratefloatpoint"));
                floatRateBizSegmBeans.add(floatRate);
            }
            // The last bill is the earliest, and its before-values describe the rate from the
            // actual start up to its effect date.
            DynamicObject rateAdjustBill = rateAdjNoBills.get(rateAdjNoBills.size() - 1);
            FloatRateCalBean firstRate = new FloatRateCalBean();
            firstRate.setRateAdjustStyle(rateAdjustStyle);
            firstRate.setConfirmDate(actStartIntDate);
            firstRate.setStartDate(actStartIntDate);
            firstRate.setEndDate(chgEndDate);
            // This first segment keeps the draw's rateadjustdate as its first reset date, while
            // the bill segments use their own effect dates.
            firstRate.setFirstAdjustDate(rateAdjustDate);
            firstRate.setFirstAdjust(true);

            //债券时取提款单的信息
            if (LoanTypeEnum.BOND.getValue().equals(loanbill.getString("loantype"))) {
                DynamicObject referenceRate = loanbill.getDynamicObject("referencerate");
                firstRate.setRefrateNum(EmptyUtil.isNoEmpty(referenceRate) ? referenceRate.getString("number") : "");
                //调整周期     /调整周期数
                firstRate.setRateAdjustType(loanbill.getString("rateadjustcycletype"));
                firstRate.setRateAdjustCycle(loanbill.getInt("rateadjustcycle"));
            } else {
                firstRate.setRefrateNum(rateAdjustBill.getString("refrate.number"));
                //调整周期     /调整周期数
                firstRate.setRateAdjustType(rateAdjustBill.getString("rateadjustkey"));
                firstRate.setRateAdjustCycle(rateAdjustBill.getInt("rateadjustval"));
            }
            //重置利率正负
            firstRate.setRateSign(rateAdjustBill.getString("entry.lratesign"));
            firstRate.setRateBasePoint(rateAdjustBill.getBigDecimal("entry.lratefloatpoint"));
            floatRateBizSegmBeans.add(firstRate);
        } else {
            FloatRateCalBean floatRate = new FloatRateCalBean();
            floatRate.setConfirmDate(actStartIntDate);
            floatRate.setStartDate(actStartIntDate);
            floatRate.setEndDate(endDate);
            //参考利率代码
            floatRate.setRefrateNum(loanbill.getDynamicObject("referencerate").getString("number"));
            floatRate.setRateAdjustStyle(rateAdjustStyle);
            floatRate.setFirstAdjustDate(rateAdjustDate);
            floatRate.setFirstAdjust(true);
            floatRate.setRateAdjustType(loanbill.getString("rateadjustcycletype"));
            floatRate.setRateAdjustCycle(loanbill.getInt("rateadjustcycle"));
            floatRate.setRateSign(loanbill.getString("ratesign"));
            floatRate.setRateBasePoint(loanbill.getBigDecimal("ratefloatpoint"));
            floatRateBizSegmBeans.add(floatRate);
        }

    }

    private static Date getEndDate(DynamicObject loanbill, DynamicObjectCollection extBills, List<DynamicObject> afterEndDateRateAdjNoBills) {
        // Returns the end of the pre-extension floating period: expiredate, or, once the draw has
        // been renewed, the earliest of the renewal expiry, the previous expiry of each extension
        // that changes the rate, and the effect date of each post-expiry adjustment.
        Date endDate;
        endDate = loanbill.getDate("expiredate");

        Date renewalExpireDate = loanbill.getDate("renewalexpiredate");//展期到期日
        // For example, with renewal expiry on day 400, a rate-changing extension whose previous
        // expiry is day 300 and a post-expiry bill on day 330, the end is day 300. extBills is
        // non-null here because it is queried under the same renewalexpiredate condition.
        if (EmptyUtil.isNoEmpty(renewalExpireDate)) {
            Date adjustDate = renewalExpireDate;//最早的利率调整日
            for (DynamicObject extBill : extBills) {
                if (extBill.getBoolean("isadjustinterestrate")) {
                    // 展期调整利率的，以上一次展期到期日为界
                    Date preExpireDate = extBill.getDate("loanbilllist.e_prevrenewalexpiredate");
                    adjustDate = adjustDate.compareTo(preExpireDate) >= 0 ? preExpireDate : adjustDate;
                }
            }
            for (DynamicObject rateAdj : afterEndDateRateAdjNoBills) {
                Date adjustEffectDate = rateAdj.getDate("adjusteffectdate");
                adjustDate = adjustDate.compareTo(adjustEffectDate) >= 0 ? adjustEffectDate : adjustDate;
            }
            endDate = adjustDate;
        }
        return endDate;
    }

    /**
     * 处理展期和调息的利率变动
     *
     * @param rateAdjNoBills
     * @param floatRateBizSegmBeans
     * @param extBill
     * @param loanbill
     * @param beginDate
     * @param endDate
     * @param rateAdjustDate
     */
    private static void dealFloatRateAdjust(List<DynamicObject> rateAdjNoBills, List<FloatRateCalBean> floatRateBizSegmBeans,
                                            DynamicObject extBill, DynamicObject loanbill, Date beginDate, Date endDate, Date rateAdjustDate) {
        // Builds the segments of one extension that has manual adjustments inside it. The
        // reference rate, style and cycle come from the extension when it changes the rate,
        // otherwise from the draw.
        boolean isAdjustRate = extBill.getBoolean("isadjustinterestrate");
        String rateAdjustStyle = isAdjustRate ? extBill.getString("rateadjuststyle") : loanbill.getString("rateadjuststyle");
        //参考利率代码
        String referenceRate = isAdjustRate ? extBill.getString("referencerate.number") : loanbill.getDynamicObject("referencerate").getString("number");
        String rateAdjustCycleType = isAdjustRate ? extBill.getString("rateadjustcycletype") : loanbill.getString("rateadjustcycletype");
        int rateAdjustCycle = isAdjustRate ? extBill.getInt("rateadjustcycle") : loanbill.getInt("rateadjustcycle");
        Date chgEndDate = endDate;
        for (DynamicObject rateAdjNoBill : rateAdjNoBills) {
            FloatRateCalBean floatRate = new FloatRateCalBean();
            Date effectDate = rateAdjNoBill.getDate("adjusteffectdate");
            floatRate.setConfirmDate(effectDate);
            floatRate.setStartDate(effectDate);
            floatRate.setEndDate(chgEndDate);
            chgEndDate = effectDate;
            floatRate.setRateAdjustStyle(rateAdjustStyle);
            floatRate.setFirstAdjust(true);
            floatRate.setFirstAdjustDate(rateAdjNoBill.getDate("adjusteffectdate"));
            //债券时取展期或提款单的信息
            if (LoanTypeEnum.BOND.getValue().equals(loanbill.getString("loantype"))) {
                floatRate.setRefrateNum(referenceRate);
                //调整周期     /调整周期数
                floatRate.setRateAdjustType(rateAdjustCycleType);
                floatRate.setRateAdjustCycle(rateAdjustCycle);
            } else {

                floatRate.setRefrateNum(rateAdjNoBill.getString("afterrefrate.number"));
                //调整周期     /调整周期数
                floatRate.setRateAdjustType(rateAdjNoBill.getString("afterrateadjustkey"));
                floatRate.setRateAdjustCycle(rateAdjNoBill.getInt("afterrateadjustval"));
            }
            //重置利率正负
            floatRate.setRateSign(rateAdjNoBill.getString("entry.afterlratesign"));
            floatRate.setRateBasePoint(rateAdjNoBill.getBigDecimal("entry.afterlratefloatpoint"));
            floatRateBizSegmBeans.add(floatRate);
        }

        // The earliest bill inside the extension is the last element.
        DynamicObject rateAdjustBill = rateAdjNoBills.get(rateAdjNoBills.size() - 1);
        // 如果展期的时候调息了，生效日为展期起始日，否则取最早一张调息单的生效日
        Date adjustEffectDate = isAdjustRate ? beginDate : rateAdjustBill.getDate("adjusteffectdate");
        FloatRateCalBean firstRate = new FloatRateCalBean();
        firstRate.setRateAdjustStyle(rateAdjustStyle);
        firstRate.setStartDate(adjustEffectDate);
        firstRate.setConfirmDate(adjustEffectDate);
        firstRate.setEndDate(chgEndDate);
        // 如果展期的时候调息了，重置日取展期单的重置日，否则取最早一张调息单的生效日
        Date firstAdjustDate = extBill.getDate("loanbilllist.exrateadjustdate");
        if (LoanTypeEnum.BOND.getValue().equals(loanbill.getString("loantype")) || EmptyUtil.isEmpty(firstAdjustDate)) {
            //债券或展期单无重置日时取展期起始日
            firstAdjustDate = beginDate;
        }
        // The reset date chosen above applies only when the extension changes the rate; otherwise
        // the earliest bill's effect date is used.
        firstAdjustDate = isAdjustRate ? firstAdjustDate : rateAdjustBill.getDate("adjusteffectdate");
        firstRate.setFirstAdjustDate(firstAdjustDate);
        firstRate.setFirstAdjust(true);

        firstRate.setRefrateNum(referenceRate);
        //调整周期     /调整周期数
        firstRate.setRateAdjustType(rateAdjustCycleType);
        firstRate.setRateAdjustCycle(rateAdjustCycle);

        //重置利率正负
        firstRate.setRateSign(rateAdjustBill.getString("entry.lratesign"));
        firstRate.setRateBasePoint(rateAdjustBill.getBigDecimal("entry.lratefloatpoint"));
        floatRateBizSegmBeans.add(firstRate);
    }

    /**
     * 非债券的展期浮动利率处理
     *
     * @param rateAdjustBills
     * @param extBills
     * @param loanbill
     * @param floatRateBizSegmBeans
     */
    private static void dealExtFloatRateList(List<DynamicObject> rateAdjustBills, DynamicObjectCollection extBills, DynamicObject loanbill, List<FloatRateCalBean> floatRateBizSegmBeans) {
        // rateAdjustTemp is the caller's list itself, so removeAll removes bills once an extension
        // has used them. Each extension takes only bills dated up to its own new expiry.
        List<DynamicObject> rateAdjustTemp = rateAdjustBills;
        for (DynamicObject extBill : extBills) {
            Date startDate = extBill.getDate("loanbilllist.e_prevrenewalexpiredate");
            Date endDate = extBill.getDate("loanbilllist.lrenewalexpiredate");
            //在合同到期日之后没有手工调整利率
            if (EmptyUtil.isEmpty(rateAdjustTemp)) {
                dealExtendBillWhenNoRateBill(extBill, startDate, endDate, floatRateBizSegmBeans);
                continue;
            }
            //在合同到期日之后是否存在相应的手工利率调整
            List<DynamicObject> innerRateBills = rateAdjustTemp.stream().filter(r -> r.getDate("adjusteffectdate").compareTo(endDate) <= 0).collect(Collectors.toList());
            if (EmptyUtil.isEmpty(innerRateBills)) {
                dealExtendBillWhenNoRateBill(extBill, startDate, endDate, floatRateBizSegmBeans);
                continue;
            }
            dealFloatRateAdjust(innerRateBills, floatRateBizSegmBeans, extBill, loanbill, startDate, endDate, startDate);
            rateAdjustTemp.removeAll(innerRateBills);

        }
    }

    private static void dealExtendBillWhenNoRateBill(DynamicObject extBill, Date startDate, Date endDate,
                                                     List<FloatRateCalBean> floatRateBizSegmBeans) {
        if (extBill.getBoolean("isadjustinterestrate")) {
            FloatRateCalBean floatRate = new FloatRateCalBean();
            floatRate.setFirstAdjust(true);
            floatRate.setConfirmDate(startDate);
            floatRate.setStartDate(startDate);
            floatRate.setEndDate(endDate);

            floatRate.setLoanRate(extBill.getBigDecimal("renewalinterestrate"));
            //浮动利率调整相关信息
            floatRate.setRefrateNum(extBill.getString("referencerate.number"));
            floatRate.setRateAdjustStyle(extBill.getString("rateadjuststyle"));
            floatRate.setFirstAdjustDate(extBill.getDate("loanbilllist.e_prevrenewalexpiredate"));
            //调整周期     /调整周期数
            floatRate.setRateAdjustType(extBill.getString("rateadjustcycletype"));
            floatRate.setRateAdjustCycle(extBill.getInt("rateadjustcycle"));
            //重置利率正负
            floatRate.setRateSign(extBill.getString("ratesign"));
            floatRate.setRateBasePoint(extBill.getBigDecimal("ratefloatpoint"));
            floatRateBizSegmBeans.add(floatRate);
        } else {
            // 不调整利率时，延长之前区间的截止日
            Optional<FloatRateCalBean> maxOptional = floatRateBizSegmBeans.stream().filter(o -> o.getStartDate().compareTo(startDate) <= 0)
                    .max(Comparator.comparing(FloatRateCalBean::getEndDate));
            if (maxOptional.isPresent()) {
                FloatRateCalBean floatRate = maxOptional.get();
                floatRate.setEndDate(endDate);
            }
        }
    }

    /**
     * 存量债务的利率处理
     * 展期和手工调整按时间线处理
     *
     * @param rateAdjustBills
     * @param extBills
     * @param floatRateBizSegmBeans
     * @param loanbill
     */
    private static void dealBondExtFloatRateList(List<DynamicObject> rateAdjustBills, DynamicObjectCollection extBills, List<FloatRateCalBean> floatRateBizSegmBeans, DynamicObject loanbill) {
        // Bond counterpart of dealExtFloatRateList, removing used bills from the same shared list.
        for (DynamicObject extBill : extBills) {
            final Date startDate = extBill.getDate("loanbilllist.e_prevrenewalexpiredate");
            final Date endDate = extBill.getDate("loanbilllist.lrenewalexpiredate");
            List<DynamicObject> rateAdjustTemp = rateAdjustBills;
            //在合同到期日之后没有手工调整利率
            if (EmptyUtil.isEmpty(rateAdjustTemp)) {
                // The extension start is passed as both the first reset date and the segment
                // start.
                dealBondExtFloatRate(floatRateBizSegmBeans, extBill, loanbill, startDate, startDate, endDate);
                continue;
            }
            //在合同到期日之后是否存在相应的手工利率调整
            List<DynamicObject> innerRateBills = rateAdjustTemp.stream().filter(r -> r.getDate("adjusteffectdate").compareTo(endDate) <= 0).collect(Collectors.toList());
            if (EmptyUtil.isEmpty(innerRateBills)) {
                dealBondExtFloatRate(floatRateBizSegmBeans, extBill, loanbill, startDate, startDate, endDate);
                continue;
            }
            dealFloatRateAdjust(innerRateBills, floatRateBizSegmBeans, extBill, loanbill, startDate, endDate, startDate);
            rateAdjustTemp.removeAll(innerRateBills);

        }
    }

    /**
     * 存量债务的利率处理
     *
     * @param floatRateBizSegmBeans
     * @param extBill
     * @param loanbill
     * @param rateAdjustDate
     * @param startDate
     * @param endDate
     */
    private static void dealBondExtFloatRate(List<FloatRateCalBean> floatRateBizSegmBeans, DynamicObject extBill, DynamicObject loanbill,
                                             Date rateAdjustDate, Date startDate, Date endDate) {
        // Builds a segment from the loan-level floating terms on the extension's draw row, with
        // the reset cycle taken from the draw itself.
        FloatRateCalBean floatRate;
        floatRate = new FloatRateCalBean();
        floatRate.setFirstAdjust(true);
        floatRate.setConfirmDate(startDate);
        floatRate.setStartDate(startDate);
        floatRate.setEndDate(endDate);
        //浮动利率调整相关信息
        floatRate.setRefrateNum(extBill.getString("loanbilllist.lreferencerate.number"));
        floatRate.setRateAdjustStyle(extBill.getString("loanbilllist.lrateadjuststyle"));
        floatRate.setRateAdjustType(loanbill.getString("rateadjustcycletype"));
        floatRate.setRateAdjustCycle(loanbill.getInt("rateadjustcycle"));
        floatRate.setFirstAdjustDate(rateAdjustDate);
        //重置利率正负
        floatRate.setRateSign(extBill.getString("loanbilllist.lratesign"));
        floatRate.setRateBasePoint(extBill.getBigDecimal("loanbilllist.lratefloatpoint"));
        floatRate.setEndDate(endDate);
        floatRateBizSegmBeans.add(floatRate);
    }


    /**
     * 根据起息日和利息单计息结束日计算生效日的利率
     *
     * @param floatRateSegBean
     * @param loanBill
     * @param instbills
     * @return
     */
    private static List<RateAdjustBean> dealAfterIntRowAdjustRate(FloatRateCalBean floatRateSegBean,
                                                                  DynamicObject loanBill, DynamicObjectCollection instbills) {

        // Expands one segment for the after-interest style. Rates change at the segment start and
        // on the day after each interest bill's end date.
        List<RateAdjustBean> rateAdjustBeanList = new ArrayList<>(16);
        BigDecimal rateFloat = getRateFloat(floatRateSegBean);
        Date startDate = floatRateSegBean.getStartDate();
        Date endDate = floatRateSegBean.getEndDate();
        WorkCalendarAdjustParam adjustParam = LoanBillHelper.buildWorkCalendarAdjustParam(loanBill, "rateresetadjustrule");
        Map<Date, Boolean> workCalendarMap = getWorkCalendarMap(adjustParam.getWorkCalendars(), startDate, endDate);

        int rateResetDays = loanBill.getInt("rateresetdays");
        //获取指定区间的参考利率
        Map<Date, BigDecimal> rateDatas = MarketDataServiceHelper.referRate(floatRateSegBean.getRefrateNum(), DateUtils.getLastDay(startDate, rateResetDays + 7), endDate);
        TreeMap<Date, BigDecimal> rateTreeDatas = new TreeMap<>(rateDatas);

        Set<Date> effectDateSet = new HashSet<>(16);
        effectDateSet.add(floatRateSegBean.getStartDate());
        //生效日期取起息日和计息结束日的下一日
        for (DynamicObject instbill : instbills) {
            Date endinstdate = instbill.getDate("endinstdate");
            // Only end dates strictly after the start and no later than the segment end count. For
            // example, a segment starting on day 1 and interest bills ending on days 90 and 180
            // give effect days 1, 91 and 181; the set drops duplicates.
            if (EmptyUtil.isNoEmpty(endinstdate) && endinstdate.compareTo(startDate) > 0 && endinstdate.compareTo(endDate) <= 0) {
                effectDateSet.add(DateUtils.getNextDay(endinstdate, 1));
            }
        }
        // Each effect date gets a confirm date rateresetdays earlier, counted in work days when a
        // calendar exists and the days are above zero.
        TreeMap<Date, Date> confirmDateMap = getConfirmDate(workCalendarMap, rateResetDays, new ArrayList<>(effectDateSet));
        logger.info("CfmRateAdjustHelper:confirmDateMap:\n" + SerializationUtils.toJsonString(confirmDateMap));
        for (Map.Entry<Date, Date> entry : confirmDateMap.entrySet()) {
            Date effectDate = entry.getKey();
            Date confirmDate = entry.getValue();
            //生效期的参考利率
            BigDecimal confirmCurrRate = getEffectYearRate(rateTreeDatas, confirmDate, rateFloat);
            rateAdjustBeanList.add(new RateAdjustBean(effectDate, confirmDate, confirmCurrRate));
        }
        return rateAdjustBeanList;
    }

    /**
     * 根据重置日计算生效日的利率
     *
     * @param floatRateSegBean
     * @param loanBill
     * @return
     */
    private static List<RateAdjustBean> dealNewRowAdjustRate(FloatRateCalBean floatRateSegBean, DynamicObject loanBill) {
        // Expands one segment by style. A cycle style uses periodic reset dates. Any other style
        // adds the quote on the start date; the deadline style then adds a row at each later quote
        // change.
        List<RateAdjustBean> rateAdjustBeanList = new ArrayList<>(16);
        String rateAdjustStyle = floatRateSegBean.getRateAdjustStyle();
        BigDecimal rateFloat = getRateFloat(floatRateSegBean);

        Date startDate = floatRateSegBean.getStartDate();
        Date endDate = floatRateSegBean.getEndDate();
        boolean isCycle = RateAdjustStyleEnum.isCycle(rateAdjustStyle);
        if (isCycle) {
            dealRowAdjustRateByCycle(rateAdjustBeanList, floatRateSegBean, loanBill, startDate, endDate, rateFloat);
        } else {
            logger.info("floatRateSegBean.getRefrateNum() ... " + floatRateSegBean.getRefrateNum() + startDate);
            BigDecimal firstEffectYearRate = MarketDataServiceHelper.referRate(floatRateSegBean.getRefrateNum(), startDate, false);
            logger.info("firstEffectYearRate  ..." + firstEffectYearRate);
            // A missing quote on the start date stops the process with KDBizException.
            validRateExists(firstEffectYearRate);
            rateAdjustBeanList.add(new RateAdjustBean(startDate, startDate, firstEffectYearRate.add(rateFloat)));
            //按期限调整的时候,获取区间参考利率
            if (RateAdjustStyleEnum.isDeadline(rateAdjustStyle)) {
                dealRowAdjustRateByDeadline(rateAdjustBeanList, floatRateSegBean, startDate, endDate, rateFloat);
            }
        }
        return rateAdjustBeanList;
    }

    private static void validRateExists(Object rateObject) {
        // Throws KDBizException when the market-data result is empty.
        if (EmptyUtil.isEmpty(rateObject)) {
            throw new KDBizException(ResManager.loadKDString("请维护基础资料应用下的参考利率数据", "CfmRateAdjustHelper_0", "tmc-cfm-common", new Object[0]));
        }
    }

    private static BigDecimal getRateFloat(FloatRateCalBean floatRateSegBean) {
        // Converts the basis point to a signed percentage at scale 10 with half-up rounding. For
        // example, 50 becomes 0.5, or -0.5 when the sign is SUBTRACT.
        String rateSign = floatRateSegBean.getRateSign();
        BigDecimal rateFloatPoint = floatRateSegBean.getRateBasePoint();
        BigDecimal rateFloat = rateFloatPoint.divide(Constants.ONE_HUNDRED, 10, BigDecimal.ROUND_HALF_UP);
        if (RateSignEnum.SUBTRACT.getValue().equals(rateSign)) {
            rateFloat = rateFloat.negate();
        }
        return rateFloat;
    }

    private static void dealRowAdjustRateByCycle(List<RateAdjustBean> rateAdjustBeanList, FloatRateCalBean floatRateSegBean,
                                                 DynamicObject loanBill, Date startDate, Date endDate, BigDecimal rateFloat) {
        String rateAdjustCycleType = floatRateSegBean.getRateAdjustType();
        int rateAdjustCycle = floatRateSegBean.getRateAdjustCycle();
        WorkCalendarAdjustParam adjustParam = LoanBillHelper.buildWorkCalendarAdjustParam(loanBill, "rateresetadjustrule");
        logger.info("CfmRateAdjustHelper:adjustParam:\n" + SerializationUtils.toJsonString(adjustParam));
        // isPostposition marks the case the comments call sofr. Cycle dates then start at the
        // segment start, and confirm dates count work days.
        boolean isSofr = LoanBillHelper.isPostposition(loanBill);
        // 1.sofr需要计算工作日历及其休息日等
        // 2.非sofr，如果是按固定日期计算，需要考虑节假日，和确认日一样，需要随工作日历调整
        boolean isNeedAdjust = isSofr || adjustParam.getRateCycleWay() == RateCycleWayEnum.FixCycle;
        // sofr的利率重置日从起息日开始，非sofr的利率重置日从第一次重置日开始按照周期计算
        Map<Date, Boolean> workCalendarMap = getWorkCalendarMap(adjustParam.getWorkCalendars(), startDate, endDate);
        Date cycStartDate = isSofr ? startDate : floatRateSegBean.getFirstAdjustDate();
        // Cycle dates are moved onto the work calendar only when adjustment is needed; otherwise
        // the raw calendar steps are kept.
        List<Date> cycleDateList = getCycleDateList(cycStartDate, endDate, rateAdjustCycleType, rateAdjustCycle, isNeedAdjust ? adjustParam : null, workCalendarMap);
        logger.info("CfmRateAdjustHelper:cycleDateList:\n" + SerializationUtils.toJsonString(cycleDateList));
        startDate = DateUtils.getNextDay(startDate, 0);
        List<Date> cycleList = new ArrayList<>(cycleDateList);
        //保证在起息日也有个新增一个利率重置日
        if (!cycleList.contains(startDate)) {
            cycleList.add(0, startDate);
        }
        logger.info("CfmRateAdjustHelper:cycleList:\n" + SerializationUtils.toJsonString(cycleList));
        if (cycleList.isEmpty()) {
            return;
        }
        Date finalStartDate = startDate;
        // Cycle dates before the start are dropped, since a first reset date earlier than the
        // segment start can produce them.
        List<Date> dateList = cycleList.stream().filter(d -> d.compareTo(finalStartDate) >= 0).collect(Collectors.toList());
        if (dateList.isEmpty()) {
            return;
        }
        //确认日=利率重置日 - sofr计息期规则中的提前天数+sofr加提前天数之前的节假日
        int rateResetDays = getRateResetDiffDays(loanBill, isSofr);
        logger.info("CfmRateAdjustHelper:rateResetDays:" + rateResetDays);
        // The quote window begins rateResetDays plus seven days before the start, so confirm dates
        // before the start can still find a quote.
        Map<Date, BigDecimal> rateDatas = MarketDataServiceHelper.referRate(floatRateSegBean.getRefrateNum(),
                DateUtils.getLastDay(startDate, rateResetDays + 7), endDate);
        TreeMap<Date, BigDecimal> rateTreeDatas = new TreeMap<>(rateDatas);
        boolean perpetualBond = isPerpetualBond(loanBill);
        //确认日为生效日前的第N天
        TreeMap<Date, Date> confirmDateMap = getConfirmDate(workCalendarMap, rateResetDays, isSofr, adjustParam, dateList);
        logger.info("CfmRateAdjustHelper:confirmDateMap:\n" + SerializationUtils.toJsonString(confirmDateMap));
        for (Map.Entry<Date, Date> entry : confirmDateMap.entrySet()) {
            Date effectDate = entry.getKey();
            Date confirmDate = entry.getValue();
            BigDecimal confirmCurrRate = getEffectYearRate(rateTreeDatas, confirmDate, rateFloat);
            // Perpetual bonds then add the reset-condition point or clamp to floor and ceiling,
            // following getConfirmRateForPerptal.
            if (perpetualBond) {
                confirmCurrRate = getConfirmRateForPerptal(loanBill, effectDate, confirmCurrRate);
            }
            rateAdjustBeanList.add(new RateAdjustBean(effectDate, confirmDate, confirmCurrRate));
        }
    }

    private static int getRateResetDiffDays(DynamicObject loanbill, boolean isSofr) {
        // Uses the draw's rateresetdays when EmptyUtil does not treat it as empty. Otherwise sofr
        // draws with both dates set count work days from rateadjustdate to startintdate over the
        // contract's calendars, and other draws take the product factory's value.
        int rateResetDays = loanbill.getInt("rateresetdays");
        logger.info("loanbill:rateResetDays:{}", rateResetDays);
        DynamicObject productFactory = loanbill.getDynamicObject("productfactory");
        if (isSofr && EmptyUtil.isEmpty(rateResetDays)) {
            logger.info("CfmRateAdjustHelper: isSofr");
            Date actStartIntDate = loanbill.getDate("startintdate");
            Date rateAdjustDate = loanbill.getDate("rateadjustdate");
            if (EmptyUtil.isNoEmpty(rateAdjustDate) && EmptyUtil.isNoEmpty(actStartIntDate)) {
                logger.info("CfmRateAdjustHelper: work_Difffdays");
                DynamicObject contractBillF7 = loanbill.getDynamicObject("loancontractbill");
                //工作日历id
                DynamicObjectCollection workCalendar = contractBillF7.getDynamicObjectCollection("workcalendar");
                Long[] wcIds = workCalendar.stream().map(w -> w.getDynamicObject("fbasedataid").getLong("id")).collect(Collectors.toList()).toArray(new Long[1]);
                rateResetDays = CfmBillCommonHelper.getWorkDayCount(wcIds, rateAdjustDate, actStartIntDate);
                logger.info("CfmRateAdjustHelper:sofr:diffDays" + rateResetDays);
            }
        } else if (EmptyUtil.isEmpty(rateResetDays) && EmptyUtil.isNoEmpty(productFactory)) {
            rateResetDays = productFactory.getInt("rateresetdays");
            logger.info("CfmRateAdjustHelper:ProductFactoryProp.RATERESETDAYS:diffDays" + rateResetDays);
        }
        logger.info("result:rateResetDays:{}", rateResetDays);
        return rateResetDays;
    }

    private static TreeMap<Date, Date> getConfirmDate(Map<Date, Boolean> workCalendarMap, int rateResetDays, List<Date> dateList) {
        // The confirm date is rateResetDays work days earlier when the days are above zero and a
        // calendar is present; otherwise it is the same number of calendar days earlier. The
        // TreeMap keeps effect dates in ascending order.
        TreeMap<Date, Date> confirmDateMap = new TreeMap<>();
        for (Date effectDate : dateList) {
            Date confirmDate;
            if (rateResetDays > 0 && EmptyUtil.isNoEmpty(workCalendarMap) && workCalendarMap.size() > 0) {
                confirmDate = getConfirmDateByRateRestDays(workCalendarMap, rateResetDays, effectDate);
            } else {
                confirmDate = DateUtils.getLastDay(effectDate, rateResetDays);
            }
            confirmDateMap.put(effectDate, confirmDate);
        }
        return confirmDateMap;
    }

    private static TreeMap<Date, Date> getConfirmDate(Map<Date, Boolean> workCalendarMap, int rateResetDays, boolean isSofr, WorkCalendarAdjustParam adjustParam, List<Date> dateList) {
        // A param that cannot adjust uses plain calendar days. Sofr with positive days counts work
        // days back. Any other case steps back calendar days and then moves the result onto a work
        // day with the param's adjust method.
        TreeMap<Date, Date> confirmDateMap = new TreeMap<>();
        for (Date effectDate : dateList) {
            if (!adjustParam.isCanAdjust()) {
                confirmDateMap.put(effectDate, DateUtils.getLastDay(effectDate, rateResetDays));
                continue;
            }
            Date confirmDate;
            if (isSofr && rateResetDays > 0) {
                confirmDate = getConfirmDateByRateRestDays(workCalendarMap, rateResetDays, effectDate);
            } else {
                if (!adjustParam.isCanAdjust()) {
                    confirmDateMap.put(effectDate, DateUtils.getLastDay(effectDate, rateResetDays));
                    continue;
                }
                confirmDate = DateUtils.getLastDay(effectDate, rateResetDays);
                // callAdjustSettleDate returns a map keyed by the input date, and the adjusted
                // date is read back with that key.
                confirmDate = TermHelper.callAdjustSettleDate(workCalendarMap, confirmDate, confirmDate, adjustParam.getAdjustMethod()).get(confirmDate);
            }
            confirmDateMap.put(effectDate, confirmDate);
        }
        return confirmDateMap;
    }

    // 获取工作日历
    public static Map<Date, Boolean> getWorkCalendarMap(DynamicObjectCollection workCalendars, Date beginDate, Date endDate) {
        // Returns an immutable empty map when there is no calendar. Otherwise the range is widened
        // by 30 days on each side, so look-backs and adjustments near the segment edges stay
        // inside the map.
        if (workCalendars == null || workCalendars.size() == 0) {
            return Collections.emptyMap();
        }
        Long[] wcIds = workCalendars.stream().map(w -> w.getDynamicObject("fbasedataid").getLong("id")).collect(Collectors.toList()).toArray(new Long[1]);
        return WorkCalendarHelper.getDateTypeMap(wcIds, DateUtils.getLastDay(beginDate, 30), DateUtils.getNextDay(endDate, 30));
    }

    private static BigDecimal getConfirmRateForPerptal(DynamicObject loanBill, Date effectDate, BigDecimal confirmCurrRate) {
        // 永续债:生效日的利率=参考利率+加减点值(重置条件表对应日)
        // 生效日早于利率历史中的首个生效日时，按重置条件表加点后再取上下限
        // 否则按参考利率+利差计算，低于下限取下限，高于上限取上限
        DynamicObjectCollection resetEntry = loanBill.getDynamicObjectCollection("condition_entry_er");
        // Reset-condition rows map effect date to plus point. Two rows with the same effectdate_er
        // make Collectors.toMap throw IllegalStateException.
        Map<Date, BigDecimal> plusPointMap = resetEntry.stream().collect(Collectors.toMap(r -> r.getDate("effectdate_er"), r -> r.getBigDecimal("pluspoint_er")));
        DynamicObjectCollection rateAdjustEntry = loanBill.getDynamicObjectCollection("ratehistory_entry");
        // The earliest rate-history effect date decides which rule applies; with no history every
        // date uses the reset-condition point.
        Date firstAdjustDay = rateAdjustEntry.stream().map(r -> r.getDate("rh_effectdate")).min(Date::compareTo).orElse(null);
        if (EmptyUtil.isEmpty(firstAdjustDay)) {
            confirmCurrRate = compareAndGetRate(plusPointMap, effectDate, loanBill, confirmCurrRate);
        } else {
            if (effectDate.compareTo(firstAdjustDay) < 0) {
                confirmCurrRate = compareAndGetRate(plusPointMap, effectDate, loanBill, confirmCurrRate);
            } else {
                confirmCurrRate = getRateAfterCompare(loanBill, confirmCurrRate);
            }
        }
        return confirmCurrRate;
    }

    /**
     * 按调整周期计算利率重置日
     *
     * @param beginDate           起息日
     * @param endDate             止息日
     * @param rateAdjustCycleType 调整周期类型
     * @param rateAdjustCycle     调整周期
     * @param adjustParam         调整参数
     * @param workCalendarMap     工作日历
     * @return
     */
    private static List<Date> getCycleDateList(Date beginDate, Date endDate, String rateAdjustCycleType, int rateAdjustCycle,
                                               WorkCalendarAdjustParam adjustParam, Map<Date, Boolean> workCalendarMap) {
        // Returns the reset dates from beginDate to endDate inclusive, sorted and without
        // duplicates, optionally moved onto the work calendar. A begin after the end gives an
        // empty list; an unknown cycle type or an empty cycle gives a mutable list with only
        // beginDate.
        if (beginDate.after(endDate)) {
            return Collections.emptyList();
        }
        RateAdjustCycleTypeEnum cycleTypeEnum = RateAdjustCycleTypeEnum.getByValue(rateAdjustCycleType);
        if (cycleTypeEnum == null || EmptyUtil.isEmpty(rateAdjustCycle)) {
            return new ArrayList<>(Collections.singletonList(beginDate));
        }
        Set<Date> cycleDateSet = new TreeSet<>(Date::compareTo);
        LocalDate localBeginDate = DateUtils.date2LocalDate(beginDate);
        LocalDate localEndDate = DateUtils.date2LocalDate(endDate);
        // A cycle of zero counts as one period.
        rateAdjustCycle = rateAdjustCycle == 0 ? 1 : rateAdjustCycle;
        switch (cycleTypeEnum) {
            case D:
                // The loop body is empty. Each update first records the current date, possibly
                // adjusted, and then steps forward. For example, a seven-day cycle from day 1 to
                // day 20 records days 1, 8 and 15.
                for (; localBeginDate.compareTo(localEndDate) <= 0; localBeginDate = getCycleDateByAdjustWorkCalendar
                        (adjustParam, cycleDateSet, localBeginDate, workCalendarMap), localBeginDate = localBeginDate.plusDays(rateAdjustCycle)) {
                }
                break;
            case W:
                for (; localBeginDate.compareTo(localEndDate) <= 0; localBeginDate = getCycleDateByAdjustWorkCalendar
                        (adjustParam, cycleDateSet, localBeginDate, workCalendarMap), localBeginDate = localBeginDate.plusWeeks(rateAdjustCycle)) {
                }
                break;
            case M:
                // Quarter, half-year and year cycles reuse the monthly walk with 3, 6 and 12
                // months per period.
                cycleDateSet = getCycleDateByMonth(adjustParam, workCalendarMap, localBeginDate, localEndDate, rateAdjustCycle, 1);
                break;
            case S:
                cycleDateSet = getCycleDateByMonth(adjustParam, workCalendarMap, localBeginDate, localEndDate, rateAdjustCycle, 3);
                break;
            case H:
                cycleDateSet = getCycleDateByMonth(adjustParam, workCalendarMap, localBeginDate, localEndDate, rateAdjustCycle, 6);
                break;
            case Y:
                cycleDateSet = getCycleDateByMonth(adjustParam, workCalendarMap, localBeginDate, localEndDate, rateAdjustCycle, 12);
                break;
            default:
                cycleDateSet = Collections.singleton(beginDate);
                break;
        }
        return new ArrayList<>(cycleDateSet);
    }

    private static Set<Date> getCycleDateByMonth(WorkCalendarAdjustParam adjustParam, Map<Date, Boolean> workCalendarMap,
                                                 LocalDate localBeginDate, LocalDate localEndDate, int rateAdjustCycle, int months) {
        Set<Date> cycleDateSet = new TreeSet<>(Date::compareTo);
        // day remembers the target day of month, so short months clamp and longer months return to
        // it. For example, starting on the 31st monthly, the next month of 28 days gives the 28th
        // and the month after gives the 31st again.
        int day = localBeginDate.getDayOfMonth();
        for (; localBeginDate.compareTo(localEndDate) <= 0; localBeginDate = localBeginDate.plusMonths
                ((long) months * rateAdjustCycle), localBeginDate = localBeginDate.withDayOfMonth(Math.min(localBeginDate.lengthOfMonth(), day))) {
            localBeginDate = getCycleDateByAdjustWorkCalendar(adjustParam, cycleDateSet, localBeginDate, workCalendarMap);
            // 如果是按固定日，更新day
            if (adjustParam != null && adjustParam.getRateCycleWay() == RateCycleWayEnum.FixCycle) {
                day = localBeginDate.getDayOfMonth();
                if (localBeginDate.getDayOfMonth() == localBeginDate.lengthOfMonth()) {
                    day = 31;
                }
            }
        }
        return cycleDateSet;
    }

    private static LocalDate getCycleDateByAdjustWorkCalendar(WorkCalendarAdjustParam adjustParam, Set<Date> cycleDateSet, LocalDate localBeginDate, Map<Date, Boolean> workCalendarMap) {
        // Records the reset date, moved onto a work day when the param allows adjustment. A null
        // param records the raw date.
        Date bizDate = DateUtils.localDate2Date(localBeginDate);
        if (adjustParam != null && adjustParam.isCanAdjust()) {
            AdjustMethodEnum adjustMethod = adjustParam.getAdjustMethod();
            // 真实重置日
            Map<Date, Date> adjustDateMap = TermHelper.callAdjustSettleDate(workCalendarMap, bizDate, bizDate, adjustMethod);
            bizDate = adjustDateMap.get(bizDate);
            // Only a fixed cycle with a method other than ad_forward continues stepping from the
            // moved date; otherwise the next step starts from the unadjusted date.
            if (adjustParam.getRateCycleWay() == RateCycleWayEnum.FixCycle && adjustMethod != AdjustMethodEnum.ad_forward) {
                localBeginDate = DateUtils.date2LocalDate(bizDate);
            }
        }
        cycleDateSet.add(bizDate);
        return localBeginDate;
    }

    private static void dealRowAdjustRateByDeadline(List<RateAdjustBean> rateAdjustBeanList, FloatRateCalBean floatRateSegBean, Date beginConfirmDate, Date endConfirmDate, BigDecimal rateFloat) {
        // Adds a row at each quote change strictly inside the segment. It relies on index 0 being
        // the start row that dealNewRowAdjustRate has just added.
        logger.info("floatRateSegBean.getRefrateNum()  ..." + floatRateSegBean.getRefrateNum() + beginConfirmDate + endConfirmDate);
        Map<Date, BigDecimal> rateDatas = MarketDataServiceHelper.referRate(floatRateSegBean.getRefrateNum(), beginConfirmDate, endConfirmDate);
        logger.info("rateDatas  ..." + rateDatas);
        // An empty quote result for the range throws KDBizException.
        validRateExists(rateDatas);
        Map<Date, BigDecimal> deadLineRates = new TreeMap<>(Date::compareTo);
        for (Map.Entry<Date, BigDecimal> entry : rateDatas.entrySet()) {
            Date key = entry.getKey();
            if (key.compareTo(beginConfirmDate) <= 0 || key.compareTo(endConfirmDate) >= 0) {
                continue;
            }
            deadLineRates.put(key, entry.getValue());
        }
        if (EmptyUtil.isEmpty(deadLineRates)) {
            return;
        }
        // Comparison starts from the start row's reference quote, its rate minus the float. For
        // example, starting at 3.45 with later quotes of 3.45, 3.40 and 3.40, only the first 3.40
        // date gets a row, at 3.40 plus the float.
        BigDecimal lastRefRate = rateAdjustBeanList.get(0).getYearRate().subtract(rateFloat);
        for (Map.Entry<Date, BigDecimal> entry : deadLineRates.entrySet()) {
            if (entry.getValue().compareTo(lastRefRate) == 0) {
                continue;
            }
            lastRefRate = entry.getValue();
            Date confirmDate = entry.getKey();
            definListAdd(rateAdjustBeanList, new RateAdjustBean(confirmDate, confirmDate, lastRefRate.add(rateFloat)));
        }
    }

    private static void definListAdd(List<RateAdjustBean> rateAdjustBeanList, RateAdjustBean needAddObj) {
        // Adds a bean after removing every bean with the same effect date, so each date keeps
        // exactly one rate and the newest call wins.
        if (EmptyUtil.isNoEmpty(rateAdjustBeanList)) {
            List<RateAdjustBean> theSameRateAdjusts = rateAdjustBeanList.stream()
                    .filter(o -> o.getEffectDate().compareTo(needAddObj.getEffectDate()) == 0)
                    .collect(Collectors.toList());
            if (EmptyUtil.isNoEmpty(theSameRateAdjusts)) {
                rateAdjustBeanList.removeAll(theSameRateAdjusts);
            }
        }
        rateAdjustBeanList.add(needAddObj);
    }

    private static void definListAdd4Bond(List<RateAdjustBean> rateAdjustBeanList, RateAdjustBean needAddObj, Date startDate) {
        // Once the list holds beans, a bean dated before the segment start is ignored; otherwise
        // it replaces same-date beans like definListAdd. An empty list accepts the bean
        // unconditionally.
        if (EmptyUtil.isNoEmpty(rateAdjustBeanList)) {
            if (startDate.compareTo(needAddObj.getEffectDate()) <= 0) {
                List<RateAdjustBean> theSameRateAdjusts = rateAdjustBeanList.stream()
                        .filter(o -> o.getEffectDate().compareTo(needAddObj.getEffectDate()) == 0)
                        .collect(Collectors.toList());
                if (EmptyUtil.isNoEmpty(theSameRateAdjusts)) {
                    rateAdjustBeanList.removeAll(theSameRateAdjusts);
                }
                rateAdjustBeanList.add(needAddObj);
            }
        } else {
            rateAdjustBeanList.add(needAddObj);
        }
    }

    public static BigDecimal getLoanDateYearRate(DynamicObject loanBill, Date loanDate) {
        // Returns the reference quote on loanDate plus the signed float, with the float rounded
        // half-up to six decimals. For example, a quote of 3.45 with ADD and 50 gives 3.95. A
        // missing reference rate, date or quote returns zero.
        DynamicObject refindex = loanBill.getDynamicObject("referencerate");
        if (EmptyUtil.isNoEmpty(refindex) && EmptyUtil.isNoEmpty(loanDate)) {

            Map<Date, BigDecimal> rateDatas = MarketDataServiceHelper.referRate(refindex.getString("number"), loanDate, loanDate);
            if (EmptyUtil.isEmpty(rateDatas) || rateDatas.size() == 0) {
                return BigDecimal.ZERO;
            }
            String rateSign = loanBill.getString("ratesign");
            BigDecimal rateFloatPoint = loanBill.getBigDecimal("ratefloatpoint");
            BigDecimal rateFloat = rateFloatPoint.divide(Constants.ONE_HUNDRED, 6, BigDecimal.ROUND_HALF_UP);
            if (RateSignEnum.SUBTRACT.getValue().equals(rateSign)) {
                rateFloat = rateFloat.negate();
            }
            return rateDatas.values().stream().findFirst().get().add(rateFloat);
        } else {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 判断当前单据支持重置操作
     *
     * @param loanBillDo
     * @return true - 支持；false不支持；
     */
    public static boolean isCanRateAdjustOp(DynamicObject loanBillDo) {
        // Bills not yet loaded from the database cannot be reset; for loaded bills, only an empty
        // error list allows the reset.
        if (!loanBillDo.getDataEntityState().getFromDatabase()) {
            return false;
        }
        List<String> errorList = validCanRateAdjustOp(loanBillDo);
        if (CollectionUtils.isEmpty(errorList) && errorList.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 校验当前单据是否支持重置操作
     * 1、债权人类型不能是结算中心
     * 2、提款类型不能是结清
     * 3、利率生息方式==浮动利率； 利率调整方式==手动调整
     * 4、下游利息单、利息预提单须为保存态
     *
     * @param loanBillDo
     * @return
     */
    public static List<String> validCanRateAdjustOp(DynamicObject loanBillDo) {
        //按数据来源获取提示信息
        AbstractBizResource bizResource = new BizResourceFactory().getBizResource(loanBillDo.getString("datasource"));
        if (CreditorTypeEnum.SETTLECENTER.getValue().equals(loanBillDo.getString("creditortype"))) {
            return Collections.singletonList(bizResource.getCreditorAdjustVolidError());
        }
        if (DrawTypeEnum.CLOSEOUT.getValue().equals(loanBillDo.getString("drawtype"))) {
            return Collections.singletonList(bizResource.getAdjustOpVolidError());
        }
        List<String> errorMsg = new ArrayList<>(16);
        if (!InterestTypeEnum.FLOAT.getValue().equals(loanBillDo.getString("interesttype")) || !RateAdjustStyleEnum.HAND.getValue().equals(loanBillDo.getString("rateadjuststyle"))) {
            errorMsg.add(bizResource.getAdjustVolidError());
        }

        // Downstream bills are found through BFTrackerServiceHelper. With none, only the
        // interest-type message, if any, is returned.
        Map<String, HashSet<Long>> targetBills = BFTrackerServiceHelper.findTargetBills("cfm_loanbill", new Long[]{loanBillDo.getLong("id")});
        if (EmptyUtil.isEmpty(targetBills) || targetBills.size() <= 0) {
            return errorMsg;
        }

        errorMsg.addAll(dealTargetBill(targetBills, "cfm_interestbill"));
        errorMsg.addAll(dealTargetBill(targetBills, "cfm_preinterestbill"));
        return errorMsg;
    }

    private static List<String> dealTargetBill(Map<String, HashSet<Long>> targetBills, String entityCode) {
        // Collects target ids whose entity key matches entityCode ignoring case. Any bill among
        // them that is not in saved status produces one message naming the bill kind.
        List<Long> interestIds = targetBills.entrySet().stream()
                .filter(o -> entityCode.equalsIgnoreCase(o.getKey())).map(Map.Entry::getValue)
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
        if (EmptyUtil.isNoEmpty(interestIds)) {
            DynamicObjectCollection interestbillDOs = QueryServiceHelper.query(entityCode,
                    String.join(",", "billstatus", "datasource"),
                    new QFilter[]{new QFilter("id", "in", interestIds)});
            long count = interestbillDOs.stream()
                    .filter(o -> !BillStatusEnum.SAVE.getValue().equalsIgnoreCase(o.getString("billstatus"))).count();
            if (count > 0) {
                String entityName = ResManager.loadKDString("利息单", "CfmRateAdjustHelper_4", "tmc-cfm-common", new Object[0]);
                // The datasource of the first returned row picks the name used for investment
                // data, and a pre-interest entity code overrides it.
                String dataSource = interestbillDOs.get(0).getString("datasource");
                if (DataSourceEnum.INVEST.getValue().equals(dataSource)) {
                    entityName = ResManager.loadKDString("收息单", "CfmRateAdjustHelper_7", "tmc-cfm-common", new Object[0]);
                }
                if ("cfm_preinterestbill".equalsIgnoreCase(entityCode)) {
                    entityName = ResManager.loadKDString("利息预提单", "CfmRateAdjustHelper_5", "tmc-cfm-common", new Object[0]);
                }
                return Collections.singletonList(String.format(ResManager.loadKDString("该利率重置记录已被%s使用，不能进行利率重置操作", "CfmRateAdjustHelper_23", "tmc-cfm-common", new Object[0]), entityName));
            }
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * 获取到生效日的利率
     *
     * @param refRates
     * @param confirmDate
     * @param rateFloat
     * @return
     */
    private static BigDecimal getEffectYearRate(TreeMap<Date, BigDecimal> refRates, Date confirmDate, BigDecimal rateFloat) {
        // Uses the latest quote on or before the given date plus the float; with no earlier quote
        // it returns zero without the float.
        Map.Entry<Date, BigDecimal> entry = refRates.floorEntry(confirmDate);
        return entry != null ? entry.getValue().add(rateFloat) : BigDecimal.ZERO;
    }


    public static void autoFillResetConditionEntry(DynamicObject loanBill) {
        // Rebuilds the reset-condition entry with one row per rate adjustment row, copying effect
        // dates with seq from 1. An agreed-rate draw without rate rows gets one row from
        // buildOneRow.
        DynamicObjectCollection resetConEntry = loanBill.getDynamicObjectCollection("condition_entry_er");
        DynamicObjectCollection rateAdjustEntry = loanBill.getDynamicObjectCollection("rateadjust_entry");
        resetConEntry.clear();
        int seq = 1;
        for (DynamicObject row : rateAdjustEntry) {
            DynamicObject rateAdjustEntryDo = resetConEntry.addNew();
            rateAdjustEntryDo.set("seq", seq++);
            rateAdjustEntryDo.set("effectdate_er", row.getDate("ra_effectdate"));
        }
        if (StringUtils.equals(InterestTypeEnum.AGREE.getValue(), loanBill.getString("interesttype")) && EmptyUtil.isEmpty(rateAdjustEntry)) {
            buildOneRow(loanBill, resetConEntry);
        }
    }

    public static void buildOneRow(DynamicObject loanBill, DynamicObjectCollection resetConEntry) {
        // The single row is dated on the earlier of startintdate and bizdate, and both must be
        // set.
        Date bizDate = loanBill.getDate("bizdate");
        Date startIntDate = loanBill.getDate("startintdate");
        startIntDate = startIntDate.before(bizDate) ? startIntDate: bizDate;
        DynamicObject rateAdjustEntryDo = resetConEntry.addNew();
        rateAdjustEntryDo.set("seq", 1);
        rateAdjustEntryDo.set("effectdate_er", startIntDate);
    }

    public static List<Date> getDateRange(IDataModel model) {
        // Reset dates for the rate jump schedule run from the earlier of startintdate and bizdate
        // to expiredate, or to DateUtils.getCommonMaxDate when expiredate is empty, with no
        // calendar adjustment. ratejumpcycleval is unboxed to int, so it must be set.
        Date startDate = (Date)model.getValue("startintdate");
        Date loanDate = (Date)model.getValue("bizdate");
        if (EmptyUtil.isNoEmpty(loanDate) && loanDate.before(startDate)) {
            startDate = loanDate;
        }
        Date endDate = (Date)model.getValue("expiredate");
        if (EmptyUtil.isEmpty(endDate)) {
            endDate = DateUtils.getCommonMaxDate();
        }
        String cycleType = (String)model.getValue("ratejumpcyclekey");
        Integer cycleVal = (Integer)model.getValue("ratejumpcycleval");
        return getCycleDateList(startDate, endDate, cycleType, cycleVal, null, null);
    }

    public static List<Map<String, Object>> buildEntryFields(IDataModel model, List<Date> list) {
        // Row i gets a plus point of ratejumpperpoint times i, with the first row always zero,
        // then limited by ceiling and floor expressed in points. For example, with a step of 50,
        // loanrate 4.0 and rateceil 6.0, the cap is 200, so row 5 gets 200 instead of 250; with
        // ratefloor 3.0 the lower bound is -100.
        List<Map<String, Object>> fieldList = new ArrayList<>(list.size());
        BigDecimal jumpPoint = (BigDecimal) model.getValue("ratejumpperpoint");
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> fieldMap = new HashMap<>(2);
            Date effectDate = list.get(i);
            fieldMap.put("effectdate_er", effectDate);
            BigDecimal plusPoint = jumpPoint.multiply(BigDecimal.valueOf(i));
            if (i > 0) {
                BigDecimal rateCeil = (BigDecimal) model.getValue("rateceil");
                BigDecimal loanRate = (BigDecimal) model.getValue("loanrate");
                if (!EmptyUtil.isAnyoneEmpty(new Object[]{rateCeil, loanRate})) {
                    BigDecimal ceilPoint = rateCeil.subtract(loanRate).multiply(Constants.ONE_HUNDRED);
                    plusPoint = plusPoint.compareTo(ceilPoint) <= 0 ? plusPoint : ceilPoint;
                }
                BigDecimal rateFloor = (BigDecimal) model.getValue("ratefloor");
                if (!EmptyUtil.isAnyoneEmpty(new Object[]{rateFloor, loanRate})) {
                    BigDecimal floorPoint = rateFloor.subtract(loanRate).multiply(Constants.ONE_HUNDRED);
                    plusPoint = plusPoint.compareTo(floorPoint) >= 0 ? plusPoint : floorPoint;
                }
            }
            fieldMap.put("pluspoint_er", plusPoint);
            fieldList.add(fieldMap);
        }
        return fieldList;
    }

    private static void buildRateAdjustEntry(List<RateAdjustBean> rateAdjustBeanList, DynamicObject loanbill, Date actStartDate,
                                             Date firstAdjustDay, BigDecimal preAdjustRate) {
        DynamicObjectCollection resetEntry = loanbill.getDynamicObjectCollection("condition_entry_er");

        final BigDecimal rate = preAdjustRate != null ? preAdjustRate : loanbill.getBigDecimal("loanrate");
        BigDecimal comparedRate = getRateAfterCompare(loanbill, rate);
        definListAdd(rateAdjustBeanList, new RateAdjustBean(actStartDate, actStartDate, comparedRate));
        Map<Date, BigDecimal> resetMap = resetEntry.stream().collect(Collectors.toMap(r -> r.getDate("effectdate_er"), r -> r.getBigDecimal("pluspoint_er")));
        TreeSet<Date> newSet = new TreeSet<>(Date::compareTo);
        newSet.addAll(resetMap.keySet());
        Iterator<Date> ite = newSet.iterator();
        while (ite.hasNext()) {
            Date effectDate = ite.next();
            // When firstAdjustDay is given, reset dates on or after it stop the loop, leaving
            // later dates to the manual adjustment rows.
            if (EmptyUtil.isNoEmpty(firstAdjustDay) && effectDate.compareTo(firstAdjustDay) >= 0) {
                break;
            }
            BigDecimal plusPoint = resetMap.getOrDefault(effectDate, BigDecimal.ZERO).divide(Constants.ONE_HUNDRED, 10, BigDecimal.ROUND_HALF_UP);
            BigDecimal yearRate = preAdjustRate != null ? preAdjustRate : loanbill.getBigDecimal("loanrate");
            BigDecimal finalRate = getRateAfterCompare(loanbill, yearRate.add(plusPoint));
            definListAdd(rateAdjustBeanList, new RateAdjustBean(effectDate, effectDate, finalRate));
        }
    }

    /**
     * 获取合同下已审核且已设置加减点的债券提款数量
     *
     * @param selectedId
     * @return
     */
    public static long getLoanBondBillNum(long selectedId) {
        // Counts audited bond draws under the contract whose issetpluspoint flag is true.
        QFilter contractFilter = new QFilter("loancontractbill", "=", selectedId);
        contractFilter.and("billstatus", "=", BillStatusEnum.AUDIT.getValue());
        DynamicObjectCollection loanBillCols = QueryServiceHelper.query("cfm_loanbill_bond", "issetpluspoint", contractFilter.toArray());
        return loanBillCols.stream().filter(r -> r.getBoolean("issetpluspoint")).count();
    }

    /**
     * 判断是不是永续债
     *
     * @param loanbill
     * @return
     */
    public static boolean isPerpetualBond(DynamicObject loanbill) {
        boolean isPerpetual = false;
        // Only cfm_loanbill_bond objects can be perpetual. The flag comes from finproduct's
        // perpetualbond, and a draw without a finproduct is not perpetual.
        if (!StringUtils.equals("cfm_loanbill_bond", loanbill.getDynamicObjectType().getName())) {
            return isPerpetual;
        }
        Optional<Boolean> perpetualbondOpt = Optional.ofNullable(loanbill.getDynamicObject("finproduct")).map(r -> r.getBoolean("perpetualbond"));
        if (perpetualbondOpt.isPresent()) {
            isPerpetual = perpetualbondOpt.get();
        }
        return isPerpetual;
    }

    /**
     * 比较并获取利率
     *
     * @param plusPointMap
     * @param effectDate
     * @param loanBill
     * @param confirmCurrRate
     * @return
     */
    public static BigDecimal compareAndGetRate(Map<Date, BigDecimal> plusPointMap, Date effectDate, DynamicObject loanBill, BigDecimal confirmCurrRate) {
        // Adds the reset-condition point for that exact date, zero when the date has no row, then
        // clamps.
        BigDecimal addRate = plusPointMap.getOrDefault(effectDate, BigDecimal.ZERO).divide(Constants.ONE_HUNDRED, 10, BigDecimal.ROUND_HALF_UP);
        confirmCurrRate = confirmCurrRate.add(addRate);
        return getRateAfterCompare(loanBill, confirmCurrRate);
    }

    /**
     * 和上下限进行比较
     *
     * @return
     */
    public static BigDecimal getRateAfterCompare(DynamicObject loanBill, BigDecimal confirmCurrRate) {
        // Raises the rate to the floor, then lowers it to the ceiling; empty bounds are skipped.
        // For example, with floor 3.00 and ceiling 5.00, 2.80 becomes 3.00 and 5.60 becomes 5.00.
        // If the floor exceeds the ceiling, the ceiling wins because it is applied last.
        BigDecimal rateFloor = loanBill.getBigDecimal("ratefloor");
        if (EmptyUtil.isNoEmpty(rateFloor)) {
            confirmCurrRate = confirmCurrRate.compareTo(rateFloor) >= 0 ? confirmCurrRate : rateFloor;
        }
        BigDecimal rateCeil = loanBill.getBigDecimal("rateceil");
        if (EmptyUtil.isNoEmpty(rateCeil)) {
            confirmCurrRate = confirmCurrRate.compareTo(rateCeil) <= 0 ? confirmCurrRate : rateCeil;
        }
        return confirmCurrRate;
    }

    /**
     * 根据利率调整分录重新插入重置条件分录
     *
     * @param loanBill
     */
    public static void reInsertResetConditionEntry(DynamicObject loanBill) {
        // Same row rebuild as autoFillResetConditionEntry without the agreed-rate fallback,
        // followed by an immediate save of the draw through SaveServiceHelper.
        DynamicObjectCollection resetConEntry = loanBill.getDynamicObjectCollection("condition_entry_er");
        DynamicObjectCollection rateAdjustEntry = loanBill.getDynamicObjectCollection("rateadjust_entry");
        resetConEntry.clear();
        int seq = 1;
        for (DynamicObject row : rateAdjustEntry) {
            DynamicObject rateAdjustEntryDo = resetConEntry.addNew();
            rateAdjustEntryDo.set("seq", seq++);
            rateAdjustEntryDo.set("effectdate_er", row.getDate("ra_effectdate"));
        }
        SaveServiceHelper.save(new DynamicObject[]{loanBill});
    }

    /**
     * 获取按利率重置日的确认日
     *
     * @param workCalendarMap
     * @param rateResetDays
     * @param confirmDate
     * @return
     */
    public static Date getConfirmDateByRateRestDays(Map<Date, Boolean> workCalendarMap, int rateResetDays, Date confirmDate) {
        // Steps back one day at a time and counts only the days TermHelper.isWorkDay accepts. For
        // example, if weekends are not work days, two days before a Monday gives the previous
        // Thursday.
        int resetDays = rateResetDays;
        while (resetDays > 0) {
            confirmDate = DateUtils.getLastDay(confirmDate, 1);
            if (TermHelper.isWorkDay(workCalendarMap, confirmDate)) {
                resetDays--;
            }
        }
        return confirmDate;
    }



    /**
     * 获取合同下由约定利率转为浮动的利率调整单
     *
     * @param loanBill
     * @return
     */
    public static DynamicObjectCollection getRateChangeAdjustBills(DynamicObject loanBill) {
        // Returns audited bills on the draw's contract that converted an agreed rate to floating.
        // No order is set, so callers that read the first row get whichever row the query returns
        // first.
        DynamicObject loanContractBill = loanBill.getDynamicObject("loancontractbill");
        QFilter adjustFilter = new QFilter("billstatus", "=", BillStatusEnum.AUDIT.getValue());
        adjustFilter.and(new QFilter("loancontractbill", "=", loanContractBill.getPkValue()));
        adjustFilter.and(new QFilter("isadjusttofloat", "=", true));
        adjustFilter.and(new QFilter("beforeinteresttype", "=", InterestTypeEnum.AGREE.getValue()));
        return QueryServiceHelper.query("cfm_rateadjustbill", "id, adjusteffectdate", new QFilter[]{adjustFilter});
    }




}
