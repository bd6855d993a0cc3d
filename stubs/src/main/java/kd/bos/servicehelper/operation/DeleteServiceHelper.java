/* Stand-in for the platform (kd.bos): deletes the stored records that meet the filters. */
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;

public class DeleteServiceHelper {

    public static int delete(String entity, QFilter[] filters) {
        int count = 0;
        for (DynamicObject record : DataStore.all(entity)) {
            if (QFilter.testAll(filters, record, null) && DataStore.delete(entity, record.getPkValue())) {
                count++;
            }
        }
        return count;
    }
}
