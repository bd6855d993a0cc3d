/* Stand-in for the shared treasury library (kd.tmc.fbp): one date of a plan or of a repayment: its date, the
   principal repaid on it and whether interest is paid with it. */
package kd.tmc.fbp.common.model.interest;

import java.math.BigDecimal;
import java.util.Date;

public class PlanCallResult {

    private Date bizDate;
    private BigDecimal principle = BigDecimal.ZERO;
    private boolean payInt = true;

    public Date getBizDate() {
        return bizDate;
    }

    public void setBizDate(Date bizDate) {
        this.bizDate = bizDate;
    }

    public BigDecimal getPrinciple() {
        return principle;
    }

    public void setPrinciple(BigDecimal principle) {
        this.principle = principle;
    }

    public boolean isPayInt() {
        return payInt;
    }

    public void setPayInt(boolean payInt) {
        this.payInt = payInt;
    }
}
