/* Stand-in for the shared treasury library (kd.tmc.fbp): an interest segment with its float rate and float
   interest, the running interest totals, and the dates its rate was confirmed on. */
package kd.tmc.fbp.common.model.interest;

import java.math.BigDecimal;
import java.util.Date;

public class IntBillDetailExtInfo extends IntBillDetailInfo {

    private BigDecimal floatRate;
    private BigDecimal floatInt;
    private BigDecimal lastTotalInt;
    private BigDecimal curTotalInt;
    private Date beginConfirmDate;
    private Date endConfirmDate;
    private int observeOffsetDay;
    private int confirmDays;

    public static IntBillDetailExtInfo clone(IntBillDetailInfo source) {
        IntBillDetailExtInfo detail = new IntBillDetailExtInfo();
        detail.setSeq(source.getSeq());
        detail.setBeginDate(source.getBeginDate());
        detail.setEndDate(source.getEndDate());
        detail.setDays(source.getDays());
        detail.setPrinciple(source.getPrinciple());
        detail.setRate(source.getRate());
        detail.setBasisDay(source.getBasisDay());
        detail.setAmount(source.getAmount());
        detail.setIntType(source.getIntType());
        if (source instanceof IntBillDetailExtInfo) {
            IntBillDetailExtInfo ext = (IntBillDetailExtInfo) source;
            detail.floatRate = ext.floatRate;
            detail.floatInt = ext.floatInt;
            detail.lastTotalInt = ext.lastTotalInt;
            detail.curTotalInt = ext.curTotalInt;
            detail.beginConfirmDate = ext.beginConfirmDate;
            detail.endConfirmDate = ext.endConfirmDate;
            detail.observeOffsetDay = ext.observeOffsetDay;
            detail.confirmDays = ext.confirmDays;
        }
        return detail;
    }

    public BigDecimal getFloatRate() { return floatRate; }
    public void setFloatRate(BigDecimal floatRate) { this.floatRate = floatRate; }
    public BigDecimal getFloatInt() { return floatInt; }
    public void setFloatInt(BigDecimal floatInt) { this.floatInt = floatInt; }
    public BigDecimal getLastTotalInt() { return lastTotalInt; }
    public void setLastTotalInt(BigDecimal lastTotalInt) { this.lastTotalInt = lastTotalInt; }
    public BigDecimal getCurTotalInt() { return curTotalInt; }
    public void setCurTotalInt(BigDecimal curTotalInt) { this.curTotalInt = curTotalInt; }
    public Date getBeginConfirmDate() { return beginConfirmDate; }
    public void setBeginConfirmDate(Date beginConfirmDate) { this.beginConfirmDate = beginConfirmDate; }
    public Date getEndConfirmDate() { return endConfirmDate; }
    public void setEndConfirmDate(Date endConfirmDate) { this.endConfirmDate = endConfirmDate; }
    public int getObserveOffsetDay() { return observeOffsetDay; }
    public void setObserveOffsetDay(int observeOffsetDay) { this.observeOffsetDay = observeOffsetDay; }
    public int getConfirmDays() { return confirmDays; }
    public void setConfirmDays(int confirmDays) { this.confirmDays = confirmDays; }
}
