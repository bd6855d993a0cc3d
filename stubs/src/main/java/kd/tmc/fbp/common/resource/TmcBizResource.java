/* Stand-in for the shared treasury library: its messages. */
package kd.tmc.fbp.common.resource;

import kd.bos.dataentity.resource.ResManager;

public class TmcBizResource {

    public String checkAmountMaxValue(String fieldName) {
        return ResManager.loadKDString("%s exceeds the maximum amount.", "TmcBizResource_0", "tmc-fbp-common", fieldName);
    }
}
