/*
 * Drives loan and repayment bills through the op helpers' save, submit, audit, unaudit and delete
 * calls. After each call it reads billstatus back from the store, expecting A for saved, B for
 * submitted and C for audited. An audited repayment must refuse delete and save, but deleteinit
 * removes it. The DAO reads must pick out, for one loan bill, the audited confirmed repayments,
 * the amount still in flight and the auto repayment.
 */
package kd.tmc.cfm.common.helper.op;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.exception.KDBizException;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.cfm.common.helper.op.loanbill.LoanBillOpHelper;
import kd.tmc.cfm.common.helper.op.repaymentbill.RepaymentBillDAOHelper;
import kd.tmc.cfm.common.helper.op.repaymentbill.RepaymentBillOpHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;

class RepaymentBillOpAndDAOTest {

    /**
     * Builds a bill in memory only; nothing is stored until an op helper runs on it.
     */
    private static DynamicObject newBill(String entity) {
        return new DynamicObject(EntityMetadataCache.getDataEntityType(entity));
    }

    /**
     * After the generic save operation the contract has a pk. A repayment's loancontractbill can
     * then refer to it, and readsFindExactlyTheStoredBills casts that pk to Long.
     */
    private static DynamicObject savedContract() {
        DynamicObject contract = newBill("cfm_loancontractbill");
        TmcOperateServiceHelper.execOperate("save", "cfm_loancontractbill", new DynamicObject[]{contract}, null);
        return contract;
    }

    /**
     * billno embeds the amount, so bills within one test stay distinct only while their amounts
     * differ. The single loans row ties the repayment to the loan bill.
     */
    private static DynamicObject repayment(DynamicObject contract, DynamicObject loanBill, String amount, ConfirmStatusEnum confirm) {
        DynamicObject bill = newBill("cfm_repaymentbill");
        bill.set("billno", "RP-" + amount);
        bill.set("loancontractbill", contract);
        bill.set("confirmstatus", confirm.getValue());
        DynamicObject loan = bill.getDynamicObjectCollection("loans").addNew();
        loan.set("e_loanbill", loanBill);
        loan.set("e_repayamount", new BigDecimal(amount));
        return bill;
    }

    /**
     * Returns null for a bill that is not stored, so a deletion can be asserted the same way as a
     * status.
     */
    private static String status(String entity, Object id) {
        DynamicObject stored = TmcDataServiceHelper.loadSingle(id, entity);
        return stored == null ? null : stored.getString("billstatus");
    }

    @Test
    void billsMoveThroughTheirOperationsInTheStore() {
        DynamicObject loanBill = newBill("cfm_loanbill");
        // Submitting a never-saved bill stores it straight at B and gives it a pk.
        assertTrue(LoanBillOpHelper.submit(new DynamicObject[]{loanBill}, null).isSuccess());
        Object loanId = loanBill.getPkValue();
        assertEquals("B", status("cfm_loanbill", loanId));
        LoanBillOpHelper.audit(new Object[]{loanId}, null);
        assertEquals("C", status("cfm_loanbill", loanId));
        // Unaudit takes the bill from C back to A, not to B.
        LoanBillOpHelper.unaudit(new Object[]{loanId}, null);
        assertEquals("A", status("cfm_loanbill", loanId));

        DynamicObject bill = repayment(savedContract(), loanBill, "100", ConfirmStatusEnum.YETCONFIRM);
        RepaymentBillOpHelper.save(new DynamicObject[]{bill}, null);
        Object id = bill.getPkValue();
        assertEquals("A", status("cfm_repaymentbill", id));
        RepaymentBillOpHelper.submit(new DynamicObject[]{bill}, null);
        assertEquals("B", status("cfm_repaymentbill", id));
        RepaymentBillOpHelper.audit(new Object[]{id}, null);
        assertEquals("C", status("cfm_repaymentbill", id));

        // Deleting an audited bill fails as a result, not an exception: no pk is reported deleted
        // and the stored status stays C.
        OperationResult refused = RepaymentBillOpHelper.delete(new Object[]{id}, null);
        assertFalse(refused.isSuccess());
        assertTrue(refused.getSuccessPkIds().isEmpty());
        assertEquals("C", status("cfm_repaymentbill", id));
        // Saving an audited bill, unlike deleting it, throws KDBizException.
        assertThrows(KDBizException.class, () -> RepaymentBillOpHelper.save(new DynamicObject[]{TmcDataServiceHelper.loadSingle(id, "cfm_repaymentbill")}, null));

        // deleteinit removes the bill even though it is audited.
        RepaymentBillOpHelper.deleteinit(new DynamicObject[]{TmcDataServiceHelper.loadSingle(id, "cfm_repaymentbill")}, null);
        assertNull(status("cfm_repaymentbill", id));
        // An empty array gives null, not an empty result.
        assertNull(RepaymentBillOpHelper.save(new DynamicObject[0], null));
    }

    @Test
    void deleteRemovesASavedBill() {
        DynamicObject bill = repayment(savedContract(), newBill("cfm_loanbill"), "5", ConfirmStatusEnum.WAITCONFIRM);
        RepaymentBillOpHelper.save(new DynamicObject[]{bill}, null);
        assertEquals(List.of(bill.getPkValue()), RepaymentBillOpHelper.delete(new Object[]{bill.getPkValue()}, null).getSuccessPkIds());
        assertNull(status("cfm_repaymentbill", bill.getPkValue()));
    }

    @Test
    void readsFindExactlyTheStoredBills() {
        DynamicObject contract = savedContract();
        DynamicObject loanBill = newBill("cfm_loanbill");
        LoanBillOpHelper.submit(new DynamicObject[]{loanBill}, null);
        // Four repayments on one loan: 100 confirmed and audited, 50 unconfirmed and audited, 30
        // unconfirmed and submitted, and 7 saved only with auto set.
        DynamicObject confirmed = repayment(contract, loanBill, "100", ConfirmStatusEnum.YETCONFIRM);
        DynamicObject waiting = repayment(contract, loanBill, "50", ConfirmStatusEnum.WAITCONFIRM);
        DynamicObject submitted = repayment(contract, loanBill, "30", ConfirmStatusEnum.WAITCONFIRM);
        DynamicObject saved = repayment(contract, loanBill, "7", ConfirmStatusEnum.WAITCONFIRM);
        saved.set("auto", true);
        RepaymentBillOpHelper.save(new DynamicObject[]{saved}, null);
        RepaymentBillOpHelper.submit(new DynamicObject[]{confirmed, waiting, submitted}, null);
        RepaymentBillOpHelper.audit(new Object[]{confirmed.getPkValue(), waiting.getPkValue()}, null);

        Long loanId = (Long) loanBill.getPkValue();
        DynamicObjectCollection byLoan = RepaymentBillDAOHelper.getRepaymentBillByLoanBillId(loanId);
        // Only the 100 bill counts: the 50 bill is audited but unconfirmed, and the others are not
        // audited.
        assertEquals(1, byLoan.size());
        assertEquals(confirmed.getPkValue(), byLoan.get(0).get("id"));
        // Rows come back flat, so the entry field is read with the key loans.e_loanbill.
        assertEquals(loanId, byLoan.get(0).get("loans.e_loanbill"));
        DynamicObjectCollection byContract = RepaymentBillDAOHelper.getRepaymentBillByContractId((Long) contract.getPkValue());
        assertEquals(confirmed.getPkValue(), byContract.get(0).get("id"));
        assertEquals(1, byContract.size());
        assertEquals(0, new BigDecimal("100").compareTo(RepaymentBillDAOHelper.getRepayedAmountByLoanBillId(loanId)));
        // The in-flight amount is the 50 audited-unconfirmed bill plus the 30 submitted one: 50 +
        // 30 = 80. The confirmed 100 and the saved-only 7 are not included.
        assertEquals(0, new BigDecimal("80").compareTo(RepaymentBillDAOHelper.calLockInAmout(loanId)));
        assertEquals(saved.getPkValue(), RepaymentBillDAOHelper.getAutoRepaymentBillByLoanBillId(loanId).getPkValue());

        assertTrue(RepaymentBillDAOHelper.getRepaymentBillByLoanBillId(-1L).isEmpty());
        // assertEquals uses BigDecimal.equals, so an unknown loan must give ZERO at scale 0
        // exactly.
        assertEquals(BigDecimal.ZERO, RepaymentBillDAOHelper.getRepayedAmountByLoanBillId(-1L));
        assertNull(RepaymentBillDAOHelper.getAutoRepaymentBillByLoanBillId(-1L));
    }
}
