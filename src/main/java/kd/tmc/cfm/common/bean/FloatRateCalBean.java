/*
 * Mutable holder for one floating-rate calculation period, filled through setters and read through
 * getters with no checks across fields. Dates are kept by reference, so a caller that mutates a
 * `Date` it passed in or got back also changes the bean. Unset object fields read as null, the
 * boolean reads false and the cycle reads 0.
 */
package kd.tmc.cfm.common.bean;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 浮动利率计算区间：起止日、确认日、参考利率代码、调整方式与周期、首次重置日、加减点
 */
public class FloatRateCalBean {

    private Date confirmDate;

    /**
     * Start and end of the period; nothing here requires the start to come before the end.
     */
    private Date startDate;

    private Date endDate;

    private String refrateNum;

    private String rateAdjustStyle;

    /**
     * Independent of `firstAdjustDate`: setting one neither sets nor clears the other.
     */
    private boolean firstAdjust;

    private Date firstAdjustDate;

    /**
     * A free string, not tied to any enum within this class.
     */
    private String rateAdjustType;

    /**
     * A primitive, so it stays 0 until set; negative values are accepted.
     */
    private int rateAdjustCycle;

    /**
     * Any string is accepted; nothing here limits it to a fixed set of signs.
     */
    private String rateSign;

    /**
     * Null until set, so callers that do arithmetic on it must handle null.
     */
    private BigDecimal rateBasePoint;

    /**
     * Also null until set; it is kept apart from the reference-rate code and the base point, and
     * nothing here combines them.
     */
    private BigDecimal loanRate;

    public Date getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(Date confirmDate) {
        this.confirmDate = confirmDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getRefrateNum() {
        return refrateNum;
    }

    public void setRefrateNum(String refrateNum) {
        this.refrateNum = refrateNum;
    }

    public String getRateAdjustStyle() {
        return rateAdjustStyle;
    }

    public void setRateAdjustStyle(String rateAdjustStyle) {
        this.rateAdjustStyle = rateAdjustStyle;
    }

    public boolean isFirstAdjust() {
        return firstAdjust;
    }

    public void setFirstAdjust(boolean firstAdjust) {
        this.firstAdjust = firstAdjust;
    }

    public Date getFirstAdjustDate() {
        return firstAdjustDate;
    }

    public void setFirstAdjustDate(Date firstAdjustDate) {
        this.firstAdjustDate = firstAdjustDate;
    }

    public String getRateAdjustType() {
        return rateAdjustType;
    }

    public void setRateAdjustType(String rateAdjustType) {
        this.rateAdjustType = rateAdjustType;
    }

    public int getRateAdjustCycle() {
        return rateAdjustCycle;
    }

    public void setRateAdjustCycle(int rateAdjustCycle) {
        this.rateAdjustCycle = rateAdjustCycle;
    }

    public String getRateSign() {
        return rateSign;
    }

    public void setRateSign(String rateSign) {
        this.rateSign = rateSign;
    }

    public BigDecimal getRateBasePoint() {
        return rateBasePoint;
    }

    public void setRateBasePoint(BigDecimal rateBasePoint) {
        this.rateBasePoint = rateBasePoint;
    }

    public BigDecimal getLoanRate() {
        return loanRate;
    }

    public void setLoanRate(BigDecimal loanRate) {
        this.loanRate = loanRate;
    }
}
