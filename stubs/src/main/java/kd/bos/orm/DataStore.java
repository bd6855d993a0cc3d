// Stand-in for the platform's database: one in-memory table per entity name. Save gives new records
// and new entry rows ids and stores a copy; reads give copies. A reference to another record with an
// id is kept by entity and id and read back from the store.
package kd.bos.orm;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.DB;

public final class DataStore {

    private static final Map<String, Map<Long, DynamicObject>> TABLES = new ConcurrentHashMap<>();

    private DataStore() {
    }

    /** A reference kept by id, with the record as it was when saved for when the store lacks it. */
    public static final class Ref {
        private final String entity;
        private final Object id;
        private final DynamicObject saved;

        Ref(String entity, Object id, DynamicObject saved) {
            this.entity = entity;
            this.id = id;
            this.saved = saved;
        }

        public DynamicObject resolve() {
            DynamicObject stored = load(entity, id);
            return stored != null ? stored : copy(saved, false, new IdentityHashMap<>());
        }
    }

    private static Map<Long, DynamicObject> table(String entity) {
        return TABLES.computeIfAbsent(entity, k -> new LinkedHashMap<>());
    }

    public static synchronized void save(DynamicObject... records) {
        for (DynamicObject record : records) {
            assignIds(record);
            table(record.getDataEntityType().getName()).put(toId(record.getPkValue()), copy(record, true, new IdentityHashMap<>()));
        }
    }

    public static synchronized DynamicObject load(String entity, Object id) {
        Long key = toId(id instanceof DynamicObject ? ((DynamicObject) id).getPkValue() : id);
        DynamicObject stored = key == null ? null : table(entity).get(key);
        return stored == null ? null : read(stored);
    }

    /** Copies of every stored record of the entity, in saving order. */
    public static synchronized List<DynamicObject> all(String entity) {
        List<DynamicObject> result = new ArrayList<>();
        for (DynamicObject stored : table(entity).values()) {
            result.add(read(stored));
        }
        return result;
    }

    private static DynamicObject read(DynamicObject stored) {
        DynamicObject record = copy(stored, false, new IdentityHashMap<>());
        record.getDataEntityState().setFromDatabase(true);
        return record;
    }

    public static synchronized boolean delete(String entity, Object id) {
        return table(entity).remove(toId(id)) != null;
    }

    public static Long toId(Object id) {
        if (id instanceof Number) {
            return ((Number) id).longValue();
        }
        return id == null || id.toString().isEmpty() ? null : Long.valueOf(id.toString());
    }

    private static boolean hasId(DynamicObject record) {
        Long id = toId(record.getPkValue());
        return id != null && id != 0L;
    }

    private static void assignIds(DynamicObject record) {
        if (!hasId(record)) {
            record.set("id", DB.genLongIds(record.getDataEntityType().getName(), 1)[0]);
        }
        for (Object value : record.getValues().values()) {
            if (value instanceof DynamicObjectCollection) {
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    assignIds(row);
                }
            }
        }
    }

    /** A copy of the record and its entry rows; for the store, references become kept ids. */
    private static DynamicObject copy(DynamicObject source, boolean forStore, Map<DynamicObject, DynamicObject> seen) {
        if (seen.containsKey(source)) {
            return seen.get(source);
        }
        DynamicObject target = new DynamicObject(source.getDataEntityType());
        seen.put(source, target);
        for (Map.Entry<String, Object> e : source.getValues().entrySet()) {
            Object value = e.getValue();
            if (value instanceof DynamicObjectCollection) {
                DynamicObjectCollection rows = target.getDynamicObjectCollection(e.getKey());
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    rows.add(copy(row, forStore, seen));
                }
                continue;
            }
            if (value instanceof DynamicObject) {
                DynamicObject ref = (DynamicObject) value;
                value = forStore && hasId(ref) ? new Ref(ref.getDataEntityType().getName(), ref.getPkValue(), copy(ref, true, seen))
                        : copy(ref, forStore, seen);
            }
            target.set(e.getKey(), value);
        }
        return target;
    }
}
