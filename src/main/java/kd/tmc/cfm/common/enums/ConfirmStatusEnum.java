package kd.tmc.cfm.common.enums;

/**
 * 确认状态
 */
public enum ConfirmStatusEnum {
    WAITCONFIRM("waitconfirm"), YETCONFIRM("yetconfirm");

    private final String value;

    ConfirmStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
