// Stand-in for the platform's QueryServiceHelper: flat rows read from the in-memory store, keyed by the
// selected names as written ("a.b", "a.b as c" or "a.b c"). Selecting an entry's field gives one row per entry row.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    public static DynamicObjectCollection query(String entity, String selectFields, QFilter[] filters) {
        return query(entity, selectFields, filters, null);
    }

    public static DynamicObjectCollection query(String algoKey, String entity, String selectFields, QFilter[] filters, String orderBys) {
        return query(entity, selectFields, filters, orderBys);
    }

    public static DynamicObjectCollection query(String entity, String selectFields, QFilter[] filters, String orderBys) {
        List<String[]> fields = new ArrayList<>();
        for (String field : selectFields.split(",")) {
            String[] nameAndKey = field.trim().split("(?i)\\s+(as\\s+)?");
            fields.add(new String[]{nameAndKey[0], nameAndKey[nameAndKey.length - 1]});
        }
        DynamicObjectCollection rows = new DynamicObjectCollection();
        for (DynamicObject record : DataStore.all(entity)) {
            String entry = fields.stream().map(f -> f[0].split("\\.")[0])
                    .filter(head -> record.get(head) instanceof DynamicObjectCollection).findFirst().orElse(null);
            List<DynamicObject> entryRows = entry == null || record.getDynamicObjectCollection(entry).isEmpty()
                    ? Collections.singletonList(null) : record.getDynamicObjectCollection(entry);
            for (DynamicObject entryRow : entryRows) {
                Map<String, DynamicObject> bound = entryRow == null ? Collections.emptyMap() : Map.of(entry, entryRow);
                if (!QFilter.testAll(filters, record, bound)) {
                    continue;
                }
                DynamicObject row = rows.addNew();
                for (String[] field : fields) {
                    row.set(field[1], QFilter.values(record, field[0], bound).get(0));
                }
            }
        }
        // Without orderBys the rows keep saving order, one per entry row, whereas a database query
        // gives no fixed order unless one is named.
        if (orderBys != null && !orderBys.isBlank()) {
            rows.sort(order(orderBys));
        }
        return rows;
    }

    /** The order that "field [asc|desc], ..." names. */
    public static Comparator<DynamicObject> order(String orderBys) {
        Comparator<DynamicObject> order = (a, b) -> 0;
        for (String orderBy : orderBys.split(",")) {
            String[] parts = orderBy.trim().split("\\s+");
            Comparator<DynamicObject> byField = (a, b) -> QFilter.compare(a.get(parts[0]), b.get(parts[0]));
            order = order.thenComparing(parts.length > 1 && "desc".equalsIgnoreCase(parts[1]) ? byField.reversed() : byField);
        }
        return order;
    }

    public static DynamicObject queryOne(String entity, String selectFields, QFilter[] filters) {
        DynamicObjectCollection rows = query(entity, selectFields, filters);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static boolean exists(String entity, QFilter[] filters) {
        return !query(entity, "id", filters).isEmpty();
    }
}
