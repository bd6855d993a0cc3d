/* Stand-in for the shared treasury library (kd.tmc.fbp): how interest is settled; the stored value is the name. */
package kd.tmc.fbp.common.enums;

public enum SettleIntModeEnum {
    ykx, lsb, ys, gdpljx;

    public String getValue() {
        return name();
    }
}
