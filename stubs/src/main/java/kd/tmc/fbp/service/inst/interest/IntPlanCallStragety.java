/* Stand-in for the shared treasury library (kd.tmc.fbp): the interest settlement dates of a loan.
   A cycle scheme settles in its months (the scheme's months, or every 1, 3, 6 or 12 months ending in
   December) on its day of month (the start date's day when unset, the month's last day when the month is
   shorter), moved by the offset days; dates after the start and before the end count, and one in the start
   month only when the scheme settles the draw month. Interest paid with principal (hbfx) also settles on
   each repayment date. The end date always settles. With a work-calendar adjustment the dates are moved by
   its rule. */
package kd.tmc.fbp.service.inst.interest;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import kd.tmc.fbp.common.enums.RepaymentWayEnum;
import kd.tmc.fbp.common.helper.TermHelper;
import kd.tmc.fbp.common.model.interest.PlanCallResult;
import kd.tmc.fbp.common.model.interest.RepayPlanCallRequest;
import kd.tmc.fbp.common.model.interest.RepaySchemeInfo;
import kd.tmc.fbp.common.model.interest.WorkCalendarAdjustParam;
import kd.tmc.fbp.common.util.DateUtils;

public class IntPlanCallStragety {

    public List<PlanCallResult> createPlan(RepayPlanCallRequest request) {
        Date begin = request.getBeginDate();
        Date end = request.getEndDate();
        TreeSet<Date> dates = new TreeSet<>();
        RepaySchemeInfo scheme = request.getSchemeInfo();
        if (scheme != null && scheme.getRepayScheme() != null && scheme.getRepayScheme().getMonths() > 0) {
            LocalDate start = DateUtils.date2LocalDate(begin);
            int day = scheme.getRepayDay() == null ? start.getDayOfMonth() : scheme.getRepayDay();
            int step = scheme.getRepayScheme().getMonths();
            for (YearMonth month = YearMonth.from(start); !month.isAfter(YearMonth.from(DateUtils.date2LocalDate(end))); month = month.plusMonths(1)) {
                boolean settles = scheme.getRepayMonths().isEmpty() ? month.getMonthValue() % step == 0
                        : scheme.getRepayMonths().contains(month.getMonthValue());
                if (!settles || (!scheme.isRepayMonthSettle() && month.equals(YearMonth.from(start)))) {
                    continue;
                }
                Date date = DateUtils.localDate2Date(month.atDay(Math.min(day, month.lengthOfMonth())).plusDays(scheme.getOffetDay()));
                if (date.after(begin) && date.before(end)) {
                    dates.add(date);
                }
            }
        }
        if (request.getRepayWay() == RepaymentWayEnum.hbfx) {
            for (PlanCallResult repayment : request.getBalanceList()) {
                if (repayment.getBizDate().after(begin) && repayment.getBizDate().before(end)) {
                    dates.add(repayment.getBizDate());
                }
            }
        }
        dates.add(end);
        WorkCalendarAdjustParam adjust = request.getWorkCalendarAdjustParam();
        List<PlanCallResult> plans = new ArrayList<>(dates.size());
        for (Date date : dates) {
            PlanCallResult plan = new PlanCallResult();
            plan.setBizDate(adjust != null && adjust.isCanAdjust()
                    ? TermHelper.callAdjustSettleDate(adjust.getWorkCalendars(), date, adjust.getAdjustMethod()) : date);
            plans.add(plan);
        }
        return plans;
    }
}
