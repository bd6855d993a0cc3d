// Stand-in for the shared treasury library's TmcDataServiceHelper: whole records read from the
// in-memory store.
package kd.tmc.fbp.common.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class TmcDataServiceHelper {

    public static DynamicObject loadSingle(Object id, String entity) {
        return DataStore.load(entity, id);
    }

    /**
     * The selectProps argument is ignored in this stub, so every field of the record comes back,
     * whereas the platform's loads given a property list fill only the listed properties.
     */
    public static DynamicObject loadSingle(Object id, String entity, String selectProps) {
        return DataStore.load(entity, id);
    }

    public static DynamicObject[] load(Object[] ids, DynamicObjectType type) {
        List<DynamicObject> bills = new ArrayList<>();
        for (Object id : ids) {
            DynamicObject bill = DataStore.load(type.getName(), id);
            if (bill != null) {
                bills.add(bill);
            }
        }
        return bills.toArray(new DynamicObject[0]);
    }

    public static DynamicObject loadSingleFromCache(String entity, QFilter[] filters) {
        return DataStore.all(entity).stream().filter(bill -> QFilter.testAll(filters, bill, null)).findFirst().orElse(null);
    }

    public static DynamicObject loadSingleFromCache(String entity, String selectProps, QFilter[] filters) {
        return loadSingleFromCache(entity, filters);
    }

    public static DynamicObject loadSingleFromCache(Object id, String entity) {
        return DataStore.load(entity, id);
    }

    public static DynamicObject loadSingleFromCache(Object id, String entity, String selectProps) {
        return DataStore.load(entity, id);
    }

    public static DynamicObject loadSingle(String entity, String selectProps, QFilter[] filters) {
        DynamicObject[] bills = load(entity, selectProps, filters);
        return bills.length == 0 ? null : bills[0];
    }

    public static DynamicObject[] load(String entity, String selectProps, QFilter[] filters) {
        return load(entity, selectProps, filters, null);
    }

    public static DynamicObject[] load(String entity, String selectProps, QFilter[] filters, String orderBys) {
        List<DynamicObject> bills = new ArrayList<>();
        for (DynamicObject bill : DataStore.all(entity)) {
            if (QFilter.testAll(filters, bill, null)) {
                bills.add(bill);
            }
        }
        if (orderBys != null && !orderBys.isBlank()) {
            bills.sort(QueryServiceHelper.order(orderBys));
        }
        return bills.toArray(new DynamicObject[0]);
    }

    public static DynamicObject[] load(String entity, String selectProps, QFilter[] filters, String orderBys, int top) {
        DynamicObject[] bills = load(entity, selectProps, filters, orderBys);
        return bills.length > top ? Arrays.copyOf(bills, top) : bills;
    }

    public static boolean exists(String entity, QFilter[] filters) {
        return load(entity, "id", filters).length > 0;
    }

    public static int count(String entity, QFilter[] filters) {
        return load(entity, "id", filters).length;
    }

    public static void save(DynamicObject[] records) {
        DataStore.save(records);
    }

    /** A new record with the same values and entry rows, without their ids. */
    public static DynamicObject clone(DynamicObject source) {
        DynamicObject copy = new DynamicObject(source.getDataEntityType());
        for (Map.Entry<String, Object> value : source.getValues().entrySet()) {
            if (value.getValue() instanceof DynamicObjectCollection) {
                DynamicObjectCollection rows = copy.getDynamicObjectCollection(value.getKey());
                ((DynamicObjectCollection) value.getValue()).forEach(row -> rows.add(clone(row)));
            } else if (!"id".equals(value.getKey())) {
                copy.set(value.getKey(), value.getValue());
            }
        }
        return copy;
    }

    public static DynamicObject newDynamicObject(String entity) {
        return new DynamicObject(new DynamicObjectType(entity));
    }
}
