/* Stand-in for the shared treasury library (kd.tmc.fbp): the category of an interest bill. */
package kd.tmc.fbp.common.enums;

public enum InterestbillctgEnum {
    PREPAYINT("prepayint"), PAYINTERST("payinterest"), PAYPRINANDINTE("payprinandinte");

    private final String value;

    InterestbillctgEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static boolean isPrePayint(String value) {
        return PREPAYINT.value.equals(value);
    }
}
