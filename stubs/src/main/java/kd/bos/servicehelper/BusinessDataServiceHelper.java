/* Stand-in for the platform (kd.bos): whole records read from the in-memory store. */
package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;

/**
 * Select lists are ignored: whole records come back, where the platform loads only listed
 * properties.
 */
public class BusinessDataServiceHelper {

    public static DynamicObject loadSingle(Object pk, String entity, String selectProps) {
        return DataStore.load(entity, pk);
    }

    public static DynamicObject loadSingleFromCache(Object pk, String entity, String selectProps) {
        return DataStore.load(entity, pk);
    }

    public static DynamicObject[] load(String entity, String selectProps, QFilter[] filters) {
        return DataStore.all(entity).stream().filter(bill -> QFilter.testAll(filters, bill, null)).toArray(DynamicObject[]::new);
    }

    public static DynamicObject newDynamicObject(String entity) {
        return new DynamicObject(new DynamicObjectType(entity));
    }
}
