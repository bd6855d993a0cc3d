/* Stand-in for the shared treasury library (kd.tmc.fbp): an in-memory lock on bills for an operation. A bill
   already held by another request is refused until it is released. */
package kd.tmc.fbp.common.helper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MutexServiceHelper {

    private static final Set<String> HELD = ConcurrentHashMap.newKeySet();

    /** Locks each bill id; the answer tells, by id, whether the lock was had. */
    public static Map<String, Boolean> batchRequest(List<String> ids, String entity, String operation) {
        Map<String, Boolean> locked = new HashMap<>();
        for (String id : ids) {
            locked.put(id, HELD.add(entity + "/" + operation + "/" + id));
        }
        return locked;
    }

    public static void batchRelease(List<String> ids, String entity, String operation) {
        for (String id : ids) {
            HELD.remove(entity + "/" + operation + "/" + id);
        }
    }
}
