/* Stand-in for the shared treasury library (kd.tmc.fbp): what the plan engine is asked: the period, the
   repayment way and balances, the settlement scheme and the work-calendar adjustment. */
package kd.tmc.fbp.common.model.interest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.tmc.fbp.common.enums.RepaymentWayEnum;
import kd.tmc.fbp.common.enums.SettleIntModeEnum;

public class RepayPlanCallRequest {

    private Date beginDate;
    private Date endDate;
    private RepaymentWayEnum repayWay;
    private List<PlanCallResult> balanceList = new ArrayList<>();
    private SettleIntModeEnum settleIntMode;
    private RepaySchemeInfo schemeInfo;
    private WorkCalendarAdjustParam workCalendarAdjustParam;

    public Date getBeginDate() { return beginDate; }
    public RepayPlanCallRequest setBeginDate(Date beginDate) { this.beginDate = beginDate; return this; }
    public Date getEndDate() { return endDate; }
    public RepayPlanCallRequest setEndDate(Date endDate) { this.endDate = endDate; return this; }
    public RepaymentWayEnum getRepayWay() { return repayWay; }
    public RepayPlanCallRequest setRepayWay(RepaymentWayEnum repayWay) { this.repayWay = repayWay; return this; }
    public List<PlanCallResult> getBalanceList() { return balanceList; }
    public RepayPlanCallRequest setBalanceList(List<PlanCallResult> balanceList) { this.balanceList = balanceList; return this; }
    public SettleIntModeEnum getSettleIntMode() { return settleIntMode; }
    public RepayPlanCallRequest setSettleIntMode(SettleIntModeEnum settleIntMode) { this.settleIntMode = settleIntMode; return this; }
    public RepaySchemeInfo getSchemeInfo() { return schemeInfo; }
    public void setSchemeInfo(RepaySchemeInfo schemeInfo) { this.schemeInfo = schemeInfo; }
    public WorkCalendarAdjustParam getWorkCalendarAdjustParam() { return workCalendarAdjustParam; }
    public void setWorkCalendarAdjustParam(WorkCalendarAdjustParam workCalendarAdjustParam) { this.workCalendarAdjustParam = workCalendarAdjustParam; }
}
