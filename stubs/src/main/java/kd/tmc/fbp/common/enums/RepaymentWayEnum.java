/* Stand-in for the shared treasury library (kd.tmc.fbp): the ways a loan is repaid; the stored value is the name.
   debx equal instalments, debj equal principal, dbdx principal and interest at expiry, hbfx interest paid with
   each principal repayment, bqhbdqhx irregular principal with interest at expiry, bqhblsbq irregular principal
   with interest by the scheme. */
package kd.tmc.fbp.common.enums;

public enum RepaymentWayEnum {
    debx, debj, dbdx, hbfx, bqhbdqhx, bqhblsbq;

    public String getValue() {
        return name();
    }

    public static boolean isDebx(String value) {
        return debx.name().equals(value);
    }

    public static boolean isHbfx(String value) {
        return hbfx.name().equals(value);
    }

    public static boolean isBqhbdqhx(String value) {
        return bqhbdqhx.name().equals(value);
    }

    public static boolean isBqhblsbq(String value) {
        return bqhblsbq.name().equals(value);
    }
}
