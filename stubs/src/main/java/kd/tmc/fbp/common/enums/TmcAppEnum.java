/* Stand-in for the shared treasury library (kd.tmc.fbp): the treasury applications, by id. */
package kd.tmc.fbp.common.enums;

public enum TmcAppEnum {
    CFM("cfm"), IFM("ifm"), CIM("cim");

    private final String id;

    TmcAppEnum(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
