/*
 * Lender nature: inside or outside the group.
 */
package kd.tmc.cfm.common.enums;

/**
 * 贷方性质：集团内、集团外
 */
public enum LenderNatureEnum {
    INGROUP("ingroup"), OUTGROUP("outgroup");

    private final String value;

    LenderNatureEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
