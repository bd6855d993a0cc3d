/*
 * Mutable parameter holder for an interest calculation: repayment plan, rate lists, date range,
 * principal, period, repayment way, rule enum, scale and several flags. Every setter returns this,
 * so values are assigned by chaining. The static build methods fill the core fields, and callers
 * then chain the optional ones, such as scale, the float rate list, the SOFR flag, the last total
 * interest and the over-interest flag. clone rebuilds through build and then reapplies selected
 * optional fields.
 */
package kd.tmc.cfm.common.bean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import kd.tmc.fbp.common.enums.IntHTRuleEnum;
import kd.tmc.fbp.common.enums.RepaymentWayEnum;
import kd.tmc.fbp.common.model.interest.PlanCallResult;
import kd.tmc.fbp.common.model.interest.RateExtInfo;

public class InterestCalcParam implements Cloneable {

    private List<PlanCallResult> repayPlanList;

    private List<RateExtInfo> rateList;

    private Date beginDate;

    private Date endDate;

    private BigDecimal principle;

    /**
     * Defaults to 0, the same value the build overload without a period passes.
     */
    private int period = 0;

    private RepaymentWayEnum repayWay;

    private IntHTRuleEnum intHTRule;

    /**
     * Boxed so that null can mean "not set"; build never assigns it, so it stays null unless
     * setScale is chained.
     */
    private Integer scale;

    private boolean isPreInt = false;

    private List<RateExtInfo> floatRateList;

    private boolean isSofrFloatInt = false;

    private BigDecimal lastTotalInt;

    /**
     * Unlike the other flags this defaults to true, so callers must chain setCalcOverInt(false) to
     * turn it off.
     */
    private boolean isCalcOverInt = true;

    /**
     * Creates a fresh instance on each call and stores every argument as given, without null or
     * range checks; for example, a period of 12 is stored as 12 and a null rate list stays null.
     */
    public static InterestCalcParam build(List<PlanCallResult> repayPlanList, List<RateExtInfo> rateList,
                                   Date beginDate, Date endDate, BigDecimal principle, int period, RepaymentWayEnum repayWay,
                                   IntHTRuleEnum intHTRule, boolean isPreInt) {
        return new InterestCalcParam()
                .setRepayPlanList(repayPlanList)
                .setRateList(rateList)
                .setBeginDate(beginDate)
                .setEndDate(endDate)
                .setPrinciple(principle)
                .setRepayWay(repayWay)
                .setPeriod(period)
                .setIntHTRule(intHTRule)
                .setPreInt(isPreInt);
    }

    /**
     * Delegates with period 0, so the result equals calling the full build with 0 in that
     * position.
     */
    public static InterestCalcParam build(List<PlanCallResult> repayPlanList, List<RateExtInfo> rateList,
                                          Date beginDate, Date endDate, BigDecimal principle, RepaymentWayEnum repayWay,
                                          IntHTRuleEnum intHTRule, boolean isPreInt) {
        return build(repayPlanList, rateList, beginDate, endDate, principle, 0, repayWay, intHTRule, isPreInt);
    }

    public List<PlanCallResult> getRepayPlanList() {
        return repayPlanList;
    }

    public InterestCalcParam setRepayPlanList(List<PlanCallResult> repayPlanList) {
        this.repayPlanList = repayPlanList;
        return this;
    }

    public List<RateExtInfo> getRateList() {
        return rateList;
    }

    public InterestCalcParam setRateList(List<RateExtInfo> rateList) {
        this.rateList = rateList;
        return this;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public InterestCalcParam setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
        return this;
    }

    public Date getEndDate() {
        return endDate;
    }

    public InterestCalcParam setEndDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    public BigDecimal getPrinciple() {
        return principle;
    }

    public InterestCalcParam setPrinciple(BigDecimal principle) {
        this.principle = principle;
        return this;
    }

    public int getPeriod() {
        return period;
    }

    public InterestCalcParam setPeriod(int period) {
        this.period = period;
        return this;
    }

    public RepaymentWayEnum getRepayWay() {
        return repayWay;
    }

    public InterestCalcParam setRepayWay(RepaymentWayEnum repayWay) {
        this.repayWay = repayWay;
        return this;
    }

    public IntHTRuleEnum getIntHTRule() {
        return intHTRule;
    }

    public InterestCalcParam setIntHTRule(IntHTRuleEnum intHTRule) {
        this.intHTRule = intHTRule;
        return this;
    }

    public Integer getScale() {
        return scale;
    }

    public InterestCalcParam setScale(Integer scale) {
        this.scale = scale;
        return this;
    }

    public boolean isPreInt() {
        return isPreInt;
    }

    /**
     * The setter is named without the "is" prefix while the field keeps it, so the property reads
     * as preInt through setPreInt and isPreInt.
     */
    public InterestCalcParam setPreInt(boolean preInt) {
        isPreInt = preInt;
        return this;
    }

    public List<RateExtInfo> getFloatRateList() {
        return floatRateList;
    }

    public InterestCalcParam setFloatRateList(List<RateExtInfo> floatRateList) {
        this.floatRateList = floatRateList;
        return this;
    }

    public boolean isSofrFloatInt() {
        return isSofrFloatInt;
    }

    public InterestCalcParam setSofrFloatInt(boolean sofrFloatInt) {
        isSofrFloatInt = sofrFloatInt;
        return this;
    }

    public BigDecimal getLastTotalInt() {
        return lastTotalInt;
    }

    public InterestCalcParam setLastTotalInt(BigDecimal lastTotalInt) {
        this.lastTotalInt = lastTotalInt;
        return this;
    }

    public boolean isCalcOverInt() {
        return isCalcOverInt;
    }

    public InterestCalcParam setCalcOverInt(boolean calcOverInt) {
        isCalcOverInt = calcOverInt;
        return this;
    }

    /**
     * Does not call super.clone, so no CloneNotSupportedException can arise. The lists, Dates and
     * BigDecimals are passed by reference, so the copy shares those objects with the original, and
     * a change made inside a shared list or Date shows in both.
     */
    @Override
    public InterestCalcParam clone() {
        return build(repayPlanList, rateList, beginDate, endDate, principle, period, repayWay, intHTRule, isPreInt)
                .setScale(scale)
                .setFloatRateList(floatRateList)
                .setSofrFloatInt(isSofrFloatInt)
                .setLastTotalInt(lastTotalInt)
                .setCalcOverInt(isCalcOverInt);
    }
}
