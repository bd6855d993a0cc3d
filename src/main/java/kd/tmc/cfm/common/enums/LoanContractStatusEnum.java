/*
 * Contract states, ordered from registered through executing to closed.
 */
package kd.tmc.cfm.common.enums;

/**
 * 合同状态：已登记、执行中、已结束
 */
public enum LoanContractStatusEnum {
    REGISTERED("registered"), EXECUTING("executing"), CLOSED("closed");

    private final String value;

    LoanContractStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
