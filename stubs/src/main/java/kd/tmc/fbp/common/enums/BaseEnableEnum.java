/* Stand-in for the shared treasury library (kd.tmc.fbp): whether base data is enabled. */
package kd.tmc.fbp.common.enums;

public enum BaseEnableEnum {
    DISABLE("0"), ENABLE("1");

    private final String value;

    BaseEnableEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
