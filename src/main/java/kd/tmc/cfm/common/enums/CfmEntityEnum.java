package kd.tmc.cfm.common.enums;

/**
 * 融资实体
 */
public enum CfmEntityEnum {
    INTERESTBILL("cfm_interestbill");

    private final String value;

    CfmEntityEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
