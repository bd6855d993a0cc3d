/* Stand-in for the shared treasury library (kd.tmc.fbp): a rate of a loan's rate list, with the date it was
   confirmed on and its split into the normal part and the float part. */
package kd.tmc.fbp.common.model.interest;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class RateExtInfo extends RateInfo {

    private Date confirmDate;
    private BigDecimal normalRate;
    private BigDecimal floatRate;

    public static RateExtInfo build(Date effectiveDate, BigDecimal rate) {
        RateExtInfo info = new RateExtInfo();
        info.setEffectiveDate(effectiveDate);
        info.setRate(rate);
        return info;
    }

    public static RateExtInfo clone(RateExtInfo source) {
        RateExtInfo info = build(source.getEffectiveDate(), source.getRate());
        info.confirmDate = source.confirmDate;
        info.normalRate = source.normalRate;
        info.floatRate = source.floatRate;
        return info;
    }

    /** The rates the interest engine reads: effective date and rate. */
    public static List<RateInfo> convertRateInfo(List<RateExtInfo> rates) {
        return rates.stream().map(r -> new RateInfo().setEffectiveDate(r.getEffectiveDate()).setRate(r.getRate()))
                .collect(Collectors.toList());
    }

    public Date getConfirmDate() {
        return confirmDate;
    }

    public RateExtInfo setConfirmDate(Date confirmDate) {
        this.confirmDate = confirmDate;
        return this;
    }

    public BigDecimal getNormalRate() {
        return normalRate;
    }

    public RateExtInfo setNormalRate(BigDecimal normalRate) {
        this.normalRate = normalRate;
        return this;
    }

    public BigDecimal getFloatRate() {
        return floatRate;
    }

    public RateExtInfo setFloatRate(BigDecimal floatRate) {
        this.floatRate = floatRate;
        return this;
    }
}
