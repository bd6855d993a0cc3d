/*
 * Three processing stages of an apply bill, from not handled to handled.
 */
package kd.tmc.cfm.common.enums;

/**
 * 申请单业务处理状态：未处理、处理中、已处理
 */
public enum ApplyBusinessStatusEnum {
    NOTHAND("nothand"), HANDING("handing"), HANDED("handed");

    private final String value;

    ApplyBusinessStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
