/* Stand-in for the shared treasury library (kd.tmc.fbp): interest counted day by day.
   The days counted follow the head/tail rule: headnotail counts the begin date and not the end date,
   noheadtail the end date and not the begin date, noheadnotail neither. Each day earns
   principal x yearly rate (percent) / 100 / basis days; the principal is the loan amount less the repayments
   made on or before that day (unless the principal rule is loanamount), and the rate is the latest one
   effective on that day. Runs of days with the same principal and rate make the detail rows. totalcallint
   rounds the sum, onecallint sums the rounded rows; the scale and the rounding rule come from the bill.
   For equal instalments (debx) the principal of period n is the balance of an annuity over the plan's
   periods at the monthly rate. The result's begin and end dates are the first and last days counted and
   its business date the requested end date; no counted day gives null. */
package kd.tmc.fbp.service.inst.interest;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import kd.tmc.fbp.common.enums.BasisEnum;
import kd.tmc.fbp.common.enums.IntCalMethodEnum;
import kd.tmc.fbp.common.enums.IntHTRuleEnum;
import kd.tmc.fbp.common.enums.IntPrincipleRuleEnum;
import kd.tmc.fbp.common.model.interest.BizBillInfo;
import kd.tmc.fbp.common.model.interest.IntBillDetailExtInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.model.interest.IntCalRequest;
import kd.tmc.fbp.common.model.interest.PlanCallResult;
import kd.tmc.fbp.common.model.interest.RateInfo;
import kd.tmc.fbp.common.util.DateUtils;

public class DailyIntCallStragety implements IIntCallStragety {

    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    private final boolean annuity;

    public DailyIntCallStragety(boolean annuity) {
        this.annuity = annuity;
    }

    @Override
    public IntBillInfo callInt(IntCalRequest request) {
        BizBillInfo bill = request.getBizBill();
        IntHTRuleEnum htRule = bill.getHtRule() == null ? IntHTRuleEnum.headnotail : bill.getHtRule();
        Date first = htRule == IntHTRuleEnum.headnotail ? bill.getBeginDate() : DateUtils.getNextDay(bill.getBeginDate(), 1);
        Date last = htRule == IntHTRuleEnum.noheadtail ? bill.getEndDate() : DateUtils.getLastDay(bill.getEndDate(), 1);
        if (first.after(last)) {
            return null;
        }
        int basisDay = (bill.getBasis() == null ? BasisEnum.Actual_365 : bill.getBasis()).getBasisDay();
        int scale = bill.getScale() == null ? 2 : bill.getScale();
        RoundingMode rounding = bill.getRound() == null ? RoundingMode.HALF_UP : RoundingMode.valueOf(bill.getRound().getRound());
        List<RateInfo> rates = request.getRateList().stream().sorted(Comparator.comparing(RateInfo::getEffectiveDate))
                .collect(Collectors.toList());
        BigDecimal annuityPrinciple = annuity && bill.getPeriod() > 0 ? annuityBalance(bill, request, rateOn(rates, first)) : null;

        IntBillInfo result = new IntBillInfo();
        BigDecimal lastTotal = bill.getLastTotalInt() == null ? BigDecimal.ZERO : bill.getLastTotalInt();
        BigDecimal exact = BigDecimal.ZERO;
        BigDecimal rounded = BigDecimal.ZERO;
        IntBillDetailExtInfo detail = null;
        for (Date day = first; !day.after(last); day = DateUtils.getNextDay(day, 1)) {
            BigDecimal principle = annuityPrinciple != null ? annuityPrinciple : principleOn(bill, request.getRepayList(), day);
            BigDecimal rate = rateOn(rates, day);
            if (detail != null && detail.getPrinciple().compareTo(principle) == 0 && detail.getRate().compareTo(rate) == 0) {
                detail.setEndDate(day);
                detail.setDays(detail.getDays() + 1);
                continue;
            }
            detail = new IntBillDetailExtInfo();
            detail.setSeq(result.getDetails().size() + 1);
            detail.setBeginDate(day);
            detail.setEndDate(day);
            detail.setDays(1);
            detail.setPrinciple(principle);
            detail.setRate(rate);
            detail.setBasisDay(basisDay);
            result.getDetails().add(detail);
        }
        for (Object row : result.getDetails()) {
            IntBillDetailExtInfo segment = (IntBillDetailExtInfo) row;
            BigDecimal amount = segment.getPrinciple().multiply(segment.getRate()).multiply(BigDecimal.valueOf(segment.getDays()))
                    .divide(HUNDRED.multiply(BigDecimal.valueOf(basisDay)), 20, RoundingMode.HALF_UP);
            segment.setAmount(amount.setScale(scale, rounding));
            segment.setLastTotalInt(lastTotal.add(exact).setScale(scale, rounding));
            exact = exact.add(amount);
            rounded = rounded.add(segment.getAmount());
            segment.setCurTotalInt(lastTotal.add(exact).setScale(scale, rounding));
        }
        result.setAmount(bill.getIntCalMethod() == IntCalMethodEnum.onecallint ? rounded : exact.setScale(scale, rounding));
        result.setBeginDate(first);
        result.setEndDate(last);
        result.setBizDate(bill.getEndDate());
        return result;
    }

    private static BigDecimal rateOn(List<RateInfo> rates, Date day) {
        BigDecimal rate = BigDecimal.ZERO;
        for (RateInfo info : rates) {
            if (!info.getEffectiveDate().after(day)) {
                rate = info.getRate();
            }
        }
        return rate;
    }

    private static BigDecimal principleOn(BizBillInfo bill, List<PlanCallResult> repayments, Date day) {
        BigDecimal principle = bill.getLoanAmount();
        if (bill.getPrincipleRule() == IntPrincipleRuleEnum.loanamount || repayments == null) {
            return principle;
        }
        for (PlanCallResult repayment : repayments) {
            if (repayment.getBizDate() != null && !repayment.getBizDate().after(day) && repayment.getPrinciple() != null) {
                principle = principle.subtract(repayment.getPrinciple());
            }
        }
        return principle.max(BigDecimal.ZERO);
    }

    /** The balance at the start of the bill's period of an annuity over the plan's periods. */
    private static BigDecimal annuityBalance(BizBillInfo bill, IntCalRequest request, BigDecimal yearRate) {
        int periods = Math.max(request.getRepayList() == null ? 0 : request.getRepayList().size(), bill.getPeriod());
        BigDecimal balance = bill.getLoanAmount();
        BigDecimal monthRate = yearRate.divide(BigDecimal.valueOf(1200), 20, RoundingMode.HALF_UP);
        BigDecimal payment = monthRate.signum() == 0 ? balance.divide(BigDecimal.valueOf(periods), 20, RoundingMode.HALF_UP)
                : balance.multiply(monthRate).divide(BigDecimal.ONE.subtract(BigDecimal.ONE.add(monthRate)
                .pow(-periods, MathContext.DECIMAL64)), 20, RoundingMode.HALF_UP);
        for (int period = 1; period < bill.getPeriod(); period++) {
            balance = balance.subtract(payment.subtract(balance.multiply(monthRate)));
        }
        return balance.setScale(bill.getScale() == null ? 2 : bill.getScale(), RoundingMode.HALF_UP);
    }
}
