/* Stand-in for the shared treasury library (kd.tmc.fbp): how a date on a non-working day is moved: not at all,
   to the next working day, to the previous one, or to the next one unless that leaves the month; the stored
   value is the name. */
package kd.tmc.fbp.common.enums;

public enum AdjustMethodEnum {
    no_adjust, ad_forward, ad_backward, ad_modified;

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
