/* Stand-in for the shared treasury library (kd.tmc.fbp): working days and settle-date adjustment on a
   date-type map or on stored work calendars; a date the map lacks is a working day from Monday to Friday.
   no_adjust keeps a date, ad_forward moves it to the next working day, ad_backward to the previous one,
   ad_modified to the next one unless that leaves the month, then to the previous one. */
package kd.tmc.fbp.common.helper;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.tmc.fbp.common.enums.AdjustMethodEnum;
import kd.tmc.fbp.common.util.DateUtils;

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

    /** The date moved by the method on the given calendars (rows holding the calendar in fbasedataid). */
    public static Date callAdjustSettleDate(DynamicObjectCollection workCalendars, Date date, AdjustMethodEnum method) {
        Long[] ids = workCalendars.stream().map(w -> w.getDynamicObject("fbasedataid").getLong("id")).toArray(Long[]::new);
        Map<Date, Boolean> dateTypeMap = WorkCalendarHelper.getDateTypeMap(ids, DateUtils.getLastDay(date, 40), DateUtils.getNextDay(date, 40));
        return adjust(dateTypeMap, date, method);
    }

    /** Each day from beginDate to endDate, mapped to that day moved by the method. */
    public static Map<Date, Date> callAdjustSettleDate(Map<Date, Boolean> dateTypeMap, Date beginDate, Date endDate, AdjustMethodEnum method) {
        Map<Date, Date> adjusted = new LinkedHashMap<>();
        for (Date date = beginDate; !date.after(endDate); date = DateUtils.getNextDay(date, 1)) {
            adjusted.put(date, adjust(dateTypeMap, date, method));
        }
        return adjusted;
    }

    private static Date adjust(Map<Date, Boolean> dateTypeMap, Date date, AdjustMethodEnum method) {
        if (method == null || method == AdjustMethodEnum.no_adjust) {
            return date;
        }
        int step = method == AdjustMethodEnum.ad_backward ? -1 : 1;
        Date moved = move(dateTypeMap, date, step);
        if (method == AdjustMethodEnum.ad_modified && DateUtils.date2LocalDate(moved).getMonth() != DateUtils.date2LocalDate(date).getMonth()) {
            moved = move(dateTypeMap, date, -1);
        }
        return moved;
    }

    private static Date move(Map<Date, Boolean> dateTypeMap, Date date, int step) {
        Date moved = date;
        while (!isWorkDay(dateTypeMap, moved)) {
            moved = DateUtils.getNextDay(moved, step);
        }
        return moved;
    }
}
