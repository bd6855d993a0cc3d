/*
 * Static helpers for interest work on loan bills. They load cfm_loanbill records by id through the
 * data service, and they recompute one bill's interest plan by passing it to a new
 * LoanBillIntPlanService instance.
 */
package kd.tmc.cfm.common.helper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.tmc.cfm.common.service.calcint.LoanBillIntPlanService;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.model.interest.IntBillExtInfo;

/**
 * 利息计算：读取贷款单，重算利息计划
 */
public class InterestCalcHelper {

    /**
     * 按id读取贷款单，不存在的id略过
     */
    public static List<DynamicObject> getLoanBills(List<Long> loanBillIds) {
        // Arrays.asList wraps the loaded array as a fixed-size list, so callers can replace
        // elements but cannot add or remove bills.
        return Arrays.asList(TmcDataServiceHelper.load(loanBillIds.toArray(), EntityMetadataCache.getDataEntityType("cfm_loanbill")));
    }

    public static DynamicObject getLoanBill(Long loanBillId) {
        return TmcDataServiceHelper.loadSingle(loanBillId, "cfm_loanbill");
    }

    /**
     * 重算贷款单的利息计划：利息合计与各期利息
     */
    public static Pair<BigDecimal, List<IntBillExtInfo>> callIntPlan(DynamicObject loanBill) {
        return new LoanBillIntPlanService().callIntPlan(loanBill);
    }
}
