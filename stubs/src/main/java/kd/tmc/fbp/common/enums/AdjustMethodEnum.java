/* Stand-in for the shared treasury library (kd.tmc.fbp): how a date on a non-working day is moved; the stored value is the name. */
package kd.tmc.fbp.common.enums;

public enum AdjustMethodEnum {
    no_adjust, next_workday, last_workday, modified_following;

    public String getValue() {
        return name();
    }

    public static AdjustMethodEnum getEnumByValue(String value) {
        for (AdjustMethodEnum method : values()) {
            if (method.name().equals(value)) {
                return method;
            }
        }
        return no_adjust;
    }
}
