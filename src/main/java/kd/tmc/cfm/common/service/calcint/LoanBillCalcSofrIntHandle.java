/*
 * Computes SOFR-style loan interest. It first runs the segmented normal calculation, then
 * recalculates the period at a single float rate and spreads that float interest over the existing
 * detail rows by their day counts. The float total is added to the bill amount, and each detail
 * then gets confirmation dates derived from the contract's work calendar and the bill's rate reset
 * days. The calls must happen in this order because the confirmation dates and the float spreading
 * both read the details produced by the normal calculation.
 */
package kd.tmc.cfm.common.service.calcint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.tmc.cfm.common.bean.InterestCalcParam;
import kd.tmc.cfm.common.helper.CfmBillCommonHelper;
import kd.tmc.cfm.common.helper.CfmRateAdjustHelper;
import kd.tmc.fbp.common.enums.RoundRuleEnum;
import kd.tmc.fbp.common.model.interest.IntBillDetailExtInfo;
import kd.tmc.fbp.common.model.interest.IntBillDetailInfo;
import kd.tmc.fbp.common.model.interest.IntBillExtInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.model.interest.RateExtInfo;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * @Description sofr利息计算
 */
public class LoanBillCalcSofrIntHandle {

    private static final LoanBillCalcNormalIntHandle calcIntHandle = new LoanBillCalcNormalIntHandle();

    public IntBillExtInfo callLoanInt(DynamicObject loanBill, InterestCalcParam calcParam) {
        //正常计算利息
        IntBillExtInfo intBillExt = calcIntHandle.callLoanInt(loanBill, calcParam);
        // Null means no segment produced interest, so there is nothing to adjust.
        if (intBillExt == null) {
            return null;
        }
        //处理浮动利率利息明细
        mergeFloatRateIntDetail(loanBill, calcParam, calcParam.getFloatRateList(), intBillExt);
        //计算sofr浮动利息累计的总利息
        intBillExt.setAmount(intBillExt.getAmount().add(intBillExt.getFloatInt()));
        //更新利息明细"最新确认起始日""最新确认结束日""观察偏移天数""计息结束日的逻辑"
        updateConfirmDate(loanBill, intBillExt.getExtDetails());
        return intBillExt;
    }

    /**
     * 更新利息明细"最新确认起始日""最新确认结束日""观察偏移天数""计息结束日的逻辑"
     *
     * @param loanBill   贷款单
     * @param extDetails 利息明细
     */
    private void updateConfirmDate(DynamicObject loanBill, List<IntBillDetailExtInfo> extDetails) {
        // Confirmation dates are left unset when the bill has no product factory or the contract
        // has no work calendar collection.
        DynamicObject productFactory = loanBill.getDynamicObject("productfactory");
        if (productFactory == null) {
            return;
        }
        // 合同单
        DynamicObject contractBill = loanBill.getDynamicObject("loancontractbill");
        // 合同单的工作日历
        DynamicObjectCollection workCalendars = contractBill.getDynamicObjectCollection("workcalendar");
        if (workCalendars == null) {
            return;
        }
        // 所有生成计息公共金融日历
        Map<Date, Boolean> workCalendarMap = getWorkCalendarMap(extDetails, workCalendars);
        // 获取贷款单SOFR利率重置天数
        int rateResetDays = CfmBillCommonHelper.getSofrDiffDays(loanBill);
        int size = extDetails.size();
        for (int i = 0; i < size; i++) {
            IntBillDetailExtInfo detail = extDetails.get(i);
            // 计息结束日的逻辑是：结束日+1天
            detail.setObserveOffsetDay(1);
            detail.setBeginConfirmDate(CfmRateAdjustHelper.getConfirmDateByRateRestDays(workCalendarMap, rateResetDays, detail.getBeginDate()));
            Date endDate = DateUtils.getNextDay(detail.getEndDate(), 1);
            detail.setEndConfirmDate(CfmRateAdjustHelper.getConfirmDateByRateRestDays(workCalendarMap, rateResetDays, endDate));
        }
    }


    /**
     * 获取利息明细最小开始日到最大结束日区间内的工作日历标记
     *
     * @return Map<Date, Boolean>
     */
    public Map<Date, Boolean> getWorkCalendarMap(List<IntBillDetailExtInfo> extDetails, DynamicObjectCollection workCalendars) {
        // extDetails must be non-empty, because get() throws on an empty stream. The calendar map
        // covers only the range spanned by the details.
        Date maxEndDate = extDetails.stream().map(IntBillDetailInfo::getEndDate).max(Date::compareTo).get();
        Date minBeginDate = extDetails.stream().map(IntBillDetailInfo::getBeginDate).min(Date::compareTo).get();
        return CfmRateAdjustHelper.getWorkCalendarMap(workCalendars, minBeginDate, maxEndDate);
    }

    /**
     * 处理浮动利率利息明细
     *
     * @param loanBill      贷款单据
     * @param calcParam     计算参数
     * @param floatRateList 最新的sofr浮动利率
     * @param intBill       利息明细
     */
    private void mergeFloatRateIntDetail(DynamicObject loanBill, InterestCalcParam calcParam, List<RateExtInfo> floatRateList, IntBillExtInfo intBill) {
        List<IntBillDetailExtInfo> details = intBill.getExtDetails();
        if (EmptyUtil.isEmpty(details) || EmptyUtil.isEmpty(floatRateList)) {
            return;
        }
        // Ten decimal places are kept for the recalculation and the per-day split, which limits
        // the loss when the per-day value is multiplied back.
        int scale = 10;
        //sofr浮动利率为最新的一条利率
        BigDecimal floatRate = floatRateList.get(0).getRate();
        Date beginDate = intBill.getBeginDate();
        // 克隆计算参数,利率仅保留sofr浮动利率
        InterestCalcParam param = calcParam.clone().setSofrFloatInt(true).setScale(scale)//小数位数设置为10
                .setPeriod(0)//期数设置为0，便于计算结果数据时能正确判断结息日
                .setRateList(Collections.singletonList(RateExtInfo.build(beginDate, floatRate)))//利率修改为sofr浮动利率
                .setLastTotalInt(BigDecimal.ZERO);//累计利息设置为0
        //以浮动利率重新计算利息
        IntBillInfo floatIntBill = calcIntHandle.calcLoanBillInt(loanBill, param);
        if (floatIntBill == null) {
            return;
        }
        //计算计息天数
        int days = floatIntBill.getDetails().stream().mapToInt(IntBillDetailInfo::getDays).sum();
        RoundingMode roundingMode = RoundingMode.HALF_UP;
        DynamicObject productFactory = loanBill.getDynamicObject("productfactory");
        if (!EmptyUtil.isEmpty(productFactory)) {
            // The product factory's rounding rule replaces HALF_UP when a product factory is
            // present.
            roundingMode = RoundingMode.valueOf(RoundRuleEnum.valueOf(
                    productFactory.getString("introundrule")).getRound());
        }
        //利息总额
        BigDecimal floatAmount = BigDecimal.ZERO;
        //计算出的浮动利息值除以计息天数的商
        BigDecimal divideAmount = floatIntBill.getAmount().divide(BigDecimal.valueOf(days), scale, RoundingMode.HALF_UP);
        // The spreading goes over the original bill's details, not the recalculated ones, so each
        // row keeps its own day count.
        for (IntBillDetailExtInfo detail : details) {
            //利率设置为当前浮动利率
            detail.setFloatRate(floatRate);
            //利息用计算出的浮动利息值除以计息天数的商再乘以每段计息天数
            BigDecimal floatInt = divideAmount.multiply(BigDecimal.valueOf(detail.getDays())).setScale(scale, roundingMode);
            detail.setFloatInt(floatInt);
            floatAmount = floatAmount.add(floatInt);
        }
        intBill.setFloatInt(floatAmount.setScale(scale, roundingMode));
    }

}
