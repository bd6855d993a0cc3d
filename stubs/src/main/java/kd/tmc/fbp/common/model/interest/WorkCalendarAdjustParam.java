/* Stand-in for the shared treasury library (kd.tmc.fbp): the work calendars and rule a date is adjusted by. */
package kd.tmc.fbp.common.model.interest;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.tmc.fbp.common.enums.AdjustMethodEnum;
import kd.tmc.fbp.common.enums.RateCycleWayEnum;

public class WorkCalendarAdjustParam {

    private DynamicObjectCollection workCalendars;

    private AdjustMethodEnum adjustMethod;

    private RateCycleWayEnum rateCycleWay;

    public static WorkCalendarAdjustParam build(DynamicObjectCollection workCalendars, AdjustMethodEnum adjustMethod) {
        WorkCalendarAdjustParam param = new WorkCalendarAdjustParam();
        param.workCalendars = workCalendars;
        param.adjustMethod = adjustMethod;
        return param;
    }

    public DynamicObjectCollection getWorkCalendars() {
        return workCalendars;
    }

    public AdjustMethodEnum getAdjustMethod() {
        return adjustMethod;
    }

    public RateCycleWayEnum getRateCycleWay() {
        return rateCycleWay;
    }

    public WorkCalendarAdjustParam setRateCycleWay(RateCycleWayEnum rateCycleWay) {
        this.rateCycleWay = rateCycleWay;
        return this;
    }

    /** Whether dates are moved at all: a rule other than no_adjust and at least one calendar. */
    public boolean isCanAdjust() {
        return adjustMethod != null && adjustMethod != AdjustMethodEnum.no_adjust && workCalendars != null && !workCalendars.isEmpty();
    }
}
