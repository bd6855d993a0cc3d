/*
 * Direction of a rate float, stored as "+" or "-".
 */
package kd.tmc.cfm.common.enums;

/**
 * 利率浮动方向
 */
public enum RateSignEnum {
    ADD("+"), SUBTRACT("-");

    private final String value;

    RateSignEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
