/* Stand-in for the shared treasury library (kd.tmc.fbp): the plan strategies. */
package kd.tmc.fbp.service.factory;

import kd.tmc.fbp.service.inst.interest.IntPlanCallStragety;

public class PlanCallStragetyFactory {

    public static IntPlanCallStragety createIntPlanCallStragety() {
        return new IntPlanCallStragety();
    }
}
