/* Stand-in for the shared treasury library (kd.tmc.fbp): whether interest counts the first and the last day of a period. */
package kd.tmc.fbp.common.enums;

public enum IntHTRuleEnum {
    headnotail, noheadtail, noheadnotail;

    public String getValue() {
        return name();
    }
}
