/* Stand-in for the shared treasury library (kd.tmc.fbp): one period of a repayment plan. */
package kd.tmc.fbp.common.model.interest;

public class PlanCallResult {
}
