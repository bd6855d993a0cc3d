/*
 * Extension states stored as the status letters "A" and "C".
 */
package kd.tmc.cfm.common.enums;

/**
 * 合同展期状态：未展期（暂存）、已展期（已审核）
 */
public enum ContractExtendStatusEnum {
    SAVE("A"), AUDIT("C");

    private final String value;

    ContractExtendStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
