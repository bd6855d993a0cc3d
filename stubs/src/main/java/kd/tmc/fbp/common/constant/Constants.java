/* Stand-in for the shared treasury library: common constants. */
package kd.tmc.fbp.common.constant;

import java.math.BigDecimal;

public class Constants {

    public static final BigDecimal ONE_HUNDRED = new BigDecimal(100);

    /** The largest amount a bill's amount field may hold. */
    public static final BigDecimal MAX_AMOUNT = new BigDecimal("9999999999999.99");
}
