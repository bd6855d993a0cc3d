// Stand-in for the shared treasury library's TmcOperateServiceHelper: runs a bill operation on the
// in-memory store, bill by bill. save, submit, unsubmit, audit, unaudit and delete move or remove a bill
// when its status allows (billstatus A saved, B submitted, C audited); deleteinit removes an initial bill.
// A bill saved without a number gets one from the code rule.
// Operations of other modules (writeoff, redwriteoff, unredwriteoff) leave the bill as it is and are recorded
// as tmc_operatelog records (operation, entity, billid, variables: the option's variables as JSON).
// A bill that can't go through is left as it was and its error is returned; the boolean form throws it.
package kd.tmc.fbp.common.helper;

import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSON;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.exception.KDBizException;
import kd.bos.orm.DataStore;
import kd.bos.servicehelper.coderule.CodeRuleServiceHelper;

public class TmcOperateServiceHelper {

    /** operation: the status it needs ("" for none yet), the status it leaves (null: removed). */
    private static final Map<String, String[]> OPERATIONS = Map.of(
            "save", new String[]{"A", "A"},
            "submit", new String[]{"A", "B"},
            "unsubmit", new String[]{"B", "A"},
            "audit", new String[]{"B", "C"},
            "unaudit", new String[]{"C", "A"},
            "delete", new String[]{"A", null},
            "deleteinit", new String[]{null, null});

    private static final Set<String> RECORDED = Set.of("writeoff", "redwriteoff", "unredwriteoff");

    public static OperationResult execOperate(String operation, String entity, Object[] billsOrIds, OperateOption option) {
        OperationResult result = new OperationResult();
        String[] rule = RECORDED.contains(operation) ? new String[]{null, ""} : OPERATIONS.get(operation);
        for (Object billOrId : billsOrIds) {
            DynamicObject bill = billOrId instanceof DynamicObject ? (DynamicObject) billOrId : DataStore.load(entity, billOrId);
            if (rule == null || bill == null) {
                result.addError(rule == null ? "unknown operation " + operation : "no " + entity + " with id " + billOrId);
                continue;
            }
            String status = bill.getString("billstatus");
            boolean fresh = status == null || status.isEmpty();
            if (rule[0] != null && !(fresh ? "A".equals(rule[0]) : rule[0].equals(status))) {
                result.addError(bill.getString("billno") + ": " + operation + " is not allowed in billstatus " + status);
                continue;
            }
            if (RECORDED.contains(operation)) {
                DynamicObject log = new DynamicObject(new DynamicObjectType("tmc_operatelog"));
                log.set("operation", operation);
                log.set("entity", entity);
                log.set("billid", bill.getPkValue());
                log.set("variables", JSON.toJSONString(option == null ? Map.of() : option.getVariables()));
                DataStore.save(log);
            } else if (rule[1] == null) {
                DataStore.delete(entity, bill.getPkValue());
            } else {
                bill.set("billstatus", rule[1]);
                if (bill.getString("billno") == null || bill.getString("billno").isEmpty()) {
                    bill.set("billno", CodeRuleServiceHelper.getNumber(entity, bill, null));
                }
                DataStore.save(bill);
            }
            result.getSuccessPkIds().add(bill.getPkValue());
            result.getBillNos().put(bill.getPkValue(), bill.getString("billno"));
        }
        return result;
    }

    public static OperationResult execOperate(String operation, String entity, Object[] billsOrIds, OperateOption option,
                                              boolean throwOnError) {
        OperationResult result = execOperate(operation, entity, billsOrIds, option);
        if (throwOnError && !result.isSuccess()) {
            throw new KDBizException(result.getMessage());
        }
        return result;
    }
}
