/*
 * Tests the batch pre-interest push helper against stored loan bills. Pushing a batch creates a
 * pre-interest bill per entry and writes the result back onto that entry, and a later audit moves
 * those bills on. A loan bill already holding a submit lock makes the push fail without linking
 * any bill. The stored, newBill and day fixtures come from sibling test classes.
 */
package kd.tmc.cfm.common.helper;

import static kd.tmc.cfm.common.helper.CfmBillCommonHelperTest.day;
import static kd.tmc.cfm.common.helper.ExtendHelperTest.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.tmc.fbp.common.helper.MutexServiceHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

class BatchIntBillBotpHelperTest {

    /**
     * Builds an unsaved batch with one entry per loan id. Every entry covers March 1 to 31 and
     * carries 12.5 of interest. Its loannum is "LB-" plus the id, which the lock test looks for in
     * the error text.
     */
    private static DynamicObject batch(Object... loanBillIds) {
        DynamicObject batch = CfmBillCommonHelperTest.newBill("cfm_batchpreintbill");
        batch.set("loantype", "loan");
        batch.set("datasource", "cfm");
        batch.set("preintdate", day(31));
        batch.set("operateType", "preint");
        for (Object loanBillId : loanBillIds) {
            DynamicObject entry = batch.getDynamicObjectCollection("entry").addNew();
            entry.set("loanbillid", loanBillId);
            entry.set("loannum", "LB-" + loanBillId);
            entry.set("startdate", day(1));
            entry.set("enddate", day(31));
            entry.set("interestamt", new BigDecimal("12.5"));
        }
        return batch;
    }

    /**
     * Follows the intbillid that the push writes onto an entry to the stored pre-interest bill.
     */
    private static DynamicObject preIntBill(DynamicObject entry) {
        return TmcDataServiceHelper.loadSingle(entry.get("intbillid"), "cfm_preinterestbill");
    }

    @Test
    void eachEntryGetsASubmittedPreInterestBillThatAuditLaterMoves() {
        Object loan1 = stored("cfm_loanbill", "amount", new BigDecimal("1000")).getPkValue();
        Object loan2 = stored("cfm_loanbill", "amount", new BigDecimal("2000")).getPkValue();
        DynamicObject batch = batch(loan1, loan2);
        BatchIntBillBotpHelper.doPush(batch);
        for (DynamicObject entry : batch.getDynamicObjectCollection("entry")) {
            DynamicObject bill = preIntBill(entry);
            assertEquals("success", entry.getString("status"));
            assertEquals(bill.getString("billno"), entry.getString("intdetailnum"));
            assertEquals("B", bill.getString("billstatus"));
            assertEquals(entry.get("loanbillid"), bill.get("sourcebillid"));
            // compareTo is used instead of equals so that a stored 12.50 still matches 12.5.
            // Before audit, the bill sits in status B with confirmstatus registrying.
            assertEquals(0, new BigDecimal("12.5").compareTo(bill.getBigDecimal("predictpreinstamt")));
            assertEquals("registrying", bill.getString("confirmstatus"));
        }
        BatchIntBillBotpHelper.doAudit(batch);
        assertEquals("C", preIntBill(batch.getDynamicObjectCollection("entry").get(1)).getString("billstatus"));

        DynamicObject again = batch(loan1);
        // A fresh batch for loan1 is pushed by selected entries. The assertion expects this bill
        // to be in status C already, whereas doPush leaves its bills in B until doAudit runs.
        BatchIntBillBotpHelper.doPushByPreIntEntry(again, List.of(again.getDynamicObjectCollection("entry").get(0)));
        assertEquals("C", preIntBill(again.getDynamicObjectCollection("entry").get(0)).getString("billstatus"));
    }

    @Test
    void aLoanBillLockedByAnotherPushIsRefused() {
        Object loan = stored("cfm_loanbill").getPkValue();
        // Takes the submit lock on the loan bill first, as a concurrent push would; batchRequest
        // maps the granted id to true.
        assertTrue(MutexServiceHelper.batchRequest(List.of(loan.toString()), "cfm_loanbill", "submit").get(loan.toString()));
        DynamicObject batch = batch(loan);
        KDBizException refused = assertThrows(KDBizException.class, () -> BatchIntBillBotpHelper.doPush(batch));
        assertTrue(refused.getMessage().contains("LB-" + loan + "正在下推预提单"));
        // The entry still has no intbillid, so the refused push linked nothing.
        assertNull(batch.getDynamicObjectCollection("entry").get(0).get("intbillid"));
    }
}
