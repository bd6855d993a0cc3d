/*
 * Interest settlement cycles. `isCustom` is null-safe and matches only the exact string "custom".
 */
package kd.tmc.cfm.common.enums;

/**
 * 结息方案周期：按月、按季、按半年、按年、到期结息、自定义
 */
public enum InschemeEnum {
    MONTH("month"), QUARTER("quarter"), HALFYEAR("halfyear"), YEAR("year"), EXPIRE("expire"), CUSTOM("custom");

    private final String value;

    InschemeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static boolean isCustom(String value) {
        return CUSTOM.value.equals(value);
    }
}
