/* Stand-in for the platform (kd.bos): saves records into the in-memory store. */
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.DataStore;

public class SaveServiceHelper {

    public static Object[] save(DynamicObject[] records) {
        DataStore.save(records);
        Object[] ids = new Object[records.length];
        for (int i = 0; i < records.length; i++) {
            ids[i] = records[i].getPkValue();
        }
        return ids;
    }

    /**
     * The type is ignored and each record is stored under its own entity name, rather than with
     * the given type as the platform does.
     */
    public static Object[] save(DynamicObjectType type, DynamicObject[] records) {
        return save(records);
    }

    public static void update(DynamicObject... records) {
        DataStore.save(records);
    }
}
