/* Stand-in for the shared treasury library (kd.tmc.fbp): how interest amounts are rounded; getRound names the
   java.math.RoundingMode. */
package kd.tmc.fbp.common.enums;

public enum RoundRuleEnum {
    round("HALF_UP"), roundup("UP"), rounddown("DOWN");

    private final String mode;

    RoundRuleEnum(String round) {
        this.mode = round;
    }

    public String getRound() {
        return mode;
    }
}
