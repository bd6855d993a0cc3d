/*
 * Pre-interest operation codes; the two checks are exact, null-safe string matches.
 */
package kd.tmc.cfm.common.enums;

/**
 * 预提单操作类型：预提、补提、冲销、红冲
 */
public enum PreIntOperateTypeEnum {
    PREINT("preint"), SUPINT("supint"), WRITEOFFINT("writeoffint"), REVERSEINT("reverseint");

    private final String value;

    PreIntOperateTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static boolean isSupInt(String value) {
        return SUPINT.value.equals(value);
    }

    public static boolean isWriteOffInt(String value) {
        return WRITEOFFINT.value.equals(value);
    }
}
