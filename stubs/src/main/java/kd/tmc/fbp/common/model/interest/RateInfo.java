/* Stand-in for the shared treasury library (kd.tmc.fbp): a yearly rate in percent that holds from its
   effective date on. */
package kd.tmc.fbp.common.model.interest;

import java.math.BigDecimal;
import java.util.Date;

public class RateInfo {

    private Date effectiveDate;
    private BigDecimal rate;

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public RateInfo setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
        return this;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public RateInfo setRate(BigDecimal rate) {
        this.rate = rate;
        return this;
    }
}
