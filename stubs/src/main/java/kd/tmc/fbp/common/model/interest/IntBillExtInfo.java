/* Stand-in for the shared treasury library (kd.tmc.fbp): an interest result whose detail rows also carry the
   float part of a SOFR rate and its confirmation dates. */
package kd.tmc.fbp.common.model.interest;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

public class IntBillExtInfo extends IntBillInfo {

    private BigDecimal floatInt = BigDecimal.ZERO;

    /** A copy of the result whose detail rows are extended rows. */
    public static IntBillExtInfo clone(IntBillInfo source) {
        IntBillExtInfo info = new IntBillExtInfo();
        info.setAmount(source.getAmount());
        info.setBeginDate(source.getBeginDate());
        info.setEndDate(source.getEndDate());
        info.setBizDate(source.getBizDate());
        for (IntBillDetailInfo detail : source.getDetails()) {
            info.getDetails().add(IntBillDetailExtInfo.clone(detail));
        }
        return info;
    }

    public List<IntBillDetailExtInfo> getExtDetails() {
        return getDetails().stream().map(d -> (IntBillDetailExtInfo) d).collect(Collectors.toList());
    }

    public BigDecimal getFloatInt() {
        return floatInt;
    }

    public void setFloatInt(BigDecimal floatInt) {
        this.floatInt = floatInt;
    }
}
