/* Stand-in for the shared treasury library (kd.tmc.fbp): an organisation's base currency, read from its
   stored cas_orgcurrency record ("org", "currency"). */
package kd.tmc.fbp.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;

public class TmcBusinessBaseHelper {

    public static DynamicObject getCasBaseCurrency(Long orgId) {
        return DataStore.all("cas_orgcurrency").stream().filter(r -> orgId != null && orgId == r.getLong("org"))
                .map(r -> r.getDynamicObject("currency")).findFirst().orElse(null);
    }
}
