/*
 * The states are strings, so `isPayed` is true only for exactly "1".
 */
package kd.tmc.cfm.common.enums;

/**
 * 还款状态 0未还 1已还
 */
public enum RepayStateEnum {
    UNPAY("0"), PAYED("1");

    private final String value;

    RepayStateEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static boolean isPayed(String value) {
        return PAYED.value.equals(value);
    }
}
