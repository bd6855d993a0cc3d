/*
 * Reads cfm_repaymentbill data. Most queries keep only audited and confirmed bills and return the
 * fields in REPAYMENT_BILL_FIELDS, matched by loan bill (the loans entry's e_loanbill) or by
 * contract. Other methods find the saved, auto-flagged, unconfirmed bill for a loan bill, collect
 * ids by repayment application, and sum e_repayamount either for in-progress bills (the locked
 * amount) or for confirmed ones (the repaid amount). The single-id and list lookups funnel into
 * the three-argument getRepaymentBillByLoanBillIds.
 */
package kd.tmc.cfm.common.helper.op.repaymentbill;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

public class RepaymentBillDAOHelper {

    /**
     * It mixes header fields with loans entry fields, so each result row is one loans line
     * together with its header values.
     */
    private static final String REPAYMENT_BILL_FIELDS = "auditor,auditdate,loans.e_loanbill,loans.e_repayamount,loans.e_convertrepayamt,loans.e_ispayinst," +
            "bizdate,id,accountbank,description";


    public static DynamicObject loadSingle(Object repaymentId, String selectProps) {
        return TmcDataServiceHelper.loadSingle(repaymentId, "cfm_repaymentbill", selectProps);
    }

    public static DynamicObjectCollection getRepaymentBillByLoanBillId(Long loanBillId) {
        return getRepaymentBillByLoanBillIds(Collections.singletonList(loanBillId));
    }

    public static DynamicObjectCollection getRepaymentBillByLoanBillIds(List<Long> loanBillIds) {
        return getRepaymentBillByLoanBillIds(loanBillIds, null);
    }

    /**
     * A null endDate means no date limit. Otherwise bizdate <= endDate keeps that day inclusive.
     * Rows come back newest bizdate first.
     */
    public static DynamicObjectCollection getRepaymentBillByLoanBillIds(List<Long> loanBillIds, Date endDate) {
        QFilter filter = new QFilter("loans.e_loanbill", "in",loanBillIds)
                .and("billstatus", "=", BillStatusEnum.AUDIT.getValue())
                .and("confirmstatus", "=", ConfirmStatusEnum.YETCONFIRM.getValue());
        if (endDate != null) {
            filter.and("bizdate", "<=", endDate);
        }
        return QueryServiceHelper.query("cfm_repaymentbill",
                REPAYMENT_BILL_FIELDS, filter.toArray(), "bizdate desc");
    }
    /**
     * Same status rules and fields as the loan-bill lookup, keyed on loancontractbill, with no
     * sort order.
     */
    public static DynamicObjectCollection getRepaymentBillByContractId(Long contractId) {
        QFilter filter = new QFilter("loancontractbill", "=",contractId)
                .and("billstatus", "=", BillStatusEnum.AUDIT.getValue())
                .and("confirmstatus", "=", ConfirmStatusEnum.YETCONFIRM.getValue());
        return QueryServiceHelper.query("cfm_repaymentbill",
                REPAYMENT_BILL_FIELDS, filter.toArray());
    }

    /**
     * 根据借款单查询自动生成的还款单
     */
    public static DynamicObject getAutoRepaymentBillByLoanBillId(Object loanBillId){
        // Only a bill still in SAVE status, with auto true and confirmstatus other than
        // YETCONFIRM, qualifies. Once it is submitted or confirmed, it is no longer found here.
        QFilter qFilter=new QFilter("loans.e_loanbill","=",loanBillId)
                .and("confirmstatus", "!=",ConfirmStatusEnum.YETCONFIRM.getValue())
                .and("billstatus","=", BillStatusEnum.SAVE.getValue())
                .and("auto","=",true);
        return TmcDataServiceHelper.loadSingleFromCache("cfm_repaymentbill",qFilter.toArray());
    }

    public static Object[] queryRepaymentBillIdByRepayApply(Object repayApplyId) {
        QFilter applyFilter = new QFilter("repayapplyf7", QCP.equals, repayApplyId);
        DynamicObjectCollection repayBills = QueryServiceHelper.query("cfm_repaymentbill", "id", applyFilter.toArray());
        // When no bill matches, the result is null rather than an empty array, so callers must
        // check for null.
        return EmptyUtil.isNoEmpty(repayBills) ? repayBills.stream().map(d -> d.get("id")).toArray() : null;
    }

    /**
     * 计算锁定的金额--- 已审核未确认 + 已提交
     */
    public static BigDecimal calLockInAmout(Long loanBillId) {
        QFilter sourceIdFilter = new QFilter("loans.e_loanbill", QCP.equals, loanBillId);

        // 单据状态为已提交
        QFilter billStatusFilter = new QFilter("billstatus", QCP.equals, BillStatusEnum.SUBMIT.getValue());
        // 单据状态为已审核，流程状态为待确认
        QFilter confirmStatusFilter = new QFilter("billstatus", QCP.equals, BillStatusEnum.AUDIT.getValue())
                .and("confirmstatus", QCP.equals, ConfirmStatusEnum.WAITCONFIRM.getValue());
        // The OR groups the two in-progress states. The loan-bill filter sits beside it in the
        // array and applies to both branches.
        QFilter qFilter = billStatusFilter.or(confirmStatusFilter);

        DynamicObjectCollection repayBills = QueryServiceHelper
                .query("cfm_repaymentbill", "loans.e_repayamount", new QFilter[] { sourceIdFilter, qFilter });
        // For example, a submitted line of 100, an audited line of 50 waiting for confirmation and
        // a confirmed line of 30 give 150. No rows give ZERO.
        return repayBills.stream().map(o -> o.getBigDecimal("loans.e_repayamount")).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * Covers only audited and confirmed bills, so it complements calLockInAmout. The two results
     * together cover a loan's confirmed and in-progress repayment amounts.
     */
    public static BigDecimal getRepayedAmountByLoanBillId(Long loanBillId) {
        QFilter filter = new QFilter("loans.e_loanbill", "=", loanBillId)
                .and("billstatus", "=", BillStatusEnum.AUDIT.getValue())
                .and("confirmstatus", "=", ConfirmStatusEnum.YETCONFIRM.getValue());
        DynamicObjectCollection repayBills = QueryServiceHelper
                .query("cfm_repaymentbill", "loans.e_repayamount", filter.toArray());
        return repayBills.stream().map(o -> o.getBigDecimal("loans.e_repayamount")).reduce(BigDecimal.ZERO, BigDecimal::add);
    }
}
