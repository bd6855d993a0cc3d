/*
 * Four rate-adjustment styles. Each `is...` method compares that style's value with the argument,
 * so null or differently cased input returns false; for example, `isCycle("CYCLE")` is false.
 */
package kd.tmc.cfm.common.enums;

/**
 * 利率调整方式：手工调整、周期调整、按期限调整、结息后调整
 */
public enum RateAdjustStyleEnum {
    HAND("hand"), CYCLE("cycle"), DEADLINE("deadline"), AFTERINT("afterint");

    private final String value;

    RateAdjustStyleEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static boolean isHand(String value) {
        return HAND.value.equals(value);
    }

    public static boolean isCycle(String value) {
        return CYCLE.value.equals(value);
    }

    public static boolean isDeadline(String value) {
        return DEADLINE.value.equals(value);
    }

    public static boolean isAfterint(String value) {
        return AFTERINT.value.equals(value);
    }
}
