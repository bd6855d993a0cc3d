/*
 * Runs the save, submit, audit, delete and deleteinit operations on cfm_repaymentbill through
 * TmcOperateServiceHelper. Each call uses OperateOption.create() when no option is given. The
 * methods that take bill objects return null for an empty or null array without running anything.
 */
package kd.tmc.cfm.common.helper.op.repaymentbill;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

public class RepaymentBillOpHelper {

    public static OperationResult save(DynamicObject[] bills, OperateOption option) {
        if (EmptyUtil.isEmpty(bills)) {
            return null;
        }
        // Only save passes the extra Boolean.TRUE argument to execOperate. The other operations
        // use the four-argument form.
        return TmcOperateServiceHelper.execOperate("save", "cfm_repaymentbill",
                bills, option != null ? option : OperateOption.create(), Boolean.TRUE);

    }

    public static OperationResult submit(DynamicObject[] bills, OperateOption option) {
        if (EmptyUtil.isEmpty(bills)) {
            return null;
        }
        return TmcOperateServiceHelper.execOperate("submit", "cfm_repaymentbill",
                bills, option != null ? option : OperateOption.create());

    }

    /**
     * audit and delete take ids and skip the emptiness check, so an empty or null array is passed
     * straight to the operation service.
     */
    public static OperationResult audit(Object[] billIds, OperateOption option){
        return TmcOperateServiceHelper.execOperate("audit", "cfm_repaymentbill",
                billIds, option != null ? option : OperateOption.create());
    }

    public static OperationResult delete(Object[] billIds, OperateOption option){
        return TmcOperateServiceHelper.execOperate("delete", "cfm_repaymentbill",
                billIds, option != null ? option : OperateOption.create());
    }

    /**
     * Like save and submit, deleteinit takes bill objects and returns null without running when
     * the array is empty.
     */
    public static OperationResult deleteinit(DynamicObject[] bills, OperateOption option) {
        if (EmptyUtil.isEmpty(bills)) {
            return null;
        }
        return TmcOperateServiceHelper.execOperate("deleteinit", "cfm_repaymentbill",
                bills, option != null ? option : OperateOption.create());

    }
}
