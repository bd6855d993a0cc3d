/*
 * Confirmation states; `fillConfirmInfo` and the example both set `YETCONFIRM`.
 */
package kd.tmc.cfm.common.enums;

/**
 * 确认状态：待确认、已确认、登记中
 */
public enum ConfirmStatusEnum {
    WAITCONFIRM("waitconfirm"), YETCONFIRM("yetconfirm"), REGISTRYING("registrying");

    private final String value;

    ConfirmStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
