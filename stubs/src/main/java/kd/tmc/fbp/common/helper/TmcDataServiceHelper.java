// Stand-in for the shared treasury library's TmcDataServiceHelper: whole records read from the
// in-memory store.
package kd.tmc.fbp.common.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;

public class TmcDataServiceHelper {

    public static DynamicObject loadSingle(Object id, String entity) {
        return DataStore.load(entity, id);
    }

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
}
