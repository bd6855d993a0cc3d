/*
 * Reads cfm_loanbill data for callers. It loads whole bills by id, sums the unpaid planned
 * interest of a contract's audited and confirmed loan bills, and lists the bank credit limits of
 * the bank syndicate entries of a contract's submitted or audited loan bills. The interest sum
 * relies on the private plan query, which returns one row per interest_entry line with the fields
 * named in LOANBILL_ENTRY_INTEREST.
 */
package kd.tmc.cfm.common.helper.op.loanbill;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.cfm.common.enums.RepayStateEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

public class LoanBillDAOHelper {

    /**
     * Selecting interest_entry fields makes the query return one row per interest plan line, each
     * row carrying the parent id.
     */
    private static final String LOANBILL_ENTRY_INTEREST = "id,interest_entry.interestcalamount,interest_entry.intstate,interest_entry.interesdate";

    public static DynamicObject loadSingle(Long loanBillId) {
        return TmcDataServiceHelper.loadSingle(loanBillId, "cfm_loanbill");
    }

    /**
     * A null or empty load result becomes Collections.emptyList(). Otherwise Arrays.asList wraps
     * the array in a fixed-size list. Callers can't add to either one.
     */
    public static List<DynamicObject> loadBills(List<Long> loanBillIds) {
        DynamicObject[] loanBills = TmcDataServiceHelper.load(loanBillIds.toArray(), EntityMetadataCache.getDataEntityType("cfm_loanbill"));
        return EmptyUtil.isNoEmpty(loanBills) ? Arrays.asList(loanBills) : Collections.emptyList();
    }

    /**
     * Rows whose intstate RepayStateEnum.isPayed accepts are dropped, and the rest add up from
     * ZERO. For example, plan lines of 10 (paid), 20 and 5 give 25. A contract with no matching
     * lines gives ZERO.
     */
    public static BigDecimal getUnPayIntByContractId(Long contractId, List<Long> excludeLoanBillIds) {
        DynamicObjectCollection loanIntPlan = getLoanIntPlanByContractId(contractId, excludeLoanBillIds);
        return loanIntPlan.stream().filter(i -> !RepayStateEnum.isPayed(i.getString("interest_entry.intstate")))
                .map(i -> i.getBigDecimal("interest_entry.interestcalamount"))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static DynamicObjectCollection getLoanIntPlanByContractId(Long contractId, List<Long> excludeLoanBillIds) {
        // Only audited and confirmed loan bills of the contract are read. excludeLoanBillIds adds
        // a condition only when EmptyUtil reports it non-empty.
        QFilter qFilter = new QFilter("billstatus", "=", BillStatusEnum.AUDIT.getValue())
                .and("confirmstatus", "=", ConfirmStatusEnum.YETCONFIRM.getValue())
                .and("loancontractbill", "=", contractId);
        if (EmptyUtil.isNoEmpty(excludeLoanBillIds)) {
            qFilter.and("id", "not in", excludeLoanBillIds);
        }
        return QueryServiceHelper.query("cfm_loanbill", LOANBILL_ENTRY_INTEREST,
                qFilter.toArray());
    }

    public static DynamicObjectCollection getBanksCreditByContractId(Long contractId) {
        // Both submitted and audited bills are included. Syndicate lines whose e_bankcreditlimit
        // is null are filtered out, so every returned row has a limit.
        return QueryServiceHelper.query("cfm_loanbill", "id,banksyndicate_entry.e_bankcreditlimit",
                new QFilter("loancontractbill", QCP.equals, contractId)
                        .and("billstatus", QCP.in, new String[]{BillStatusEnum.SUBMIT.getValue(), BillStatusEnum.AUDIT.getValue()})
                        .and("banksyndicate_entry.e_bankcreditlimit", "is not null", null)
                        .toArray());
    }

}
