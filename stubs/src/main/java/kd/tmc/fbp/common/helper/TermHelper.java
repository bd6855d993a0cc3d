/* Stand-in for the shared treasury library (kd.tmc.fbp): working-day checks on a date-type map; a date
   the map lacks is a working day from Monday to Friday. */
package kd.tmc.fbp.common.helper;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class TermHelper {

    public static boolean isWorkDay(Map<Date, Boolean> dateTypeMap, Date date) {
        Boolean workDay = dateTypeMap.get(date);
        if (workDay != null) {
            return workDay;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day != Calendar.SATURDAY && day != Calendar.SUNDAY;
    }
}
