/*
 * Source system codes for a bill. The two checks compare the constant against the argument, so a
 * null argument gives false, and "cim" does not count as invest.
 */
package kd.tmc.cfm.common.enums;

/**
 * 数据来源
 */
public enum DataSourceEnum {
    CFM("cfm"), IFM("ifm"), INVEST("invest"), BOND("bond"), CIM("cim");

    private final String value;

    DataSourceEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static boolean isIfm(String value) {
        return IFM.value.equals(value);
    }

    public static boolean isInvest(String value) {
        return INVEST.value.equals(value);
    }
}
