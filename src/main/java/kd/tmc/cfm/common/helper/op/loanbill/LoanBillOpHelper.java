/*
 * Runs the submit, audit and unaudit operations on cfm_loanbill through TmcOperateServiceHelper,
 * by bill object or by id. A null option is replaced with a fresh OperateOption.create() each
 * time.
 */
package kd.tmc.cfm.common.helper.op.loanbill;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

public class LoanBillOpHelper {

    /**
     * An empty or null bill array returns null and runs nothing, so callers must allow a null
     * result.
     */
    public static OperationResult submit(DynamicObject[] bills, OperateOption option) {
        if (EmptyUtil.isEmpty(bills)) {
            return null;
        }
        return TmcOperateServiceHelper.execOperate("submit", "cfm_loanbill",
                bills, option != null ? option : OperateOption.create());

    }

    /**
     * This is the id-based submit. It also returns null when EmptyUtil reports the ids empty.
     */
    public static OperationResult submit(Object[] billIds, OperateOption option) {
        if (EmptyUtil.isEmpty(billIds)) {
            return null;
        }
        return TmcOperateServiceHelper.execOperate("submit", "cfm_loanbill",
                billIds, option != null ? option : OperateOption.create());
    }

    /**
     * Unlike submit, audit and unaudit have no emptiness check, so the ids go straight to the
     * operation service.
     */
    public static OperationResult audit(Object[] billIds, OperateOption option){
        return TmcOperateServiceHelper.execOperate("audit", "cfm_loanbill",
                billIds, option != null ? option : OperateOption.create());
    }

    public static OperationResult unaudit(Object[] billIds, OperateOption option){
        return TmcOperateServiceHelper.execOperate("unaudit", "cfm_loanbill",
                billIds, option != null ? option : OperateOption.create());
    }
}
