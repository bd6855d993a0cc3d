/* Stand-in for the platform (kd.bos): business-flow tracking. The bills pushed from the given source bills,
   read from the botp_link records that TmcBotpHelper keeps, grouped by target entity. */
package kd.bos.servicehelper.botp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;

public class BFTrackerServiceHelper {

    public static Map<String, HashSet<Long>> findTargetBills(String srcEntity, Long[] srcIds) {
        List<Long> ids = Arrays.asList(srcIds);
        Map<String, HashSet<Long>> targets = new HashMap<>();
        for (DynamicObject link : DataStore.all("botp_link")) {
            if (srcEntity.equals(link.getString("srcentity")) && ids.contains(link.getLong("srcid"))) {
                targets.computeIfAbsent(link.getString("tarentity"), k -> new HashSet<>()).add(link.getLong("tarid"));
            }
        }
        return targets;
    }
}
