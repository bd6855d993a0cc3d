/* Stand-in for the shared treasury library (kd.tmc.fbp): how rate cycles are laid out; the stored value is the name. */
package kd.tmc.fbp.common.enums;

public enum RateCycleWayEnum {
    FixDate, FixCycle;

    public String getValue() {
        return name();
    }

    public static RateCycleWayEnum getEnumByValue(String value) {
        for (RateCycleWayEnum way : values()) {
            if (way.name().equals(value)) {
                return way;
            }
        }
        return null;
    }
}
