// Stand-in for the platform's QFilter: a condition on a property path, joined by and/or from left to
// right, evaluated on stored records. Paths go through references and entries; an entry path holds
// when one of its rows does, or the bound row when a query reads that entry row by row.
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class QFilter {

    private final String property;

    private final String cp;

    private final Object value;

    private final List<Object[]> nests = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp.trim().toLowerCase();
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        nests.add(new Object[]{"and", filter});
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter or(QFilter filter) {
        nests.add(new Object[]{"or", filter});
        return this;
    }

    public QFilter or(String property, String cp, Object value) {
        return or(new QFilter(property, cp, value));
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    public String getProperty() {
        return property;
    }

    public String getCP() {
        return cp;
    }

    public Object getValue() {
        return value;
    }

    public boolean test(DynamicObject record, Map<String, DynamicObject> boundRows) {
        boolean result = testSelf(record, boundRows);
        for (Object[] nest : nests) {
            boolean next = ((QFilter) nest[1]).test(record, boundRows);
            result = "and".equals(nest[0]) ? result && next : result || next;
        }
        return result;
    }

    public static boolean testAll(QFilter[] filters, DynamicObject record, Map<String, DynamicObject> boundRows) {
        if (filters != null) {
            for (QFilter filter : filters) {
                if (filter != null && !filter.test(record, boundRows)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean testSelf(DynamicObject record, Map<String, DynamicObject> boundRows) {
        for (Object candidate : values(record, property, boundRows)) {
            if (matches(candidate)) {
                return true;
            }
        }
        return false;
    }

    /** Every value the path reaches: one per entry row unless the row is bound. */
    public static List<Object> values(DynamicObject obj, String path, Map<String, DynamicObject> boundRows) {
        if (obj == null) {
            return Collections.singletonList(null);
        }
        if (obj.getValues().containsKey(path)) {
            return Collections.singletonList(plain(obj.get(path)));
        }
        int dot = path.indexOf('.');
        String head = dot > 0 ? path.substring(0, dot) : path;
        String rest = dot > 0 ? path.substring(dot + 1) : null;
        Object value = obj.get(head);
        if (value instanceof DynamicObjectCollection) {
            if (rest == null) {
                return Collections.singletonList(value);
            }
            DynamicObject bound = boundRows == null ? null : boundRows.get(head);
            if (bound != null) {
                return values(bound, rest, boundRows);
            }
            DynamicObjectCollection rows = (DynamicObjectCollection) value;
            if (rows.isEmpty()) {
                return Collections.singletonList(null);
            }
            List<Object> all = new ArrayList<>();
            rows.forEach(row -> all.addAll(values(row, rest, boundRows)));
            return all;
        }
        if (rest == null) {
            return Collections.singletonList(plain(value));
        }
        return values(value instanceof DynamicObject ? (DynamicObject) value : null, rest, boundRows);
    }

    private static Object plain(Object value) {
        return value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value;
    }

    private boolean matches(Object actual) {
        switch (cp) {
            case "=":
                return same(actual, value);
            case "!=":
            case "<>":
                return !same(actual, value);
            case ">":
                return compare(actual, value) > 0;
            case ">=":
                return compare(actual, value) >= 0;
            case "<":
                return compare(actual, value) < 0;
            case "<=":
                return compare(actual, value) <= 0;
            case "in":
                return items(value).stream().anyMatch(v -> same(actual, v));
            case "not in":
                return items(value).stream().noneMatch(v -> same(actual, v));
            case "like":
                // Unlike SQL LIKE, where only % and _ are wildcards, other characters here such as
                // . ( [ + act as regular-expression syntax, and the whole text must match.
                return actual != null && actual.toString().matches(value.toString().replace("%", ".*").replace("_", "."));
            case "is null":
                return actual == null || "".equals(actual);
            case "is not null":
                return actual != null && !"".equals(actual);
            default:
                throw new IllegalArgumentException("unknown compare operator " + cp);
        }
    }

    private static Collection<?> items(Object value) {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        if (value instanceof Object[]) {
            return Arrays.asList((Object[]) value);
        }
        if (value instanceof long[]) {
            return Arrays.stream((long[]) value).boxed().toList();
        }
        return Collections.singletonList(value);
    }

    private static boolean same(Object actual, Object expected) {
        expected = plain(expected);
        if ((actual == null || expected == null) && !(actual instanceof Number || expected instanceof Number)) {
            return actual == expected;
        }
        if (actual instanceof Boolean || expected instanceof Boolean) {
            return truth(actual) == truth(expected);
        }
        if (actual instanceof Number || expected instanceof Number) {
            return compare(actual, expected) == 0;
        }
        if (actual instanceof Date && expected instanceof Date) {
            return ((Date) actual).getTime() == ((Date) expected).getTime();
        }
        return actual.toString().equals(expected.toString());
    }

    private static boolean truth(Object v) {
        return v instanceof Boolean ? (Boolean) v : "1".equals(v.toString()) || "true".equalsIgnoreCase(v.toString());
    }

    /** Orders two values: numbers by value (an empty one is 0, as the platform stores it), dates by time,
        the rest as text; null comes first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Object a, Object b) {
        a = plain(a);
        b = plain(b);
        if (a == null && b instanceof Number) {
            a = 0;
        } else if (b == null && a instanceof Number) {
            b = 0;
        }
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number || b instanceof Number) {
            try {
                return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
            } catch (NumberFormatException e) {
                return a.toString().compareTo(b.toString());
            }
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("(").append(property).append(' ').append(cp).append(' ').append(value);
        for (Object[] nest : nests) {
            sb.append(' ').append(nest[0]).append(' ').append(nest[1]);
        }
        return sb.append(')').toString();
    }
}
