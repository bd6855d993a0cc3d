/* Stand-in for the shared treasury library (kd.tmc.fbp): the interest strategy of a repayment way. */
package kd.tmc.fbp.service.factory;

import kd.tmc.fbp.common.enums.RepaymentWayEnum;
import kd.tmc.fbp.service.inst.interest.DailyIntCallStragety;
import kd.tmc.fbp.service.inst.interest.IIntCallStragety;

public class IntCallFactory {

    public static IIntCallStragety getInstance(RepaymentWayEnum repayWay) {
        return new DailyIntCallStragety(repayWay == RepaymentWayEnum.debx);
    }
}
