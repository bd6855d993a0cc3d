/* Stand-in for the shared treasury library (kd.tmc.fbp): the kind of an interest segment; the stored value is
   the name. */
package kd.tmc.fbp.common.enums;

public enum InterTypeEnum {
    normal, extend, overdue;

    public String getValue() {
        return name();
    }
}
