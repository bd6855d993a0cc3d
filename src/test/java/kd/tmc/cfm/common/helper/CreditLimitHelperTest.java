/*
 * Checks how CreditLimitHelper keeps cfm_credituse rows for loan bills and contracts as they are
 * saved, submitted, unsubmitted, unaudited and deleted. Each case stores a bill and calls a helper
 * step. It then reads every use row linked to the bill through sourcebillid with uses() and
 * compares the rows as compact strings. Call order matters, because the bill status saved by
 * saveWith before each step decides what that step records.
 */
package kd.tmc.cfm.common.helper;

import static kd.tmc.cfm.common.helper.CfmBillCommonHelperTest.newBill;
import static kd.tmc.cfm.common.helper.ExtendHelperTest.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;

class CreditLimitHelperTest {

    /**
     * Entry collection name and per-row limit field, passed to every helper call that takes them.
     */
    private static final String ENTRY = "banksyndicate_entry";

    private static final String ENTRY_LIMIT = "e_bankcreditlimit";

    /** Each use of the bill as "status pre/amount/returned". */
    private static List<String> uses(DynamicObject bill) {
        // Keeps use rows whose sourcebillid equals the bill's key, in store order. intValue drops
        // any fraction, so "A 1000/0/0" reads as status A, preamount 1000, amount 0, returnamt 0.
        return DataStore.all("cfm_credituse").stream().filter(u -> bill.getPkValue().equals(u.get("sourcebillid")))
                .map(u -> u.getString("billstatus") + " " + u.getBigDecimal("preamount").intValue() + "/"
                        + u.getBigDecimal("amount").intValue() + "/" + u.getBigDecimal("returnamt").intValue())
                .collect(Collectors.toList());
    }

    /**
     * Stores the new status so the following helper call sees the bill in that state.
     */
    private static void saveWith(DynamicObject bill, String status) {
        bill.set("billstatus", status);
        DataStore.save(bill);
    }

    @Test
    void loanBillUsesItsCreditLimitThroughItsOperations() {
        DynamicObject loanBill = stored("cfm_loanbill", "loantype", "loan", "amount", new BigDecimal("1000"),
                "creditlimit", stored("cfm_creditlimit", "number", "CL-1"));
        // The bill has no status set here. Saving records a pre-occupation: status A with
        // preamount 1000.
        CreditLimitHelper.creditBizSave(loanBill, null, ENTRY, ENTRY_LIMIT);
        assertEquals(List.of("A 1000/0/0"), uses(loanBill));
        saveWith(loanBill, "B");
        // Submitting in status B turns the same single row into C, moving 1000 from preamount to
        // amount.
        CreditLimitHelper.creditBizSubmit(loanBill, null, ENTRY, ENTRY_LIMIT);
        assertEquals(List.of("C 0/1000/0"), uses(loanBill));
        // Unsubmitting keeps the C row with all 1000 returned and adds a fresh A row holding the
        // 1000 again, giving two rows in store order.
        CreditLimitHelper.creditBizUnSubmit(loanBill);
        assertEquals(List.of("C 0/1000/1000", "A 1000/0/0"), uses(loanBill));

        CreditLimitHelper.creditBizSubmit(loanBill, null, ENTRY, ENTRY_LIMIT);
        saveWith(loanBill, "C");
        // After resubmitting and marking the bill audited, unaudit leaves a single fully returned
        // C row. The open A row from before is no longer among the bill's uses.
        CreditLimitHelper.creditBizUnAudit(loanBill);
        assertEquals(List.of("C 0/1000/1000"), uses(loanBill));

        saveWith(loanBill, "A");
        // Deleting in status A removes every use row of the bill.
        CreditLimitHelper.creditBizDel(loanBill, null, ENTRY, ENTRY_LIMIT);
        assertTrue(uses(loanBill).isEmpty());
    }

    @Test
    void entryRowsUseTheirOwnLimitsAndBillsWithoutCreditUseNone() {
        DynamicObject loanBill = newBill("cfm_loanbill");
        // Loan type sl with two entry rows: 300 and 50. Only the first row gets a limit below.
        loanBill.set("loantype", "sl");
        DynamicObject row = loanBill.getDynamicObjectCollection(ENTRY).addNew();
        row.set("e_amount", new BigDecimal("300"));
        loanBill.getDynamicObjectCollection(ENTRY).addNew().set("e_amount", new BigDecimal("50"));
        // No row carries a limit yet, so the bill does not count as entry credit.
        assertFalse(CreditLimitHelper.isLoanBillEntryCredit(loanBill));
        row.set(ENTRY_LIMIT, stored("cfm_creditlimit", "number", "CL-2"));
        DataStore.save(loanBill);
        assertTrue(CreditLimitHelper.isLoanBillEntryCredit(loanBill));
        // isEntryCredit and isLoanBillEntryCredit disagree for this bill, so the two checks are
        // not interchangeable.
        assertFalse(CreditLimitHelper.isEntryCredit(loanBill));
        // Only the row with a limit is returned. The 50 row is left out, so the save below records
        // 300 and not 350.
        assertEquals(Set.of(row.getPkValue()), CreditLimitHelper.filterEntryCreditRowId(loanBill, ENTRY, ENTRY_LIMIT));
        CreditLimitHelper.creditBizSave(loanBill, null, ENTRY, ENTRY_LIMIT);
        assertEquals(List.of("A 300/0/0"), uses(loanBill));

        // No creditlimit on the bill and no entry rows, so neither save nor unsubmit creates a use
        // row.
        DynamicObject plain = stored("cfm_loanbill", "loantype", "loan", "amount", new BigDecimal("10"));
        CreditLimitHelper.creditBizSave(plain, null, ENTRY, ENTRY_LIMIT);
        CreditLimitHelper.creditBizUnSubmit(plain);
        assertTrue(uses(plain).isEmpty());
    }

    @Test
    void contractGetsOneUseRecordOfItsWholeAmount() {
        DynamicObject limit = stored("cfm_creditlimit", "number", "CL-3");
        DynamicObject contract = stored("cfm_loancontractbill", "creditlimit", limit, "amount", new BigDecimal("700"),
                "org", stored("bos_org"), "currency", stored("bd_currency"));
        // Called with true and then with false, yet only one row for the whole 700 is expected.
        CreditLimitHelper.createCreditUse(contract, true);
        CreditLimitHelper.createCreditUse(contract, false);
        assertEquals(List.of("A 700/0/0"), uses(contract));
        DynamicObject use = CreditLimitHelper.getCreditUseBill((Long) contract.getPkValue(), "cfm_loancontractbill");
        assertEquals(limit.getPkValue(), use.getDynamicObject("creditlimit").getPkValue());
        // The ratio is compared with compareTo, so 100 and 100.00 both pass.
        assertEquals(0, new BigDecimal("100").compareTo(use.getBigDecimal("creditratio")));
        CreditLimitHelper.deleteCreditUse((Long) contract.getPkValue(), "cfm_loancontractbill");
        assertTrue(uses(contract).isEmpty());
    }
}
