/* Stand-in for the shared treasury library (kd.tmc.fbp): what the interest engine is asked: the loan, its
   rates and its repayments. */
package kd.tmc.fbp.common.model.interest;

import java.util.ArrayList;
import java.util.List;

public class IntCalRequest {

    private List<PlanCallResult> repayList = new ArrayList<>();
    private BizBillInfo bizBill;
    private List<RateInfo> rateList = new ArrayList<>();
    private boolean preInt;

    public List<PlanCallResult> getRepayList() { return repayList; }
    public void setRepayList(List<PlanCallResult> repayList) { this.repayList = repayList; }
    public BizBillInfo getBizBill() { return bizBill; }
    public void setBizBill(BizBillInfo bizBill) { this.bizBill = bizBill; }
    public List<RateInfo> getRateList() { return rateList; }
    public void setRateList(List<RateInfo> rateList) { this.rateList = rateList; }
    public boolean isPreInt() { return preInt; }
    public void setPreInt(boolean preInt) { this.preInt = preInt; }
}
