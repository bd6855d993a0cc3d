/* Stand-in for the shared treasury library (kd.tmc.fbp): the ways a loan is repaid; the stored value is the name. */
package kd.tmc.fbp.common.enums;

public enum RepaymentWayEnum {
    debx, debj, dbdx;

    public String getValue() {
        return name();
    }
}
