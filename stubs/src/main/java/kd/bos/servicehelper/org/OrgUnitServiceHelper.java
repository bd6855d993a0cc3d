/* Stand-in for the platform (kd.bos): organisation functions, read from the stored bos_org record's
   "orgfunctions" (comma-separated function codes, e.g. "10" for accounting). */
package kd.bos.servicehelper.org;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;

public class OrgUnitServiceHelper {

    public static boolean checkOrgFunction(Long orgId, String function) {
        DynamicObject org = DataStore.load("bos_org", orgId);
        String functions = org == null ? null : org.getString("orgfunctions");
        return functions != null && Arrays.asList(functions.split(",")).contains(function);
    }
}
