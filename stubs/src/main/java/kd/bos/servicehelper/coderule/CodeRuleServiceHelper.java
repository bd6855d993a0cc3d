/* Stand-in for the platform (kd.bos): bill numbers by code rule, the entity's name followed by a running
   number per entity. */
package kd.bos.servicehelper.coderule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kd.bos.dataentity.entity.DynamicObject;

public class CodeRuleServiceHelper {

    private static final Map<String, AtomicInteger> NUMBERS = new ConcurrentHashMap<>();

    public static String getNumber(String entity, DynamicObject data, String orgId) {
        int number = NUMBERS.computeIfAbsent(entity, k -> new AtomicInteger()).incrementAndGet();
        return String.format("%s-%06d", entity.toUpperCase(), number);
    }
}
