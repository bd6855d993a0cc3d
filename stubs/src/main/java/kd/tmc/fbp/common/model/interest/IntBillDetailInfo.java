/* Stand-in for the shared treasury library (kd.tmc.fbp): one interest segment: its days (first and last day
   counted), principal, yearly rate in percent, day-count basis, interest and kind. */
package kd.tmc.fbp.common.model.interest;

import java.math.BigDecimal;
import java.util.Date;

import kd.tmc.fbp.common.enums.InterTypeEnum;

public class IntBillDetailInfo {

    private int seq;
    private Date beginDate;
    private Date endDate;
    private int days;
    private BigDecimal principle;
    private BigDecimal rate;
    private int basisDay;
    private BigDecimal amount;
    private InterTypeEnum intType = InterTypeEnum.normal;

    public int getSeq() { return seq; }
    public void setSeq(int seq) { this.seq = seq; }
    public Date getBeginDate() { return beginDate; }
    public void setBeginDate(Date beginDate) { this.beginDate = beginDate; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
    public int getDays() { return days; }
    public void setDays(int days) { this.days = days; }
    public BigDecimal getPrinciple() { return principle; }
    public void setPrinciple(BigDecimal principle) { this.principle = principle; }
    public BigDecimal getRate() { return rate; }
    public void setRate(BigDecimal rate) { this.rate = rate; }
    public int getBasisDay() { return basisDay; }
    public void setBasisDay(int basisDay) { this.basisDay = basisDay; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public InterTypeEnum getIntType() { return intType; }
    public void setIntType(InterTypeEnum intType) { this.intType = intType; }
}
