/*
 * Lists the financing business type codes; each code is returned by `getValue`.
 */
package kd.tmc.cfm.common.enums;

/**
 * 融资业务类型
 */
public enum BizTypeEnum {
    LOAN("loan"), SL("sl"), ENTRUST("entrust"), EC("ec"), BOND("bond");

    private final String value;

    BizTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
