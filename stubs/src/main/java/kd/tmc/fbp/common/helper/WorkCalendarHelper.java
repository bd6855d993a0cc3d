/* Stand-in for the shared treasury library (kd.tmc.fbp): working days read from stored work calendars.
   A bd_workcalendar record holds rows in its "dateentry" entry: "date" and "workday" (true on a working day).
   A date is a working day when every given calendar that lists it says so. */
package kd.tmc.fbp.common.helper;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;

public class WorkCalendarHelper {

    public static Map<Date, Boolean> getDateTypeMap(Long[] workCalendarIds, Date startDate, Date endDate) {
        Map<Date, Boolean> dateTypes = new TreeMap<>();
        for (Long id : workCalendarIds) {
            DynamicObject calendar = id == null ? null : DataStore.load("bd_workcalendar", id);
            if (calendar == null) {
                continue;
            }
            for (DynamicObject row : calendar.getDynamicObjectCollection("dateentry")) {
                Date date = row.getDate("date");
                if (date != null && !date.before(startDate) && !date.after(endDate)) {
                    dateTypes.merge(date, row.getBoolean("workday"), Boolean::logicalAnd);
                }
            }
        }
        return dateTypes;
    }
}
