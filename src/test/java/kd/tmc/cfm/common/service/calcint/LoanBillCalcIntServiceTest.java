/*
 * Tests LoanBillCalcIntService on one standard loan: 1,000,000 drawn 1 January and due 31 January,
 * actual/365, with a single rate entry. At 3.65% a day earns 1,000,000 × 3.65% / 365 = 100
 * exactly, so each expected amount is days times a round daily figure. The cases are a plain
 * period, a mid-period repayment, an extension followed by overdue days, a batch of two loans, and
 * a SOFR-style rate with a spread.
 */
package kd.tmc.cfm.common.service.calcint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.DataStore;
import kd.tmc.cfm.common.bean.InterestCalcRequest;
import kd.tmc.fbp.common.model.interest.IntBillExtInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;

class LoanBillCalcIntServiceTest {

    private final LoanBillCalcIntService service = new LoanBillCalcIntService();

    /**
     * Midnight of that day in the system zone, so dates compare equal to the service's day-level
     * end dates.
     */
    static Date day(int year, int month, int dayOfMonth) {
        return Date.from(LocalDate.of(year, month, dayOfMonth).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * fieldValues holds name and value pairs. An odd-length array throws on its last index, and a
     * non-String name fails the cast.
     */
    static DynamicObject stored(String entity, Object... fieldValues) {
        DynamicObject bill = new DynamicObject(EntityMetadataCache.getDataEntityType(entity));
        for (int i = 0; i < fieldValues.length; i += 2) {
            bill.set((String) fieldValues[i], fieldValues[i + 1]);
        }
        DataStore.save(bill);
        return bill;
    }

    /** A loan of 1,000,000 drawn on 1 January 2026 at 3.65% a year on an actual/365 basis, due on 31 January. */
    static DynamicObject loan(String yearRate, Object... more) {
        DynamicObject loan = new DynamicObject(EntityMetadataCache.getDataEntityType("cfm_loanbill"));
        loan.set("drawamount", new BigDecimal("1000000"));
        loan.set("startintdate", day(2026, 1, 1));
        loan.set("expiredate", day(2026, 1, 31));
        loan.set("repaymentway", "dbdx");
        loan.set("basis", "Actual_365");
        loan.set("currency", stored("bd_currency", "amtprecision", 2));
        // floatingratio 50 is the only contract field set. The overdue case expects 3.65% × 1.5 =
        // 5.475%.
        loan.set("loancontractbill", stored("cfm_loancontractbill", "floatingratio", new BigDecimal("50")));
        DynamicObject rate = loan.getDynamicObjectCollection("rateadjust_entry").addNew();
        rate.set("ra_effectdate", day(2026, 1, 1));
        rate.set("ra_yearrate", new BigDecimal(yearRate));
        // Extra pairs are applied after the defaults, so they can override any of them before the
        // single save.
        for (int i = 0; i < more.length; i += 2) {
            loan.set((String) more[i], more[i + 1]);
        }
        DataStore.save(loan);
        return loan;
    }

    private IntBillExtInfo interest(DynamicObject loan, Date end) {
        // Passes no start date and false for the last flag, and calculates up to end.
        return service.callLoanBillInt(InterestCalcRequest.build(loan, null, end, false));
    }

    @Test
    void thirtyDaysOfAMillionAt365PercentEarn3000() {
        IntBillExtInfo interest = interest(loan("3.65"), day(2026, 1, 31));
        assertEquals(new BigDecimal("3000.00"), interest.getAmount());
        // 1 January up to 31 January is 30 days × 100 = 3000.00. The reported end date is 30
        // January, the last day that earns interest.
        assertEquals(30, interest.getExtDetails().get(0).getDays());
        assertEquals(day(2026, 1, 30), interest.getEndDate());
    }

    @Test
    void aRepaymentInTheMiddleSplitsTheInterest() {
        DynamicObject loan = loan("3.65");
        DynamicObject repayment = new DynamicObject(EntityMetadataCache.getDataEntityType("cfm_repaymentbill"));
        repayment.set("billstatus", "C");
        repayment.set("confirmstatus", "yetconfirm");
        repayment.set("bizdate", day(2026, 1, 16));
        DynamicObject row = repayment.getDynamicObjectCollection("loans").addNew();
        row.set("e_loanbill", loan);
        row.set("e_repayamount", new BigDecimal("400000"));
        DataStore.save(repayment);

        IntBillExtInfo interest = interest(loan, day(2026, 1, 31));
        // 15 days on 1,000,000 earn 1500. From 16 January the remaining 600,000 earns 60 a day for
        // 15 days, which is 900. Together that is 2400.00.
        assertEquals(new BigDecimal("2400.00"), interest.getAmount());
        assertEquals(List.of(new BigDecimal("1500.00"), new BigDecimal("900.00")),
                interest.getExtDetails().stream().map(d -> d.getAmount()).collect(Collectors.toList()));
    }

    @Test
    void anExtendedLoanRunsOnAtItsRateAndThenOverdueAtOneAndAHalfTimesIt() {
        IntBillExtInfo interest = interest(loan("3.65", "renewalexpiredate", day(2026, 2, 28)), day(2026, 3, 10));
        // 30 days normal 3000, 28 days extended 2800, 10 days overdue at 5.475% 1500
        assertEquals(new BigDecimal("7300.00"), interest.getAmount());
        // One detail per phase, in time order: up to 31 January, the extension to 28 February,
        // then overdue to 10 March.
        assertEquals(List.of("normal", "extend", "overdue"), interest.getExtDetails().stream()
                .map(d -> d.getIntType().getValue()).collect(Collectors.toList()));
    }

    @Test
    void batchCallIntComputesEachStoredLoan() {
        Long first = (Long) loan("3.65").getPkValue();
        Long second = (Long) loan("7.30").getPkValue();
        // At 7.30% the daily interest doubles to 200, so 30 days give 6000.00.
        Map<Long, IntBillInfo> interests = service.batchCallInt(List.of(first, second), null, day(2026, 1, 31), false);
        assertEquals(new BigDecimal("3000.00"), interests.get(first).getAmount());
        assertEquals(new BigDecimal("6000.00"), interests.get(second).getAmount());
    }

    @Test
    void aSofrLoanAddsTheSpreadInterestToTheReferenceRateInterest() {
        DynamicObject product = stored("cfm_productfactory", "issofr", true, "ispostposition", true,
                "intheadtailrule", "headnotail", "intcapitalrule", "balance", "introundrule", "round");
        // 4.80% reference rate plus 50 basis points: 1,000,000 x 5.30% x 30 / 365; the spread part is
        // 0.50% spread per day (13.6986301370 at 10 places) times 30 days
        IntBillExtInfo interest = interest(loan("5.30", "productfactory", product, "ratefloatpoint", new BigDecimal("50")),
                day(2026, 1, 31));
        // 1,000,000 × 5.30% × 30 / 365 = 4356.164, which rounds to 4356.16 at the currency's two
        // places.
        assertEquals(new BigDecimal("4356.16"), interest.getAmount());
        // compareTo is used because the float interest keeps ten decimal places: 13.6986301370 ×
        // 30 = 410.9589041100.
        assertEquals(0, new BigDecimal("410.9589041100").compareTo(interest.getFloatInt()));
        // A 0.30% rate is below the 50 basis points, so it keeps its full rate and adds no spread
        IntBillExtInfo lowRate = interest(loan("0.30", "productfactory", product, "ratefloatpoint", new BigDecimal("50")),
                day(2026, 1, 31));
        // 1,000,000 × 0.30% × 30 / 365 = 246.575, which the round rule takes up to 246.58.
        assertEquals(new BigDecimal("246.58"), lowRate.getAmount());
    }
}
