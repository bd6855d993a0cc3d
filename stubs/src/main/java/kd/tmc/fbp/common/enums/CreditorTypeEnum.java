/* Stand-in for the shared treasury library (kd.tmc.fbp): the kind of a loan's counterparty. */
package kd.tmc.fbp.common.enums;

public enum CreditorTypeEnum {
    INNERUNIT("innerunit"), SETTLECENTER("settlecenter"), OTHER("other");

    private final String value;

    CreditorTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
