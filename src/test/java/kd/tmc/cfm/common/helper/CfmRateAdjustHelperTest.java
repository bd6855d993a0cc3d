/*
 * Tests rate adjustment: building a rate adjust bill for a contract from form return data,
 * rebuilding a loan's rate schedule for fixed and floating loans, deciding whether a hand-adjusted
 * float loan may be reset, and clamping reset rates to a floor and ceiling. Fixtures store
 * contracts, draws, reference-rate quotes and audited adjust bills through the shared stored
 * helper. Rates are compared with compareTo or a fixed scale, so stored scale does not matter.
 */
package kd.tmc.cfm.common.helper;

import static kd.tmc.cfm.common.helper.ExtendHelperTest.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.mvc.bill.BillView;
import kd.bos.orm.DataStore;
import kd.tmc.cfm.common.enums.LoanWBTypeEnum;
import kd.tmc.fbp.common.helper.TmcBotpHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

class CfmRateAdjustHelperTest {

    static Date day(int year, int month, int dayOfMonth) {
        return Date.from(LocalDate.of(year, month, dayOfMonth).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static BigDecimal rate(String value) {
        return new BigDecimal(value);
    }

    /**
     * Mimics the data a rate form returns: the contract id inside square brackets as text, and a
     * rate of 4.5 effective 2026-06-01 with a + sign, zero float points and a cycle of 0.
     */
    private static Map<String, Object> newRate(Object contractId) {
        Map<String, Object> returnData = new HashMap<>();
        returnData.put("contractbill", "[" + contractId + "]");
        returnData.put("interestrate", rate("4.5"));
        returnData.put("intdate", "2026-06-01");
        returnData.put("ratesign", "+");
        returnData.put("ratefloatpoint", BigDecimal.ZERO);
        returnData.put("rateadjustcycle", 0);
        return returnData;
    }

    @Test
    void aContractGetsASavedRateAdjustBillOverItsAuditedDraws() {
        DynamicObject contract = stored("cfm_loancontractbill", "interesttype", "fixed", "enddate", day(2026, 12, 31),
                "amount", rate("1000"));
        Object draw = stored("cfm_loanbill_f7", "sourcebillid", contract.getPkValue(), "status", "C", "loanrate", rate("4.0"),
                "drawamount", rate("500")).getPkValue();
        // A second draw on the same contract, still in status A.
        stored("cfm_loanbill_f7", "sourcebillid", contract.getPkValue(), "status", "A", "loanrate", rate("4.0"));
        Map<String, String> params = Map.of("dataSource", "cfm", "formId", "cfm_loancontract_bl_l");

        List<DynamicObject> bills = CfmRateAdjustHelper.createRateAdjustBill(newRate(contract.getPkValue()), params);
        DynamicObject bill = TmcDataServiceHelper.loadSingle(bills.get(0).getPkValue(), "cfm_rateadjustbill");
        // The new bill is saved but not audited (status A), takes its effective date from intdate,
        // and targets the contract.
        assertEquals("A", bill.getString("billstatus"));
        assertEquals(day(2026, 6, 1), bill.getDate("adjusteffectdate"));
        assertEquals("adjustcontract", bill.getString("adjustele"));
        List<DynamicObject> rows = bill.getDynamicObjectCollection("entry");
        assertEquals(1, rows.size());
        assertEquals(draw, rows.get(0).getDynamicObject("ldrawbill").getPkValue());
        // The status-A draw is skipped; the single row is the audited draw, moved from 4.0 to 4.5.
        assertEquals(0, rate("4.5").compareTo(rows.get(0).getBigDecimal("afterlloanrate")));

        DynamicObject undrawn = stored("cfm_loancontractbill", "interesttype", "fixed", "enddate", day(2026, 12, 31));
        // A contract with no draws cannot get an adjust bill.
        assertThrows(KDBizException.class, () -> CfmRateAdjustHelper.createRateAdjustBill(newRate(undrawn.getPkValue()), params));
    }

    @Test
    void aFixedLoansRatesAreRebuiltFromItsAuditedAdjustments() {
        DynamicObject loan = stored("cfm_loanbill", "interesttype", "fixed", "loanrate", rate("4.0"), "bizdate", day(2026, 1, 1),
                "startintdate", day(2026, 1, 1), "expiredate", day(2026, 12, 31), "loancontractbill", stored("cfm_loancontractbill"));
        // The history row links the loan to adjust bill RA-1 by number, and it is not saved
        // afterwards. The adjust bill's row points at the loan as loaded from the store.
        loan.getDynamicObjectCollection("ratehistory_entry").addNew().set("rh_rateadjno", "RA-1");
        DynamicObject adjust = DataStore.load("cfm_loanbill", loan.getPkValue());
        DynamicObject adjustBill = stored("cfm_rateadjustbill", "billno", "RA-1", "billstatus", "C", "adjusteffectdate", day(2026, 6, 1));
        DynamicObject row = adjustBill.getDynamicObjectCollection("entry").addNew();
        row.set("ldrawbill", adjust);
        row.set("lisadjust", "1");
        row.set("lloanrate", rate("4.0"));
        row.set("afterlloanrate", rate("4.5"));
        DataStore.save(adjustBill);

        CfmRateAdjustHelper.updateRateAdjustList(loan, LoanWBTypeEnum.REPAYPLAN);
        List<DynamicObject> rates = loan.getDynamicObjectCollection("rateadjust_entry");
        // The schedule starts with the loan's own 4.0 from its start date, then takes RA-1's 4.5
        // from June 1.
        assertEquals(List.of(day(2026, 1, 1), day(2026, 6, 1)), rates.stream().map(r -> r.getDate("ra_effectdate")).collect(Collectors.toList()));
        assertEquals(List.of(rate("4.0"), rate("4.5")), rates.stream().map(r -> r.getBigDecimal("ra_yearrate")).collect(Collectors.toList()));

        CfmRateAdjustHelper.autoFillResetConditionEntry(loan);
        // The reset conditions copy the schedule's two effective dates.
        assertEquals(List.of(day(2026, 1, 1), day(2026, 6, 1)), loan.getDynamicObjectCollection("condition_entry_er").stream()
                .map(r -> r.getDate("effectdate_er")).collect(Collectors.toList()));
    }

    @Test
    void aFloatingLoanResetsEachQuarterToTheReferenceRatePlusItsPoints() {
        // Three LPR1Y quotes. Each reset takes the latest quote on or before its date, plus 50
        // float points, which add 0.50 to the percent rate.
        for (Object[] quote : new Object[][]{{day(2025, 12, 29), "3.45"}, {day(2026, 3, 20), "3.30"}, {day(2026, 9, 20), "3.10"}}) {
            stored("md_referrate", "number", "LPR1Y", "ratedate", quote[0], "rate", rate((String) quote[1]));
        }
        DynamicObject loan = stored("cfm_loanbill", "interesttype", "float", "rateadjuststyle", "cycle", "rateadjustcycletype", "S",
                "rateadjustcycle", 1, "rateadjustdate", day(2026, 4, 1), "bizdate", day(2026, 1, 1), "startintdate", day(2026, 1, 1),
                "expiredate", day(2026, 12, 31), "referencerate", stored("md_referrateindex", "number", "LPR1Y"), "ratesign", "+",
                "ratefloatpoint", rate("50"), "loancontractbill", stored("cfm_loancontractbill"));

        CfmRateAdjustHelper.updateRateAdjustList(loan, LoanWBTypeEnum.REPAYPLAN);
        List<DynamicObject> rates = loan.getDynamicObjectCollection("rateadjust_entry");
        // The schedule starts at the start date, then resets three months apart from
        // rateadjustdate, up to the expiry.
        assertEquals(List.of(day(2026, 1, 1), day(2026, 4, 1), day(2026, 7, 1), day(2026, 10, 1)),
                rates.stream().map(r -> r.getDate("ra_effectdate")).collect(Collectors.toList()));
        // Worked rates: Jan 1 uses Dec 29's 3.45 + 0.50 = 3.95; Apr 1 and Jul 1 both use Mar 20's
        // 3.30, giving 3.80; Oct 1 uses Sep 20's 3.10, giving 3.60. setScale(2) without a rounding
        // mode throws if a rate has more nonzero decimals, so this also demands exact two-place
        // rates.
        assertEquals(List.of("3.95", "3.80", "3.80", "3.60"), rates.stream()
                .map(r -> r.getBigDecimal("ra_yearrate").setScale(2).toPlainString()).collect(Collectors.toList()));
    }

    @Test
    void onlyAStoredFloatingHandAdjustedLoanWithoutUsedInterestMayBeReset() {
        DynamicObject loan = stored("cfm_loanbill", "interesttype", "float", "rateadjuststyle", "hand", "billstatus", "C");
        // The object returned by stored is refused, while the same bill loaded back through
        // TmcDataServiceHelper is accepted.
        assertFalse(CfmRateAdjustHelper.isCanRateAdjustOp(loan));
        DynamicObject stored = TmcDataServiceHelper.loadSingle(loan.getPkValue(), "cfm_loanbill");
        assertTrue(CfmRateAdjustHelper.isCanRateAdjustOp(stored));

        BillShowParameter form = new BillShowParameter();
        form.setFormId("cfm_loanbill");
        LoanBillHelper.pushInterestBill(new BillView(form, stored), (Long) loan.getPkValue());
        // A pushed interest bill that is not yet audited does not block the reset.
        assertTrue(CfmRateAdjustHelper.isCanRateAdjustOp(stored));
        DynamicObject interest = DataStore.all("cfm_interestbill").stream()
                .filter(b -> loan.getPkValue().equals(b.get("sourcebillid"))).findFirst().get();
        interest.set("billstatus", "C");
        DataStore.save(interest);
        // Once that interest bill is audited (C), validation returns the interest-bill message.
        assertEquals(List.of("该利率重置记录已被利息单使用，不能进行利率重置操作"), CfmRateAdjustHelper.validCanRateAdjustOp(stored));

        DynamicObject accrued = stored("cfm_loanbill", "interesttype", "float", "rateadjuststyle", "hand");
        DynamicObject preInterest = TmcBotpHelper.push(accrued, "cfm_preinterestbill")[0];
        preInterest.set("billstatus", "C");
        DataStore.save(preInterest);
        // An audited pre-interest bill blocks with its own message.
        assertEquals(List.of("该利率重置记录已被利息预提单使用，不能进行利率重置操作"), CfmRateAdjustHelper.validCanRateAdjustOp(accrued));

        stored.set("interesttype", "fixed");
        stored.set("creditortype", "settlecenter");
        // Only the message count is checked here, not its text.
        assertEquals(1, CfmRateAdjustHelper.validCanRateAdjustOp(stored).size());
    }

    @Test
    void resetRatesTakeTheDatesPointAndStayWithinFloorAndCeiling() {
        DynamicObject loan = stored("cfm_loanbill", "ratefloor", rate("3.00"), "rateceil", rate("5.00"));
        // Rates below the floor are raised to 3.00, and rates above the ceiling are lowered to
        // 5.00.
        assertEquals(0, rate("3.00").compareTo(CfmRateAdjustHelper.getRateAfterCompare(loan, rate("2.80"))));
        assertEquals(0, rate("5.00").compareTo(CfmRateAdjustHelper.getRateAfterCompare(loan, rate("5.60"))));
        Map<Date, BigDecimal> points = Map.of(day(2026, 6, 1), rate("50"));
        // The point map is looked up by date: on June 1, 4.00 plus 50 points gives 4.50. July 1
        // has no entry, so 4.00 stays, and both results lie within the floor and ceiling.
        assertEquals(0, rate("4.50").compareTo(CfmRateAdjustHelper.compareAndGetRate(points, day(2026, 6, 1), loan, rate("4.00"))));
        assertEquals(0, rate("4.00").compareTo(CfmRateAdjustHelper.compareAndGetRate(points, day(2026, 7, 1), loan, rate("4.00"))));
    }
}
