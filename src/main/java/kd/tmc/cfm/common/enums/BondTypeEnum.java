/*
 * Two bond kinds, fixed-rate and floating-rate, each with a string value.
 */
package kd.tmc.cfm.common.enums;

/**
 * 债券类型
 */
public enum BondTypeEnum {
    FIXEDRATEBOND("fixedratebond"), FLOATRATEBOND("floatratebond");

    private final String value;

    BondTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
