/* Stand-in for the shared treasury library (kd.tmc.fbp): when interest is settled: monthly, quarterly, half-yearly,
   yearly (the cycle schemes), at expiry, or on dates the user sets. */
package kd.tmc.fbp.common.enums;

public enum RepaySchemeEnum {
    month(1), quarter(3), halfyear(6), year(12), expire(0), custom(0);

    private final int months;

    RepaySchemeEnum(int months) {
        this.months = months;
    }

    public String getValue() {
        return name();
    }

    /** The months between two settlements of a cycle scheme, 0 for the others. */
    public int getMonths() {
        return months;
    }

    public static RepaySchemeEnum getByValue(String value) {
        for (RepaySchemeEnum scheme : values()) {
            if (scheme.name().equals(value)) {
                return scheme;
            }
        }
        return null;
    }

    public static boolean isToCycle(String value) {
        RepaySchemeEnum scheme = getByValue(value);
        return scheme != null && scheme.months > 0;
    }
}
