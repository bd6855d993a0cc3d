/*
 * Write-off states of a pre-interest bill; `getPreIntBills` selects only the first two.
 */
package kd.tmc.cfm.common.enums;

/**
 * 预提单冲销状态
 */
public enum WriteOffStatusEnum {
    NO_WRITEOFF("nowriteoff"), PART_WRITEOFF("partwriteoff"), WRITEOFF("writeoff"), RED_WRITEOFF("redwriteoff");

    private final String value;

    WriteOffStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
