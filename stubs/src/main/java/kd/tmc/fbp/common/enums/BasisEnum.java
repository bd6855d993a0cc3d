/* Stand-in for the shared treasury library (kd.tmc.fbp): the day-count basis, actual days over a year of 365
   or 360 days; the stored value is the name. */
package kd.tmc.fbp.common.enums;

public enum BasisEnum {
    Actual_365(365), Actual_360(360);

    private final int basisDay;

    BasisEnum(int basisDay) {
        this.basisDay = basisDay;
    }

    public int getBasisDay() {
        return basisDay;
    }

    public static BasisEnum getEnum(String value) {
        for (BasisEnum basis : values()) {
            if (basis.name().equals(value)) {
                return basis;
            }
        }
        return null;
    }
}
