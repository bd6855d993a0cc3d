/* Stand-in for the shared treasury library (kd.tmc.fbp): the loan an interest calculation is for: principal,
   period, repayment way, day-count basis, rules and scale. */
package kd.tmc.fbp.common.model.interest;

import java.math.BigDecimal;
import java.util.Date;

import kd.tmc.fbp.common.enums.BasisEnum;
import kd.tmc.fbp.common.enums.IntCalMethodEnum;
import kd.tmc.fbp.common.enums.IntHTRuleEnum;
import kd.tmc.fbp.common.enums.IntPrincipleRuleEnum;
import kd.tmc.fbp.common.enums.RepaymentWayEnum;
import kd.tmc.fbp.common.enums.RoundRuleEnum;
import kd.tmc.fbp.common.enums.SettleIntModeEnum;

public class BizBillInfo {

    private BigDecimal loanAmount;
    private Date beginDate;
    private Date endDate;
    private Long repaySchemeId;
    private Long intSchemeId;
    private RepaymentWayEnum repayWay;
    private BasisEnum basis;
    private Long currencyId;
    private int period;
    private SettleIntModeEnum settleIntMode;
    private IntPrincipleRuleEnum principleRule;
    private RoundRuleEnum round;
    private IntCalMethodEnum intCalMethod;
    private IntHTRuleEnum htRule;
    private BigDecimal lastTotalInt;
    private Integer scale;
    private Date startIntDate;

    public BigDecimal getLoanAmount() { return loanAmount; }
    public void setLoanAmount(BigDecimal loanAmount) { this.loanAmount = loanAmount; }
    public Date getBeginDate() { return beginDate; }
    public void setBeginDate(Date beginDate) { this.beginDate = beginDate; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
    public Long getRepaySchemeId() { return repaySchemeId; }
    public void setRepaySchemeId(Long repaySchemeId) { this.repaySchemeId = repaySchemeId; }
    public Long getIntSchemeId() { return intSchemeId; }
    public void setIntSchemeId(Long intSchemeId) { this.intSchemeId = intSchemeId; }
    public RepaymentWayEnum getRepayWay() { return repayWay; }
    public void setRepayWay(RepaymentWayEnum repayWay) { this.repayWay = repayWay; }
    public BasisEnum getBasis() { return basis; }
    public void setBasis(BasisEnum basis) { this.basis = basis; }
    public Long getCurrencyId() { return currencyId; }
    public void setCurrencyId(Long currencyId) { this.currencyId = currencyId; }
    public int getPeriod() { return period; }
    public void setPeriod(int period) { this.period = period; }
    public SettleIntModeEnum getSettleIntMode() { return settleIntMode; }
    public void setSettleIntMode(SettleIntModeEnum settleIntMode) { this.settleIntMode = settleIntMode; }
    public IntPrincipleRuleEnum getPrincipleRule() { return principleRule; }
    public void setPrincipleRule(IntPrincipleRuleEnum principleRule) { this.principleRule = principleRule; }
    public RoundRuleEnum getRound() { return round; }
    public void setRound(RoundRuleEnum round) { this.round = round; }
    public IntCalMethodEnum getIntCalMethod() { return intCalMethod; }
    public void setIntCalMethod(IntCalMethodEnum intCalMethod) { this.intCalMethod = intCalMethod; }
    public IntHTRuleEnum getHtRule() { return htRule; }
    public void setHtRule(IntHTRuleEnum htRule) { this.htRule = htRule; }
    public BigDecimal getLastTotalInt() { return lastTotalInt; }
    public void setLastTotalInt(BigDecimal lastTotalInt) { this.lastTotalInt = lastTotalInt; }
    public Integer getScale() { return scale; }
    public void setScale(Integer scale) { this.scale = scale; }
    public Date getStartIntDate() { return startIntDate; }
    public void setStartIntDate(Date startIntDate) { this.startIntDate = startIntDate; }
}
