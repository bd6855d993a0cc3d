/*
 * Currency rules of a financing model; note that the `FOREGINCURRENCY` constant stores the value
 * "foreigncurrency".
 */
package kd.tmc.cfm.common.enums;

/**
 * 融资模型币种规则
 */
public enum ProductFactoryCcyRuleEnum {
    NOCURRENCY("nocurrency"), ASSIGNCURRENCY("assigncurrency"), BASECURRENCY("basecurrency"), FOREGINCURRENCY("foreigncurrency");

    private final String value;

    ProductFactoryCcyRuleEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
