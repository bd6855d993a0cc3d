/* Stand-in for the shared treasury library (kd.tmc.fbp): reference rates read from stored
   md_referrate records ("number" of the reference rate, "ratedate", "rate"). */
package kd.tmc.fbp.common.helper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;

public class MarketDataServiceHelper {

    public static Map<Date, BigDecimal> referRate(String number, Date startDate, Date endDate) {
        Map<Date, BigDecimal> rates = new TreeMap<>();
        for (DynamicObject quote : DataStore.all("md_referrate")) {
            Date date = quote.getDate("ratedate");
            if (number != null && number.equals(quote.getString("number")) && date != null
                    && !date.before(startDate) && !date.after(endDate)) {
                rates.put(date, quote.getBigDecimal("rate"));
            }
        }
        return rates;
    }

    /** The quote on the date when isExact, otherwise the latest quote on or before it; null when there is none. */
    public static BigDecimal referRate(String number, Date date, boolean isExact) {
        Map<Date, BigDecimal> rates = referRate(number, isExact ? date : new Date(0L), date);
        return rates.isEmpty() ? null : ((TreeMap<Date, BigDecimal>) rates).lastEntry().getValue();
    }
}
