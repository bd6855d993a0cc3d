/* Stand-in for the shared treasury library (kd.tmc.fbp): a rate that holds from a date on. */
package kd.tmc.fbp.common.model.interest;

public class RateExtInfo {
}
