/*
 * Static helpers used by loan bill forms and operations: they push a loan bill to its interest or
 * repayment bill, validate bond rate limits and key-field edits, and compute undrawn and unrepaid
 * amounts. They also build the work-calendar date-adjustment parameter, drive the automatic
 * write-off, red write-off and reversal of pre-interest bills by running named operations with
 * option variables, and build F7 list filters for currency and product factory. Apart from the
 * logger there is no shared state. The red write-off pair is linked through the triggering
 * pre-interest bill's id, which is used as the batch id. Both F7 filters take the organisation's
 * base currency from getCasBaseCurrency.
 */
package kd.tmc.cfm.common.helper;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tmc.cfm.common.constant.CfmBizConstant;
import kd.tmc.cfm.common.enums.BizTypeEnum;
import kd.tmc.cfm.common.enums.BondTypeEnum;
import kd.tmc.cfm.common.enums.PreIntOperateTypeEnum;
import kd.tmc.cfm.common.enums.ProductFactoryCcyRuleEnum;
import kd.tmc.cfm.common.enums.WriteOffStatusEnum;
import kd.tmc.cfm.common.helper.op.repaymentbill.RepaymentBillDAOHelper;
import kd.tmc.fbp.common.enums.AdjustMethodEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.enums.CreditorTypeEnum;
import kd.tmc.fbp.common.enums.InterestTypeEnum;
import kd.tmc.fbp.common.enums.InterestbillctgEnum;
import kd.tmc.fbp.common.enums.RateCycleWayEnum;
import kd.tmc.fbp.common.enums.SettleIntModeEnum;
import kd.tmc.fbp.common.helper.TmcBotpHelper;
import kd.tmc.fbp.common.helper.TmcBusinessBaseHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;
import kd.tmc.fbp.common.helper.TmcViewInputHelper;
import kd.tmc.fbp.common.model.interest.WorkCalendarAdjustParam;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * <p> 贷款单服务方法</p>
 *
 */
public class LoanBillHelper {

    /**
     * Logs the id lists of the red write-off and reversal batches, and the product factory filter
     * text.
     */
    private static final Log logger = LogFactory.getLog(LoanBillHelper.class);

    /**
     * 下推计息单
     *
     * @param view   贷款单视图
     * @param loanId 贷款单id
     */
    public static void pushInterestBill(IFormView view, Long loanId) {
        // Defaults cover the plain loan layout: a form id not matched below pushes cfm_loanbill
        // into cfm_interestbill. Bank and entrust layouts change only the target layout. Bond
        // layouts also switch the source entity, and cim or ifm layouts switch both the source and
        // the target entity.
        String srcLayoutFormId = CfmBillCommonHelper.getFormIdByShowParameter(view);
        String targetLayoutFormId = "cfm_interestbill";
        String targetEntityNumber = "cfm_interestbill";
        String srcEntityNumber = "cfm_loanbill";

        if ("cfm_loanbill_b_l".equals(srcLayoutFormId)) {
            targetLayoutFormId = "cfm_interestbill_b";
        } else if ("cfm_loanbill_e_l".equals(srcLayoutFormId)) {
            targetLayoutFormId = "cfm_interestbill_e";
        } else if ("cfm_loanbill_bond".equals(srcLayoutFormId)) {
            srcEntityNumber = "cfm_loanbill_bond";
            targetLayoutFormId = "cfm_interestbill_bond";
        } else if ("cim_invest_loanbill".equals(srcLayoutFormId)) {
            srcEntityNumber = "cim_invest_loanbill";
            targetLayoutFormId = "cim_invest_interestbill";
            targetEntityNumber = "cim_invest_interestbill";
        } else if ("ifm_loanbill".equals(srcLayoutFormId)) {
            srcEntityNumber = "ifm_loanbill";
            targetLayoutFormId = "ifm_interestbill";
            targetEntityNumber = "ifm_interestbill";
        }
        // The source layout id read from the view is passed on unchanged; only the entity numbers
        // and the target layout vary.
        TmcBotpHelper.doPush(view, loanId, srcEntityNumber, targetEntityNumber, srcLayoutFormId, targetLayoutFormId);
    }

    /**
     * 下推还款单
     *
     * @param view
     * @param loanId
     */
    public static void pushRepaymentbill(IFormView view, Long loanId) {
        //下推还款单根据来源表单及贷款业务类型区分还款单布局
        DynamicObject loanBill = TmcDataServiceHelper.loadSingle(loanId, "cfm_loanbill", "id,loantype,loancontractbill");
        // The bill is always loaded from cfm_loanbill and only loantype is used. Because the
        // form-id prefix checks run first, loantype decides the target only for cfm layouts.
        String srcEntityNumber = "cfm_loanbill";
        String srcLayoutFormId = CfmBillCommonHelper.getFormIdByShowParameter(view);
        String targetEntityNumber = "cfm_repaymentbill";
        // Default target, kept for any cfm loan type not matched below.
        String targetLayoutFormId = "cfm_repaymentbill_b_l";

        String biztype = loanBill.getString("loantype");
        // Prefix checks win over the loan type, so a form id such as cim_invest_loanbill goes to
        // cim_invest_repaybill whatever its loantype.
        if (srcLayoutFormId.startsWith("cim")){
            srcEntityNumber = "cim_invest_loanbill";
            targetEntityNumber = "cim_invest_repaybill";
            targetLayoutFormId = "cim_invest_repaybill";
        }else if (srcLayoutFormId.startsWith("ifm")){
            srcEntityNumber = "ifm_loanbill";
            targetEntityNumber = "ifm_repaymentbill";
            targetLayoutFormId = "ifm_repaymentbill";
        }else if(BizTypeEnum.BOND.getValue().equals(biztype)){
            srcEntityNumber = "cfm_loanbill_bond";
            targetEntityNumber = "cfm_repaymentbill";
            targetLayoutFormId = "cfm_repaymentbill_bond";
        }else if(BizTypeEnum.ENTRUST.getValue().equals(biztype)||BizTypeEnum.EC.getValue().equals(biztype)){
            targetLayoutFormId = "cfm_repaymentbill_e_l";
        }
        TmcBotpHelper.doPush(view, loanId, srcEntityNumber, targetEntityNumber, srcLayoutFormId, targetLayoutFormId);
    }

    /**
     * 判断是否为贷款单(债券类)且金融产品为永续债(即无固定到期日)且到期日未填写
     *
     * @param view
     * @param model
     * @return
     */
    public static boolean isLoanBillBondAndExpireDateNull(IFormView view, IDataModel model) {
        // An empty financial product returns false before the form id is checked.
        DynamicObject finProduct = (DynamicObject) model.getValue("finproduct");
        if (EmptyUtil.isEmpty(finProduct)) {
            return false;
        }
        // True only when all three hold: the form id is exactly cfm_loanbill_bond, the product's
        // perpetualbond flag is set, and expiredate is empty.
        return StringUtils.equals("cfm_loanbill_bond", view.getFormShowParameter().getFormId())
                && finProduct.getBoolean("perpetualbond")
                && EmptyUtil.isEmpty(model.getValue("expiredate"));
    }

    /**
     * 判断是否为贷款单(债券类)且金融产品为永续债(即无固定到期日)
     *
     * @param view
     * @param model
     * @return
     */
    public static boolean isLoanBillBondAndPerpetual(IFormView view, IDataModel model) {
        // Same as the method above without the expiry-date condition.
        DynamicObject finProduct = (DynamicObject) model.getValue("finproduct");
        if (EmptyUtil.isEmpty(finProduct)) {
            return false;
        }
        return StringUtils.equals("cfm_loanbill_bond", view.getFormShowParameter().getFormId())
                && finProduct.getBoolean("perpetualbond");
    }

    /**
     * Form-independent variant that reads only the product's perpetualbond flag and returns false
     * for an empty product.
     */
    public static boolean isLoanBillBondAndPerpetual(DynamicObject finProduct) {
        if (EmptyUtil.isEmpty(finProduct)) {
            return false;
        }
        return finProduct.getBoolean("perpetualbond");
    }

    /**
     * 利率校验（利率上限要大于利率下限，利率上限要大于等于固定息票利率，利率下限要大于等于固定息票利率）
     *
     * @param evt
     * @param view
     * @param model
     */
    public static void validateRateRangeLimit(BeforeDoOperationEventArgs evt, IFormView view, IDataModel model) {
        // 利率上限校验--利率上限需要大于利率下限
        BigDecimal rateCeil = (BigDecimal) model.getValue("rateceil");
        // The checks do not stop at the first failure. Each failed rule shows its own tip and
        // cancels the operation, so one save can show up to three tips.
        BigDecimal rateFloor = (BigDecimal) model.getValue("ratefloor");
        // Runs only when both limits are filled. Equal limits fail because the ceiling must be
        // strictly greater; for example, 5 and 5 is rejected.
        if (!EmptyUtil.isAnyoneEmpty(new Object[]{rateCeil, rateFloor}) && rateCeil.compareTo(rateFloor) <= 0) {
            view.showTipNotification(ResManager.loadKDString("利率上限需大于利率下限。", "LoanBillHelper_2", "tmc-cfm-common", new Object[0]));
            evt.setCancel(true);
        }
        // 利率上限校验--利率上限需要大于等于固定息票利率
        BigDecimal loanRate = (BigDecimal) model.getValue("loanrate");
        // Without a coupon rate the two coupon comparisons below are skipped, but the
        // ceiling-versus-floor check above has already run.
        if (EmptyUtil.isEmpty(loanRate)) {
            return;
        }
        // Equality passes: ceiling 4.5 with loanrate 4.5 is accepted, and ceiling 4.0 with
        // loanrate 4.5 cancels.
        if (EmptyUtil.isNoEmpty(rateCeil) && rateCeil.compareTo(loanRate) < 0) {
            view.showTipNotification(ResManager.loadKDString("利率上限需大于等于固定息票利率。", "LoanBillHelper_3", "tmc-cfm-common", new Object[0]));
            evt.setCancel(true);
        }
        // 利率下限校验--利率下限需要大于等于固定息票利率
        if (EmptyUtil.isNoEmpty(rateFloor) && rateFloor.compareTo(loanRate) < 0) {
            view.showTipNotification(ResManager.loadKDString("利率下限需大于等于固定息票利率。", "LoanBillHelper_4", "tmc-cfm-common", new Object[0]));
            evt.setCancel(true);
        }
    }

    /**
     * 融资模型是否采用SOFR利率模式
     *
     * @param loanBill
     * @return
     */
    public static boolean isSofrRate(DynamicObject loanBill) {
        // Delegates to ProductFactoryHelper with the bill's productfactory reference; the two
        // checks below follow the same pattern.
        return ProductFactoryHelper.isSofrRate(loanBill.getDynamicObject("productfactory"));
    }

    /**
     * 融资模型的利率是否为观察模式
     *
     * @param loanBill
     * @return
     */
    public static boolean isObserve(DynamicObject loanBill) {
        return ProductFactoryHelper.isObserve(loanBill.getDynamicObject("productfactory"));
    }

    /**
     * 融资模型的利率是否后置
     *
     * @param loanBill
     * @return
     */
    public static boolean isPostposition(DynamicObject loanBill) {
        return ProductFactoryHelper.isPostposition(loanBill.getDynamicObject("productfactory"));
    }


    /**
     * 判断关键字段是否变更
     *
     * @param model
     * @return
     */
    public static boolean judgeDataIsChanged(IDataModel model) {
        //获取数据库修改之前的值
        DynamicObject bondBill  = TmcDataServiceHelper.loadSingle("cfm_loanbill_bond",
                "bizdate,startintdate,expiredate,rateadjustdate,rateadjustcycletype,rateadjustcycle,interesttype",
                new QFilter[]{new QFilter("id", "=", model.getDataEntity().getPkValue())});
        // Compares the stored bond bill with the values now in the model. When no stored row
        // matches the model's pk, nothing counts as changed.
        if (EmptyUtil.isEmpty(bondBill)) {
            return false;
        }
        //浮动利率
        if (StringUtils.equals(InterestTypeEnum.FLOAT.getValue(), bondBill.getString("interesttype"))) {
            Date oldIntDate = bondBill.getDate("startintdate");
            Date newIntDate = (Date) model.getValue("startintdate");
            // A pair counts only when both dates are present, so clearing a date or filling an
            // empty one is not a change. Date.compareTo compares milliseconds, so a different time
            // of day does count.
            if (EmptyUtil.isNoEmpty(oldIntDate) && EmptyUtil.isNoEmpty(newIntDate) && oldIntDate.compareTo(newIntDate) != 0) {
                return true;
            }
            Date oldExpireDate = bondBill.getDate("expiredate");
            Date newExpireDate = (Date) model.getValue("expiredate");
            if (EmptyUtil.isNoEmpty(oldExpireDate) && EmptyUtil.isNoEmpty(newExpireDate) && oldExpireDate.compareTo(newExpireDate) != 0) {
                return true;
            }
            Date oldRateAdjustDate = bondBill.getDate("rateadjustdate");
            Date newRateAdjustDate = (Date) model.getValue("rateadjustdate");
            if (EmptyUtil.isNoEmpty(oldRateAdjustDate) && EmptyUtil.isNoEmpty(newRateAdjustDate) && oldRateAdjustDate.compareTo(newRateAdjustDate) != 0) {
                return true;
            }
            String oldAdjustCycleKey = bondBill.getString("rateadjustcycletype");
            String newAdjustCycleKey = (String) model.getValue("rateadjustcycletype");
            // Cycle types follow the same rule: both values must be filled and differ.
            if (EmptyUtil.isNoEmpty(oldAdjustCycleKey) && EmptyUtil.isNoEmpty(newAdjustCycleKey) && !oldAdjustCycleKey.equals(newAdjustCycleKey)) {
                return true;
            }
            int oldAdjustCycleVal = bondBill.getInt("rateadjustcycle");
            // The cycle count is compared without the empty guard used for the other fields; the
            // model value is unboxed from Integer.
            int newAdjustCycleVal = (Integer) model.getValue("rateadjustcycle");
            if (oldAdjustCycleVal != newAdjustCycleVal) {
                return true;
            }
        } else {//固定利率或协议利率
            Date oldBizDate = bondBill.getDate("bizdate");
            Date oldIntDate = bondBill.getDate("startintdate");
            Date newIntDate = (Date) model.getValue("startintdate");
            Date newBizDate = (Date) model.getValue("bizdate");
            // For fixed or agreed rates, any missing date among the four means no change is
            // reported.
            if (EmptyUtil.isAnyoneEmpty(new Object[]{oldBizDate, oldIntDate, newIntDate, newBizDate})) {
                return false;
            }
            // Only the earlier of bizdate and startintdate matters. Old biz day 1 with interest
            // day 5 gives day 1. New biz day 1 with interest day 10 also gives day 1, so the
            // result is unchanged and false.
            Date oldMin = oldBizDate.compareTo(oldIntDate) <= 0 ? oldBizDate : oldIntDate;
            Date newMin = newBizDate.compareTo(newIntDate) <= 0 ? newBizDate : newIntDate;
            if (oldMin.compareTo(newMin) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 汇总贷款单已锁定的金额
     *
     * @param loanBillId
     * @return
     */
    public static BigDecimal calLockInAmout(Long loanBillId) {
        // Delegates to the repayment bill DAO helper, which does the summing.
        return RepaymentBillDAOHelper.calLockInAmout(loanBillId);
    }

    /**
     * 计算合同未提款金额：未提款金额=合同金额-已提金额，
     * 循环贷款再加上已还款金额
     *
     * @param loanContractId
     * @param convertRate 合同币种转币种的汇率
     * @param scale 金额精度
     * @return
     */
    public static BigDecimal getNotDrawAmount(long loanContractId, BigDecimal convertRate, int scale) {
        // Every loan bill on the contract except those still in the saved state is counted.
        QFilter filter = new QFilter("billstatus", "!=", BillStatusEnum.SAVE.getValue());
        filter.and(new QFilter("loancontractbill", "=", loanContractId));
        String selectFields = "id, amount, drawamount, repayamount, convertdrawamt, convertrate";
        DynamicObject[] loanBills = BusinessDataServiceHelper.load("cfm_loanbill", selectFields, filter.toArray());
        //已提金额合计,已还款金额合计
        BigDecimal drawAmount = BigDecimal.ZERO, repayAmount = BigDecimal.ZERO;
        for (DynamicObject loanbill : loanBills) {
            //折算已提金额
            BigDecimal convertdrawamt = loanbill.getBigDecimal("convertdrawamt");
            BigDecimal drawamount = loanbill.getBigDecimal("drawamount");
            BigDecimal loanConvertRate = loanbill.getBigDecimal("convertrate");
            // A zero converted draw amount falls back to the raw drawamount, so bills without a
            // conversion are summed as they are.
            convertdrawamt = convertdrawamt.compareTo(BigDecimal.ZERO) == 0 ? drawamount : convertdrawamt;
            drawAmount = drawAmount.add(convertdrawamt);               // 已提金额
            // 已还款金额
            BigDecimal repayAmt = loanbill.getBigDecimal("repayamount");
            // Repayments are multiplied by the bill's own convertrate only when it is positive;
            // otherwise the raw repayamount is added.
            if (loanConvertRate.compareTo(BigDecimal.ZERO) > 0) {
                repayAmt = repayAmt.multiply(loanConvertRate);
            }
            repayAmount = repayAmount.add(repayAmt);
        }
        //合同金额
        DynamicObject contract = BusinessDataServiceHelper.loadSingle(loanContractId, "cfm_loancontractbill", "id, amount, iscycleloan");
        BigDecimal amount = contract.getBigDecimal("amount");
        // Example: contract 1000, draws 600 and repayments 200 give 400 for a normal loan. A cycle
        // loan gives 1000 − 600 + 200 = 600.
        BigDecimal notDrawAmount = amount.subtract(drawAmount);
        //循环贷款：未提金额=合同金额-已提金额+已还款金额
        if (contract.getBoolean("iscycleloan")) {
            notDrawAmount = amount.subtract(drawAmount).add(repayAmount);
        }

        //按汇率折算并保留指定精度
        if (convertRate.compareTo(BigDecimal.ZERO) > 0) {
            // The result is divided, not multiplied, by the rate. For example, 600 / 7 at scale 2
            // HALF_UP gives 85.71. A rate of zero or below returns the amount unscaled and
            // unrounded.
            notDrawAmount = notDrawAmount.divide(convertRate, scale, RoundingMode.HALF_UP);
        }
        return notDrawAmount;
    }

    /**
     * 构建工作日历匹配参数
     *
     * @param loanBill
     * @param adjustRulePropName 合同中的还款日/付息日调整规则属性名
     * @return
     */
    public static WorkCalendarAdjustParam buildWorkCalendarAdjustParam(DynamicObject loanBill, String adjustRulePropName) {
        DynamicObject contractBill = loanBill.getDynamicObject("loancontractbill");
        // Three early exits return no_adjust with a null calendar: no contract, an empty rule
        // value under adjustRulePropName, or an empty workcalendar collection on the contract.
        if(contractBill == null){
            // 没有合同，日期不需要调整
            return WorkCalendarAdjustParam.build(null, AdjustMethodEnum.no_adjust);
        }
        String adjustRule = contractBill.getString(adjustRulePropName);
        if (EmptyUtil.isEmpty(adjustRule)) {
            return WorkCalendarAdjustParam.build(null, AdjustMethodEnum.no_adjust);
        }
        DynamicObjectCollection workCalendars = contractBill.getDynamicObjectCollection("workcalendar");
        if (EmptyUtil.isEmpty(workCalendars)) {
            return WorkCalendarAdjustParam.build(null, AdjustMethodEnum.no_adjust);
        }
        // FixDate is used unless a product factory is set, in which case its ratecycleway value is
        // mapped to the enum.
        RateCycleWayEnum rateCycleWay = RateCycleWayEnum.FixDate;
        DynamicObject productFactory = loanBill.getDynamicObject("productfactory");
        if (EmptyUtil.isNoEmpty(productFactory)) {
            rateCycleWay = RateCycleWayEnum.getEnumByValue(productFactory.getString("ratecycleway"));
        }
        // The rule string read from the contract is mapped to an AdjustMethodEnum; the contract's
        // calendars are passed in as they are.
        return WorkCalendarAdjustParam.build(workCalendars,AdjustMethodEnum.getEnumByValue(adjustRule))
                .setRateCycleWay(rateCycleWay);
    }

    /**
     * Runs the writeoff operation on the interest bill itself. It returns early when automatic
     * write-off is off for the bill, when no pre-interest bills are found, or when the source loan
     * bill cannot be loaded. settleInfoStr is the JSON map read by hasSettled.
     */
    public static void autoWriteOff(DynamicObject intBill, String settleInfoStr) {
        //判断计息单是否自动冲销预提
        boolean isAuto = IntBillWriteOffHelper.isAutoPreInt(intBill);
        if (!isAuto) {
            return;
        }
        //获取预提单
        DynamicObject[] preIntBills = IntBillWriteOffHelper.getPreIntBills(new DynamicObject[] { intBill }, null);
        if (EmptyUtil.isEmpty(preIntBills)) {
            return;
        }
        //收集预提单id
        List<Object> preIntBillIds = Arrays.stream(preIntBills).map(DynamicObject::getPkValue).collect(Collectors.toList());
        //获取最新贷款单，计算用
        DynamicObject[] loanBills = TmcDataServiceHelper.load("cfm_loanbill", "notrepayamount",
                new QFilter[] { new QFilter("id", "=", intBill.get("sourcebillid")) });
        if (EmptyUtil.isEmpty(loanBills)) {
            return;
        }
        // By default the interest bill's converted interest is written off. Once the loan is
        // settled, the total of all found pre-interest bills is used instead, so the whole accrual
        // is cleared.
        BigDecimal writeOffAmt = intBill.getBigDecimal("convertintamt");
        //已结清时按预提单金额合计冲销
        if (hasSettled(loanBills[0], intBill, settleInfoStr)) {
            writeOffAmt = IntBillWriteOffHelper.getTotalPreIntBillAmt(preIntBills);
        }
        //构建参数，执行冲销
        OperateOption operate = OperateOption.create();
        // The writeoff operation receives these variables: the auto flag, back=true, and the
        // pre-interest bill ids and the amount, both serialised as JSON strings.
        operate.setVariableValue(CfmBizConstant.PARAM_AUTOWRITEOFF, "true");
        operate.setVariableValue("back", "true");
        operate.setVariableValue(CfmBizConstant.PREINTBILLIDS, JSON.toJSONString(preIntBillIds));
        operate.setVariableValue("writeoffamt", JSON.toJSONString(writeOffAmt));
        TmcOperateServiceHelper.execOperate("writeoff", intBill.getDynamicObjectType().getName(),
                new Object[] { intBill.getPkValue() }, operate);
    }

    /**
     * Red write-off runs only when the organisation's parameter allows it. It covers every
     * audited, not-yet-written-off pre-interest bill with the same loanbillno and needs that
     * number to be filled.
     */
    public static void autoRedWriteOff(DynamicObject preIntBill) {
        //判断开关
        boolean needRedWriteOff = isNeedAutoRedWriteOff(preIntBill);
        if (!needRedWriteOff) {
            return;
        }

        //获取贷款单编号
        String loanBillNo = preIntBill.getString("loanbillno");
        if (EmptyUtil.isEmpty(loanBillNo)) {
            return;
        }

        //获取同一贷款单下已审核未冲销的预提单
        QFilter filter = new QFilter("writeoffstatus", "=", WriteOffStatusEnum.NO_WRITEOFF.getValue());
        filter.and("billstatus", "=", BillStatusEnum.AUDIT.getValue());
        filter.and("loanbillno", "=", loanBillNo);
        DynamicObject[] unWriteOffPreIntBills = TmcDataServiceHelper.load("cfm_preinterestbill", "id", filter.toArray());
        if (EmptyUtil.isEmpty(unWriteOffPreIntBills)) {
            return;
        }

        //批次id赋值
        long batchNoId = preIntBill.getLong("id");
        // The batch id is the triggering bill's own id. It is set on the passed object only (this
        // method does not save it) and is also sent as the batch parameter. autoUnRedWriteOff
        // later finds the batch by this same id.
        preIntBill.set("batchnoid", batchNoId);

        //执行预提单批量红冲
        OperateOption operate = OperateOption.create();
        operate.setVariableValue(CfmBizConstant.PARAM_AUTOREDWRITEOFF, "true");
        operate.setVariableValue("back", "true");
        operate.setVariableValue(CfmBizConstant.PARAM_REDWRITEOFFBATCH, String.valueOf(batchNoId));
        Object[] ids = Arrays.stream(unWriteOffPreIntBills).map(DynamicObject::getPkValue).toArray();
        logger.info("自动红冲预提单ID{}", Arrays.toString(ids));
        TmcOperateServiceHelper.execOperate("redwriteoff", "cfm_preinterestbill", ids, operate);

    }

    /**
     * Reverses the batch created by autoRedWriteOff. It selects pre-interest bills whose batchnoid
     * equals this bill's id, that are red-written-off and of the REVERSEINT operate type, and runs
     * unredwriteoff on them. Unlike the red write-off, no parameter switch is checked here.
     */
    public static void autoUnRedWriteOff(DynamicObject preIntBill) {
        //获取本单批次id
        long batchNoId = preIntBill.getLong("id");

        //获取同批次待反冲销的预提单集合
        QFilter filter = new QFilter("batchnoid", "=", batchNoId);
        filter.and(new QFilter("writeoffstatus", "=", WriteOffStatusEnum.RED_WRITEOFF.getValue()));
        filter.and(new QFilter("operatetype", "=", PreIntOperateTypeEnum.REVERSEINT.getValue()));
        DynamicObject[] autoRedWriteOffBills = TmcDataServiceHelper.load("cfm_preinterestbill", "billno,id",
                filter.toArray(), "prestartdate desc,billno desc");
        if (EmptyUtil.isNoEmpty(autoRedWriteOffBills)) {
            //执行预提单批量反红冲
            Object[] ids = Arrays.stream(autoRedWriteOffBills).map(DynamicObject::getPkValue).toArray();
            logger.info("反向冲销的红冲预提单ID{}", Arrays.toString(ids));
            OperateOption operate = OperateOption.create();
            operate.setVariableValue("back", "true");
            TmcOperateServiceHelper.execOperate("unredwriteoff", "cfm_preinterestbill", ids, operate);
        }

    }

    /**
     * The organisation whose parameter decides the switch is creditorg for cim_preinterestbill
     * entities or inner-unit creditors, and org otherwise.
     */
    public static boolean isNeedAutoRedWriteOff(DynamicObject preIntBill) {
        //根据预提单获取对应组织
        String creditorType = preIntBill.getString("creditortype");
        //主组织字段
        String mainOrgField = "org";
        String preIntBillFormId = preIntBill.getDynamicObjectType().getName();
        if (StringUtils.equals("cim_preinterestbill", preIntBillFormId)
                || StringUtils.equals(creditorType, CreditorTypeEnum.INNERUNIT.getValue())) {
            mainOrgField = "creditorg";
        }
        long orgId = preIntBill.getDynamicObject(mainOrgField).getLong("id");
        return IntBillWriteOffHelper.isAutoRedWriteOffParam(orgId);
    }



    /**
     * An empty settleInfoStr gives an empty map. A missing or empty entry for this interest bill's
     * billno counts as not settled.
     */
    private static boolean hasSettled(DynamicObject loanBill, DynamicObject intBill, String settleInfoStr) {
        //前端参数，存的是否结清
        Map<Object, Boolean> settleInfo = EmptyUtil.isEmpty(settleInfoStr)
                ? Collections.emptyMap()
                : SerializationUtils.fromJsonString(settleInfoStr, Map.class);
        boolean settleInfoFlag = EmptyUtil.isEmpty(settleInfo.get(intBill.getString("billno")))
                ? false
                : settleInfo.get(intBill.getString("billno"));
        // The loan also counts as settled when EmptyUtil reports the reloaded bill's
        // notrepayamount as empty, whatever the front-end flag says.
        return settleInfoFlag || EmptyUtil.isEmpty(loanBill.getBigDecimal("notrepayamount"));
    }

    /**
     * 获取付息账户
     * @param loanbill
     * @return
     */
    public static DynamicObject getPayIntAccountFromPlan(DynamicObject loanbill) {
        // Walks the interest plan backwards and returns the account on the row just after the last
        // row with intstate 1, as long as that row is not the final row. Otherwise it returns row
        // 0's account. For states [1,1,0,0] it returns row 2's account; for [0,0,0,1] or a single
        // row it returns row 0's account.
        DynamicObjectCollection intPlanEntrys = loanbill.getDynamicObjectCollection("interest_entry");
        if (EmptyUtil.isEmpty(intPlanEntrys)) {
            return null;
        }
        int lastIndex = intPlanEntrys.size() - 1;
        for (int i = lastIndex; i >= 0; i--) {
            if (intPlanEntrys.get(i).getInt("intstate") == 1 && i < lastIndex) {
                return intPlanEntrys.get(i + 1).getDynamicObject("intaccount");
            }
            if (i == 0) {
                return intPlanEntrys.get(0).getDynamicObject("intaccount");
            }
        }
        return null;
    }

    /**
     * 结息方式是否为ykx
     */
    public static boolean isYkx(DynamicObject loanBill) {
        // Compares settleintmode with the ykx enum value; an empty mode gives false.
        return SettleIntModeEnum.ykx.getValue().equals(loanBill.getString("settleintmode"));
    }

    /**
     * 付息类别是否为预付息
     */
    public static boolean isPrePayint(String payIntType) {
        return InterestbillctgEnum.isPrePayint(payIntType);
    }

    /**
     *  按融资模型中币种规则过滤币种
     *
     * @param evt
     * @param model
     * @param view
     */
    public static void currencyF7Evt(BeforeF7SelectEvent evt, IDataModel model, IFormView view) {
        // Reads the product factory from the model and delegates to the overload below.
        DynamicObject pf = (DynamicObject) model.getValue("productfactory");
        currencyF7Evt(evt, model, view, pf);
    }

    /**
     *  按融资模型中币种规则过滤币种
     *
     * @param evt
     * @param model
     * @param view
     * @param pf
     */
    public static void currencyF7Evt(BeforeF7SelectEvent evt, IDataModel model, IFormView view, DynamicObject pf) {
        // Without a product factory no filter is set, so the F7 list opens without currency
        // restriction from this method.
        if (EmptyUtil.isEmpty(pf)) {
            return;
        }
        // Reloads the full product factory by pk and entity name, because the model's reference
        // may not carry currencyrule or the currency collection.
        pf = TmcDataServiceHelper.loadSingle(pf.getPkValue(), pf.getDynamicObjectType().getName());
        //根据融资模型中币种规则
        String currencyRule = pf.getString("currencyrule");
        QFilter qf = null;
        switch (currencyRule) {
            case "basecurrency": {
                //获取本位币
                DynamicObject baseCurrency = getCasBaseCurrency(model);
                if (baseCurrency != null) {
                    qf = new QFilter("id", "=", baseCurrency.getPkValue());
                } else {
                    evt.setCancel(true);
                    String orgName = ((DynamicObject) model.getValue(model.getDataEntityType().getMainOrg())).getString("name");
                    view.showTipNotification(String.format(ResManager.loadKDString("%s组织未设置本位币，请在资金结算初始化。", "LoanBillHelper_5", "tmc-cfm-formplugin"), orgName));
                    return;
                }
                break;
            }
            case "assigncurrency": {
                //获取指定币种
                DynamicObjectCollection currencyCol = pf.getDynamicObjectCollection("currency");
                // Assigned currencies are read from the multi-basedata rows through
                // fbasedataid_id, so only those ids can be picked.
                List<Long> curIds = currencyCol.stream().map(v -> v.getLong("fbasedataid_id")).collect(Collectors.toList());
                qf = new QFilter("id", "in", curIds);
                break;
            }
            case "foreigncurrency": {
                //获取本位币
                DynamicObject baseCurrency = getCasBaseCurrency(model);
                if (baseCurrency != null) {
                    // The foreign-currency rule is the inverse of the base-currency one: every
                    // currency except the organisation's base currency.
                    qf = new QFilter("id", "!=", baseCurrency.getPkValue());
                } else {
                    evt.setCancel(true);
                    String orgName = ((DynamicObject) model.getValue(model.getDataEntityType().getMainOrg())).getString("name");
                    view.showTipNotification(String.format(ResManager.loadKDString("%s组织未设置本位币，请在资金结算初始化。", "LoanBillHelper_5", "tmc-cfm-formplugin"), orgName));
                    return;
                }
                break;
            }
            default: {
                break;
            }
        }
        ListShowParameter sp = (ListShowParameter) evt.getFormShowParameter();
        // For any rule not handled above, qf stays null and null is what gets passed as the list
        // filter.
        sp.getListFilterParameter().setFilter(qf);
    }

    /**
     * 是否是进行预提冲正的类别
     */
    public static boolean isCorrectPreIntBill(DynamicObject preIntBill) {
        String operateType = preIntBill.getString("operatetype");
        // Only the SUPINT and WRITEOFFINT operate types count as correction bills.
        return PreIntOperateTypeEnum.isSupInt(operateType) || PreIntOperateTypeEnum.isWriteOffInt(operateType);
    }

    /**
     * 获取冲正单据，correctType为空则获取补提和冲销两类
     * @param preIntBillId
     * @param correctType
     * @return
     */
    public static DynamicObject[] getCorrectBills(Object preIntBillId, String correctType) {
        // Correction bills point back to the original pre-interest bill through
        // writeoffpreintbillid.
        QFilter filter = new QFilter("writeoffpreintbillid", "=", preIntBillId);
        if (EmptyUtil.isNoEmpty(correctType)){
            filter.and("operatetype", "=", correctType);
        }else {
            filter.and("operatetype", "in",
                Arrays.asList(PreIntOperateTypeEnum.SUPINT.getValue(), PreIntOperateTypeEnum.WRITEOFFINT.getValue()));
        }
        return TmcDataServiceHelper.load("cfm_preinterestbill", "id,supintamt,writeoffamt,nowriteoffamt,operatetype", filter.toArray());
    }

    public static boolean existCorrectBill(Object preIntBillId) {
        // True when a correction bill of either type exists for the given pre-interest bill.
        return EmptyUtil.isNoEmpty(getCorrectBills(preIntBillId, null));
    }

    public static BigDecimal getNotRepayAmount(DynamicObject loanBill) {
        //获取最新的还款金额
        BigDecimal repayAmount = RepaymentBillDAOHelper.getRepayedAmountByLoanBillId(loanBill.getLong("id"));
        // Uses the repaid total queried now rather than a stored field. For example, drawamount
        // 1000 with 300 repaid gives 700.
        return loanBill.getBigDecimal("drawamount").subtract(repayAmount);
    }

    public static void productFactoryF7Evt(BeforeF7SelectEvent evt, IDataModel model, IFormView view) {
        ListShowParameter sp = (ListShowParameter) evt.getFormShowParameter();
        String loantype = (String) model.getValue("loantype");
        // Loan type is required first; without it the F7 is cancelled and the tip is filled with
        // the loantype field's display name.
        if (EmptyUtil.isEmpty(loantype)) {
            evt.setCancel(true);
            view.showTipNotification(ResManager.loadKDString("请先选择%s。", "ContractBaseEdit_04", "tmc-cfm-formplugin",
                    CfmBillCommonHelper.getPropLocalDisplayName(view, "loantype")));
            return;
        }
        QFilter qf = new QFilter("biztype", "=", loantype);
        //匹配金融产品
        DynamicObject finproduct = (DynamicObject) model.getValue("finproduct");
        if (EmptyUtil.isNoEmpty(finproduct)) {
            // A filled financial product matches factories bound to that product or bound to none
            // (id 0).
            QFilter fpQFilter = new QFilter("finproduct", "=", finproduct.getPkValue());
            //无匹配金融产品
            fpQFilter.or(new QFilter("finproduct", "=", 0));
            qf.and(fpQFilter);
        }
        //利率类型
        String rateType = (String) model.getValue("interesttype");
        // The model's interest type is always added as a ratetype condition. The bond conditions
        // below are added with AND, so a floating-rate model with a fixed-rate bond type matches
        // no factory.
        qf.and(new QFilter("ratetype", "=", rateType));
        if (BizTypeEnum.BOND.getValue().equals(loantype)) {
            //债券类型
            String bondtype = (String) model.getValue("bondtype");
            if (BondTypeEnum.FIXEDRATEBOND.getValue().equals(bondtype)) {
                qf.and(new QFilter("ratetype", "in", new String[]{InterestTypeEnum.FIXED.getValue(), InterestTypeEnum.AGREE.getValue()}));
            }
            if (BondTypeEnum.FLOATRATEBOND.getValue().equals(bondtype)) {
                qf.and(new QFilter("ratetype", "=", InterestTypeEnum.FLOAT.getValue()));
            }
        }
        //交易对手类别过滤
        String creditorType = (String) model.getValue("creditortype");
        if (EmptyUtil.isNoEmpty(creditorType)) {
            qf.and(new QFilter("creditortype", "=", creditorType));
        }

        //币种规则过滤
        DynamicObject currency = (DynamicObject) model.getValue("currency");
        DynamicObject baseCurrency = LoanBillHelper.getCasBaseCurrency(model);
        //互斥条件封装qf传入
        QFilter cnyQF = new QFilter("currencyrule", "=",
                ProductFactoryCcyRuleEnum.NOCURRENCY.getValue());
        // With the currency still empty, only factories without a currency rule match.
        if (currency != null) {
            cnyQF.or(new QFilter("currencyrule", "=",
                    ProductFactoryCcyRuleEnum.ASSIGNCURRENCY.getValue()).and(new QFilter("currency.fbasedataid", "=", currency.getPkValue())));
        }
        //比较币种值
        if (baseCurrency != null && currency != null && currency.getPkValue().equals(baseCurrency.getPkValue())) {
            cnyQF.or(new QFilter("currencyrule", "=", ProductFactoryCcyRuleEnum.BASECURRENCY.getValue()));
        }
        if (baseCurrency != null && currency != null && !currency.getPkValue().equals(baseCurrency.getPkValue())) {
            cnyQF.or(new QFilter("currencyrule", "=", ProductFactoryCcyRuleEnum.FOREGINCURRENCY.getValue()));
        }
        qf.and(cnyQF);
        logger.info("融资模型的过滤条件qf={}", qf.toString());
        sp.getListFilterParameter().setFilter(qf);
    }

    private static DynamicObject getCasBaseCurrency(IDataModel model) {
        // The main organisation property name comes from the entity type, so the same lookup works
        // for any bill whose model declares a main org.
        String mainOrgPropName = model.getDataEntityType().getMainOrg();
        DynamicObject mainOrg = (DynamicObject) model.getValue(mainOrgPropName);
        Long mainOrgId = (Long) mainOrg.getPkValue();
        return TmcBusinessBaseHelper.getCasBaseCurrency(mainOrgId);
    }

    /**
     * propName names the amount field to test; a nonzero amount leaves everything as it is. For
     * floating rates the plan is kept, and this method never makes the plan required again.
     */
    public static void setInterestSettledPlan(IDataModel model, IFormView view, String propName) {
        //金额为零且利率类型为固定或协议时，清除付息结清方案并取消必录
        if (BigDecimal.ZERO.compareTo((BigDecimal) model.getValue(propName)) != 0) {
            return;
        }
        String interestType = (String) model.getValue("interesttype");
        if (InterestTypeEnum.isFixed(interestType) || InterestTypeEnum.isAgree(interestType)) {
            model.setValue("interestsettledplan", null);
            TmcViewInputHelper.registerMustInput(view, false, "interestsettledplan");
        }
    }

}
