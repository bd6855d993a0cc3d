/*
 * Each cycle's value is its own name, so `getByValue("M")` returns `M`, while lowercase, unknown
 * or null input returns null.
 */
package kd.tmc.cfm.common.enums;

/**
 * 利率调整周期类型：日、周、月、季、半年、年
 */
public enum RateAdjustCycleTypeEnum {
    D, W, M, S, H, Y;

    public String getValue() {
        return name();
    }

    public static RateAdjustCycleTypeEnum getByValue(String value) {
        for (RateAdjustCycleTypeEnum type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return null;
    }
}
