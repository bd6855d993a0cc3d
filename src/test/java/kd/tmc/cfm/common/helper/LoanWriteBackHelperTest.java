/*
 * Checks LoanWriteBackHelper, which rebuilds a loan's repaid, unpaid, interest, plan and status
 * fields from the stored bills that point at it and carries totals up to its contract. Each case
 * builds an audited, confirmed loan with loan() and stores the linked bills. It then calls
 * writeBack with a LoanWBTypeEnum kind, or a direct method, and reloads to check the result. The
 * expected figures count only bills in status C that are confirmed: putting a repayment back to B
 * and writing back again removes its effect.
 */
package kd.tmc.cfm.common.helper;

import static kd.tmc.cfm.common.helper.CfmBillCommonHelperTest.newBill;
import static kd.tmc.cfm.common.helper.CfmRateAdjustHelperTest.day;
import static kd.tmc.cfm.common.helper.ExtendHelperTest.reload;
import static kd.tmc.cfm.common.helper.ExtendHelperTest.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.DataStore;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.cfm.common.enums.LoanWBTypeEnum;

class LoanWriteBackHelperTest {

    /**
     * Confirmed status value given to every built bill.
     */
    private static final String CONFIRMED = ConfirmStatusEnum.YETCONFIRM.getValue();

    /**
     * Compares with compareTo, so 400000 and 400000.00 match. The failure message is built only
     * when needed.
     */
    private static void assertAmount(String expected, BigDecimal actual) {
        assertEquals(0, new BigDecimal(expected).compareTo(actual), () -> expected + " != " + actual);
    }

    /** An audited, confirmed loan of 600,000 at 3.65% for 2026, planned to be repaid in two halves. */
    private static DynamicObject loan(DynamicObject contract, String billNo) {
        // Plan rows are added 31 December first and then 30 June, so stored order runs latest date
        // first. One rate row gives 3.65 from the start date, and the currency has 2 decimals.
        DynamicObject loan = newBill("cfm_loanbill");
        Object[] values = {"billno", billNo, "billstatus", "C", "confirmstatus", CONFIRMED, "loancontractbill", contract,
                "drawamount", new BigDecimal("600000"), "convertdrawamt", new BigDecimal("600000"), "convertrate", BigDecimal.ONE,
                "startintdate", day(2026, 1, 1), "expiredate", day(2026, 12, 31), "repaymentway", "dbdx",
                "settleintmode", "gdpljx", "basis", "Actual_365", "startloanrate", new BigDecimal("3.65"),
                "currency", stored("bd_currency", "amtprecision", 2)};
        for (int i = 0; i < values.length; i += 2) {
            loan.set((String) values[i], values[i + 1]);
        }
        DynamicObject rate = loan.getDynamicObjectCollection("rateadjust_entry").addNew();
        rate.set("ra_effectdate", day(2026, 1, 1));
        rate.set("ra_yearrate", new BigDecimal("3.65"));
        for (Date planDate : new Date[]{day(2026, 12, 31), day(2026, 6, 30)}) {
            DynamicObject plan = loan.getDynamicObjectCollection("repayplan_entry").addNew();
            plan.set("exrepaymentdate", planDate);
            plan.set("exdrawamount", new BigDecimal("300000"));
        }
        DataStore.save(loan);
        return loan;
    }

    /**
     * An audited, confirmed repayment of one loan, with the same figure as both repaid and
     * converted amount.
     */
    static DynamicObject repayment(DynamicObject contract, DynamicObject loan, Date bizDate, String amount) {
        DynamicObject bill = newBill("cfm_repaymentbill");
        bill.set("billstatus", "C");
        bill.set("confirmstatus", CONFIRMED);
        bill.set("loancontractbill", contract);
        bill.set("bizdate", bizDate);
        DynamicObject row = bill.getDynamicObjectCollection("loans").addNew();
        row.set("e_loanbill", loan);
        row.set("e_repayamount", new BigDecimal(amount));
        row.set("e_convertrepayamt", new BigDecimal(amount));
        DataStore.save(bill);
        return bill;
    }

    /**
     * stripTrailingZeros turns 200000.00 into 2E+5, the form used in the expected lists.
     */
    private static List<BigDecimal> notRepaidByPlan(DynamicObject loan) {
        return loan.getDynamicObjectCollection("repayplan_entry").stream()
                .map(p -> p.getBigDecimal("enotrepayamount").stripTrailingZeros()).collect(Collectors.toList());
    }

    @Test
    void aConfirmedRepaymentIsWrittenBackToLoanPlanAndContractAndTakenOffWhenUnaudited() {
        DynamicObject contract = stored("cfm_loancontractbill", "billno", "LC-1", "amount", new BigDecimal("1000000"));
        DynamicObject loan = loan(contract, "LB-1");
        DynamicObject repayment = repayment(contract, loan, day(2026, 3, 1), "400000");
        // Repaying 400000 of 600000 leaves 200000 and a partpayment state. The earliest plan (30
        // June, 300000) is cleared first; the 100000 left over goes to 31 December, leaving 200000
        // there.
        LoanWriteBackHelper.writeBack((Long) loan.getPkValue(), LoanWBTypeEnum.REPAYMENT);

        DynamicObject written = reload(loan);
        assertAmount("400000", written.getBigDecimal("repayamount"));
        assertAmount("200000", written.getBigDecimal("notrepayamount"));
        assertEquals("partpayment", written.getString("drawtype"));
        assertEquals(day(2026, 3, 1), written.getDate("lastrepaydate"));
        // The plan rows are stored last date first; the earlier one (30 June) is repaid first.
        assertEquals(List.of(new BigDecimal("2E+5"), BigDecimal.ZERO), notRepaidByPlan(written));
        assertAmount("400000", reload(contract).getBigDecimal("repayamount"));
        assertAmount("200000", reload(contract).getBigDecimal("notrepayamount"));

        // Back in status B, the repayment no longer counts. Everything returns to drawn with no
        // last repay date and 300000 open per plan.
        repayment.set("billstatus", "B");
        DataStore.save(repayment);
        LoanWriteBackHelper.writeBack((Long) loan.getPkValue(), LoanWBTypeEnum.REPAYMENT);
        written = reload(loan);
        assertAmount("0", written.getBigDecimal("repayamount"));
        assertAmount("600000", written.getBigDecimal("notrepayamount"));
        assertEquals("drawed", written.getString("drawtype"));
        assertNull(written.getDate("lastrepaydate"));
        assertEquals(List.of(new BigDecimal("3E+5"), new BigDecimal("3E+5")), notRepaidByPlan(written));
        assertAmount("600000", reload(contract).getBigDecimal("notrepayamount"));
    }

    @Test
    void aFullyRepaidLoanClosesWithItsContractOnceItsInterestIsPaid() {
        DynamicObject contract = stored("cfm_loancontractbill", "billno", "LC-2", "amount", new BigDecimal("600000"),
                "contractstatus", "executing");
        DynamicObject loan = loan(contract, "LB-2");
        // A full 600000 repaid on 30 June sets allpayment and cleardate, but the contract stays
        // executing until interest is paid.
        repayment(contract, loan, day(2026, 6, 30), "600000");
        LoanWriteBackHelper.writeBack((Long) loan.getPkValue(), LoanWBTypeEnum.REPAYMENT);
        DynamicObject written = reload(loan);
        // Repaid but the interest since the last payment is not settled yet.
        assertEquals("allpayment", written.getString("drawtype"));
        assertEquals(day(2026, 6, 30), written.getDate("cleardate"));
        assertEquals("executing", reload(contract).getString("contractstatus"));

        // Interest for 1 January to 29 June, 180 days at Actual_365: 600000 × 3.65% × 180 / 365 =
        // 10800.
        DynamicObject interest = newBill("cfm_interestbill");
        Object[] values = {"billstatus", "C", "confirmstatus", CONFIRMED, "sourcebillid", loan.getPkValue(),
                "loanbillno", "LB-2", "contractbillno", "LC-2", "instbillctg", "payinterest", "bizdate", day(2026, 6, 30),
                "startinstdate", day(2026, 1, 1), "endinstdate", day(2026, 6, 29),
                "actualinstamt", new BigDecimal("10800"), "convertintamt", new BigDecimal("10800")};
        for (int i = 0; i < values.length; i += 2) {
            interest.set((String) values[i], values[i + 1]);
        }
        DynamicObject entry = interest.getDynamicObjectCollection("entrys").addNew();
        entry.set("inststartdate", day(2026, 1, 1));
        entry.set("instenddate", day(2026, 6, 29));
        entry.set("instamt", new BigDecimal("10800"));
        DataStore.save(interest);
        // Paying the interest closes the loan on the bill's bizdate, 30 June. endinstdate takes
        // the bill's 29 June, and the contract becomes closed.
        LoanWriteBackHelper.writeBack((Long) loan.getPkValue(), LoanWBTypeEnum.INTEREST);

        written = reload(loan);
        assertAmount("10800", written.getBigDecimal("payinterestamount"));
        assertEquals(day(2026, 6, 29), written.getDate("endinstdate"));
        assertEquals(day(2026, 6, 30), written.getDate("lastpayinstdate"));
        assertEquals("closeout", written.getString("drawtype"));
        assertEquals(day(2026, 6, 30), written.getDate("closeoffdate"));
        // The paid interest bill becomes the loan's only interest plan row, marked paid.
        DynamicObject paidRow = written.getDynamicObjectCollection("interest_entry").get(0);
        assertEquals(1, written.getDynamicObjectCollection("interest_entry").size());
        assertEquals(1, paidRow.getInt("intstate"));
        assertAmount("10800", paidRow.getBigDecimal("interestcalamount"));
        assertEquals("closed", reload(contract).getString("contractstatus"));
        assertAmount("10800", reload(contract).getBigDecimal("payinterestamount"));
    }

    @Test
    void aHandMadeInterestPlanTakesPaidBillsInPlaceOfTheirPlannedRows() {
        DynamicObject contract = stored("cfm_loancontractbill", "billno", "LC-5", "amount", new BigDecimal("600000"),
                "notpayinterestamount", new BigDecimal("1100"));
        DynamicObject loan = loan(contract, "LB-5");
        // Hand-made plan: 600 due 30 June and 500 due 31 March, both unpaid, with
        // calculaterateamount 1100 as their sum.
        loan.set("handinstplan", true);
        loan.set("calculaterateamount", new BigDecimal("1100"));
        for (Object[] planned : new Object[][]{{day(2026, 6, 30), "600"}, {day(2026, 3, 31), "500"}}) {
            DynamicObject row = loan.getDynamicObjectCollection("interest_entry").addNew();
            row.set("interesdate", planned[0]);
            row.set("interestcalamount", new BigDecimal((String) planned[1]));
            row.set("intstate", "0");
        }
        DataStore.save(loan);
        // Pays 450 against the 31 March row, less than its planned 500.
        DynamicObject interest = newBill("cfm_interestbill");
        Object[] values = {"billstatus", "C", "confirmstatus", CONFIRMED, "sourcebillid", loan.getPkValue(),
                "loanbillno", "LB-5", "contractbillno", "LC-5", "instbillctg", "payinterest", "bizdate", day(2026, 3, 31),
                "actualinstamt", new BigDecimal("450"), "convertintamt", new BigDecimal("450")};
        for (int i = 0; i < values.length; i += 2) {
            interest.set((String) values[i], values[i + 1]);
        }
        DataStore.save(interest);
        LoanWriteBackHelper.writeBack((Long) loan.getPkValue(), LoanWBTypeEnum.INTEREST);

        DynamicObjectCollection plan = reload(loan).getDynamicObjectCollection("interest_entry");
        // The 31 March row is replaced by the paid bill at 450 with intstate 1. Rows are sorted by
        // date and renumbered seq 1 and 2.
        assertEquals(List.of("1:450:1", "2:600:0"), plan.stream().map(r -> r.getInt("seq") + ":"
                + r.getBigDecimal("interestcalamount").stripTrailingZeros().toPlainString() + ":" + r.getString("intstate")).collect(Collectors.toList()));
        // Unpaid = all rows less what was paid: 450 + 600 - 450; the contract drops by the same 500.
        assertAmount("600", reload(loan).getBigDecimal("calculaterateamount"));
        assertAmount("600", reload(contract).getBigDecimal("notpayinterestamount"));
    }

    @Test
    void aSavedRepaymentPlanIsPutInDateOrderAndMeetsTheRepaidAmount() {
        DynamicObject contract = stored("cfm_loancontractbill", "billno", "LC-3", "amount", new BigDecimal("600000"));
        DynamicObject loan = loan(contract, "LB-3");
        // repayamount is set directly, with no repayment bill behind it.
        loan.set("repayamount", new BigDecimal("100000"));
        DataStore.save(loan);
        LoanWriteBackHelper.writeBack((Long) loan.getPkValue(), LoanWBTypeEnum.REPAYPLAN);
        DynamicObjectCollection plans = reload(loan).getDynamicObjectCollection("repayplan_entry");
        // REPAYPLAN sorts the plans by date and renumbers them. The 100000 repaid comes off the
        // earliest row: 300000 - 100000 = 200000, while 31 December stays at 300000.
        assertEquals(List.of(day(2026, 6, 30), day(2026, 12, 31)), plans.stream().map(p -> p.getDate("exrepaymentdate")).collect(Collectors.toList()));
        assertEquals(List.of(1, 2), plans.stream().map(p -> p.getInt("seq")).collect(Collectors.toList()));
        assertEquals(List.of(new BigDecimal("2E+5"), new BigDecimal("3E+5")), notRepaidByPlan(reload(loan)));
    }

    @Test
    void aContractIsRetotalledFromItsAuditedConfirmedLoans() {
        DynamicObject contract = stored("cfm_loancontractbill", "billno", "LC-4", "amount", new BigDecimal("1000000"),
                "contractstatus", "closed");
        DynamicObject loan = loan(contract, "LB-4");
        loan.set("notrepayamount", new BigDecimal("600000"));
        loan.set("calculaterateamount", new BigDecimal("100"));
        // Rate 7 scales the not-repaid and interest figures: 600000 × 7 = 4200000 and 100 × 7 =
        // 700. Drawn stays 600000, from convertdrawamt, and not drawn is 1000000 - 600000 =
        // 400000.
        loan.set("convertrate", new BigDecimal("7"));
        DataStore.save(loan);
        // A submitted loan of 300000, absent from every expected contract total.
        stored("cfm_loanbill", "billstatus", "B", "confirmstatus", CONFIRMED, "loancontractbill", contract,
                "convertdrawamt", new BigDecimal("300000"));
        LoanWriteBackHelper.writeBackContract(loan);
        DynamicObject written = reload(contract);
        assertAmount("600000", written.getBigDecimal("drawamount"));
        assertAmount("400000", written.getBigDecimal("notdrawamount"));
        assertAmount("4200000", written.getBigDecimal("notrepayamount"));
        assertAmount("700", written.getBigDecimal("notpayinterestamount"));
        // Having open loans puts the closed contract back to executing.
        assertEquals("executing", written.getString("contractstatus"));
    }

    @Test
    void theAccrualCutoffIsTheLaterOfTheLastAccrualAndTheLastPaidInterest() {
        DynamicObject org = stored("bos_org");
        DynamicObject loan = stored("cfm_loanbill", "org", org, "initendpreinstdate", day(2026, 1, 31));
        // With no accrual bills, endpreinstdate comes from initendpreinstdate. It is set on the
        // passed object, so the assert reads loan without reloading.
        LoanWriteBackHelper.preInterestBillDo(loan);
        assertEquals(day(2026, 1, 31), loan.getDate("endpreinstdate"));

        // Accruals ending 31 March (not written off) and 30 April (red written off). The expected
        // 31 March shows the red written-off one is not counted.
        for (Object[] accrual : new Object[][]{{"nowriteoff", day(2026, 3, 31)}, {"redwriteoff", day(2026, 4, 30)}}) {
            DynamicObject bill = newBill("cfm_preinterestbill");
            bill.set("sourcebillid", loan.getPkValue());
            bill.set("writeoffstatus", accrual[0]);
            bill.set("prestenddate", accrual[1]);
            bill.getDynamicObjectCollection("entrys").addNew().set("instenddate", accrual[1]);
            DataStore.save(bill);
        }
        LoanWriteBackHelper.preInterestBillDo(loan);
        assertEquals(day(2026, 3, 31), loan.getDate("endpreinstdate"));

        // With red write-off allowed for the loan's org, a later paid interest end date wins.
        stored("tmc_sysparam", "app", "cfm", "org", org.getPkValue(), "key", "redwriteoff", "value", "true");
        // A paid, audited, confirmed interest bill whose entry ends 20 May, later than 31 March,
        // so it becomes the cutoff.
        DynamicObject interest = newBill("cfm_interestbill");
        interest.set("billstatus", "C");
        interest.set("confirmstatus", CONFIRMED);
        interest.set("instbillctg", "payinterest");
        interest.set("sourcebillid", loan.getPkValue());
        interest.getDynamicObjectCollection("entrys").addNew().set("instenddate", day(2026, 5, 20));
        DataStore.save(interest);
        LoanWriteBackHelper.preInterestBillDo(loan);
        assertEquals(day(2026, 5, 20), loan.getDate("endpreinstdate"));
    }
}
