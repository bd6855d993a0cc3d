/*
 * Checks how CfmRateAdjustWriteBackHelper.writeback applies stored rate adjustment bills to a loan
 * and its contract, and how reCalInterestType picks a bond's interest type. Each case stores a
 * contract and a loan with the shared stored helper and builds an adjustment bill with
 * adjustment(). It then runs writeback and reloads the records to compare the rate, the spread
 * sign and points, and the rate history rows. The day helper from CfmRateAdjustHelperTest supplies
 * the dates.
 */
package kd.tmc.cfm.common.helper;

import static kd.tmc.cfm.common.helper.CfmBillCommonHelperTest.newBill;
import static kd.tmc.cfm.common.helper.CfmRateAdjustHelperTest.day;
import static kd.tmc.cfm.common.helper.ExtendHelperTest.reload;
import static kd.tmc.cfm.common.helper.ExtendHelperTest.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.DataStore;

class CfmRateAdjustWriteBackHelperTest {

    /** A stored adjustment bill with one flagged entry for the loan; head and entry values given as name, value pairs. */
    private static DynamicObject adjustment(DynamicObject contract, DynamicObject loan, Object[] head, Object[] entry) {
        // Head and entry arrays hold a field name followed by its value. The entry row gets
        // lisadjust and ldrawbill first, so an entry pair with the same name replaces them.
        DynamicObject bill = newBill("cfm_rateadjustbill");
        bill.set("loancontractbill", contract);
        // Pairs are read two at a time, so an odd-length array throws
        // ArrayIndexOutOfBoundsException when it reads the last name's value.
        for (int i = 0; i < head.length; i += 2) {
            bill.set((String) head[i], head[i + 1]);
        }
        DynamicObject row = bill.getDynamicObjectCollection("entry").addNew();
        row.set("lisadjust", true);
        row.set("ldrawbill", loan);
        for (int i = 0; i < entry.length; i += 2) {
            row.set((String) entry[i], entry[i + 1]);
        }
        // Saved so the bill has a primary key and writeback finds it among stored data.
        DataStore.save(bill);
        return bill;
    }

    @Test
    void aContractAdjustmentChangesTheFixedRateOfLoanAndContractAndIsRecordedOnce() {
        DynamicObject contract = stored("cfm_loancontractbill", "interesttype", "fixed", "enddate", day(2026, 12, 31),
                "interestrate", new BigDecimal("3.65"));
        DynamicObject loan = stored("cfm_loanbill", "loancontractbill", contract, "loanrate", new BigDecimal("3.65"));
        DynamicObject adjust = adjustment(contract, loan, new Object[]{"billno", "RA-1", "adjustele", "adjustcontract",
                "adjusteffectdate", day(2026, 7, 1), "interestrate", new BigDecimal("3.65"),
                "afterinterestrate", new BigDecimal("4.00")}, new Object[0]);

        // Called twice with the same bill. The history check below expects exactly one row, so a
        // repeated writeback must not add a second record.
        CfmRateAdjustWriteBackHelper.writeback(new DynamicObject[]{adjust}, null);
        CfmRateAdjustWriteBackHelper.writeback(new DynamicObject[]{adjust}, null);

        DynamicObject written = reload(loan);
        // The contract is fixed rate, so afterinterestrate 4.00 replaces 3.65 on both the loan and
        // the contract.
        assertEquals(new BigDecimal("4.00"), written.getBigDecimal("loanrate"));
        assertEquals(new BigDecimal("4.00"), reload(contract).getBigDecimal("interestrate"));
        DynamicObjectCollection history = written.getDynamicObjectCollection("ratehistory_entry");
        assertEquals(1, history.size());
        assertEquals("RA-1", history.get(0).getString("rh_rateadjno"));
        assertEquals(day(2026, 7, 1), history.get(0).getDate("rh_effectdate"));
    }

    @Test
    void aLoanAdjustmentChangesOnlyTheFloatingSpreadAndPastTheContractEndOnlyRecords() {
        DynamicObject contract = stored("cfm_loancontractbill", "interesttype", "float", "enddate", day(2026, 12, 31));
        DynamicObject loan = stored("cfm_loanbill", "loancontractbill", contract, "ratesign", "+",
                "ratefloatpoint", new BigDecimal("10"));
        Object[] entry = {"lratesign", "+", "afterlratesign", "-", "lratefloatpoint", new BigDecimal("10"),
                "afterlratefloatpoint", new BigDecimal("20")};
        // Effective 2027-01-01, one day after the contract enddate of 2026-12-31. The expected
        // result keeps ratesign at "+" but still adds one history row.
        DynamicObject late = adjustment(contract, loan, new Object[]{"billno", "RA-2", "adjustele", "adjustloan",
                "adjusteffectdate", day(2027, 1, 1)}, entry);
        CfmRateAdjustWriteBackHelper.writeback(new DynamicObject[]{late}, null);
        DynamicObject written = reload(loan);
        assertEquals("+", written.getString("ratesign"));
        assertEquals(1, written.getDynamicObjectCollection("ratehistory_entry").size());

        // Same entry values, but effective 2026-07-01, inside the contract term. The sign becomes
        // afterlratesign "-", the points become 20, and the history holds one row for each of the
        // two bills.
        DynamicObject adjust = adjustment(contract, loan, new Object[]{"billno", "RA-3", "adjustele", "adjustloan",
                "adjusteffectdate", day(2026, 7, 1)}, entry);
        CfmRateAdjustWriteBackHelper.writeback(new DynamicObject[]{adjust}, null);
        written = reload(loan);
        assertEquals("-", written.getString("ratesign"));
        assertEquals(new BigDecimal("20"), written.getBigDecimal("ratefloatpoint"));
        assertEquals(2, written.getDynamicObjectCollection("ratehistory_entry").size());
    }

    @Test
    void bondTypesDecideTheInterestTypeOfABond() {
        // The bond type overrides the type passed in: floatratebond gives float even when fixed is
        // passed, zerocouponbond gives agree, and any other bond type returns the passed value
        // unchanged.
        assertEquals("float", CfmRateAdjustWriteBackHelper.reCalInterestType(stored("cfm_loancontractbill", "bondtype", "floatratebond"), "fixed"));
        assertEquals("agree", CfmRateAdjustWriteBackHelper.reCalInterestType(stored("cfm_loancontractbill", "bondtype", "zerocouponbond"), "float"));
        assertEquals("fixed", CfmRateAdjustWriteBackHelper.reCalInterestType(stored("cfm_loancontractbill", "bondtype", "other"), "fixed"));
    }
}
