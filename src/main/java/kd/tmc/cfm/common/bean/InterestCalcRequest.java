/*
 * Carries the inputs for one loan bill's interest calculation. `build` fills the bill, the two
 * dates and the pre-interest flag. The remaining fields keep their defaults until a setter changes
 * them: skip-rate-check false, overdue interest true and repay list null. The two flag setters
 * return `this`, so they can be chained after `build`.
 */
package kd.tmc.cfm.common.bean;

import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.model.interest.PlanCallResult;

/**
 * 贷款单利息计算请求：贷款单、计息起止日、是否预提；还款记录未设置时按贷款单查询
 */
public class InterestCalcRequest {

    private DynamicObject loanBill;

    private Date beginDate;

    private Date endDate;

    private boolean isPreInt;

    private boolean isSkipRateCheck;

    /**
     * Starts true, unlike the other flag, so overdue interest is included unless
     * `setCalcOverInt(false)` is called.
     */
    private boolean isCalcOverInt = true;

    private List<PlanCallResult> repayList;

    /**
     * No argument is checked; the example passes a null begin date.
     */
    public static InterestCalcRequest build(DynamicObject loanBill, Date beginDate, Date endDate, boolean isPreInt) {
        InterestCalcRequest request = new InterestCalcRequest();
        request.loanBill = loanBill;
        request.beginDate = beginDate;
        request.endDate = endDate;
        request.isPreInt = isPreInt;
        return request;
    }

    public DynamicObject getLoanBill() {
        return loanBill;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public boolean isPreInt() {
        return isPreInt;
    }

    public boolean isSkipRateCheck() {
        return isSkipRateCheck;
    }

    public InterestCalcRequest setSkipRateCheck(boolean skipRateCheck) {
        this.isSkipRateCheck = skipRateCheck;
        return this;
    }

    public boolean isCalcOverInt() {
        return isCalcOverInt;
    }

    public InterestCalcRequest setCalcOverInt(boolean calcOverInt) {
        this.isCalcOverInt = calcOverInt;
        return this;
    }

    public List<PlanCallResult> getRepayList() {
        return repayList;
    }

    /**
     * Returns void, so unlike the flag setters it cannot be chained onto `build`.
     */
    public void setRepayList(List<PlanCallResult> repayList) {
        this.repayList = repayList;
    }

    @Override
    public String toString() {
        // Prints only the loan bill's primary key (or null when there is no bill), and leaves out
        // skip-rate-check and the repay list.
        return "InterestCalcRequest{loanBill=" + (loanBill == null ? null : loanBill.getPkValue()) + ", beginDate=" + beginDate
                + ", endDate=" + endDate + ", isPreInt=" + isPreInt + ", isCalcOverInt=" + isCalcOverInt + "}";
    }
}
