package kd.tmc.cfm.common.service.calcint;

import static kd.tmc.cfm.common.service.calcint.LoanBillCalcIntServiceTest.day;
import static kd.tmc.cfm.common.service.calcint.LoanBillCalcIntServiceTest.loan;
import static kd.tmc.cfm.common.service.calcint.LoanBillCalcIntServiceTest.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.model.interest.IntBillExtInfo;

class LoanBillIntPlanServiceTest {

    private static DynamicObject yearLoan(String scheme) {
        return loan("3.65", "expiredate", day(2026, 12, 31), "notrepayamount", new BigDecimal("1000000"),
                "settleintmode", "ykx", "interestsettledplan", stored("cfm_inscheme", "intereststpd", scheme,
                        "intereststday", "21", "offetday", 0, "drawmonthsettle", false));
    }

    @Test
    void aQuarterlySchemeSettlesOnThe21stAndAtExpiry() {
        Pair<BigDecimal, List<IntBillExtInfo>> plan = new LoanBillIntPlanService().callIntPlan(yearLoan("quarter"));
        // Days counted from the start (or the last settlement) up to the day before each settlement:
        // 79, 92, 92, 91 and 10 days of 100.00 on 1,000,000 at 3.65% / 365
        List<Date> dates = plan.getRight().stream().map(IntBillExtInfo::getBizDate).collect(Collectors.toList());
        assertEquals(List.of(day(2026, 3, 21), day(2026, 6, 21), day(2026, 9, 21), day(2026, 12, 21), day(2026, 12, 31)), dates);
        assertEquals(List.of(new BigDecimal("7900.00"), new BigDecimal("9200.00"), new BigDecimal("9200.00"),
                        new BigDecimal("9100.00"), new BigDecimal("1000.00")),
                plan.getRight().stream().map(IntBillExtInfo::getAmount).collect(Collectors.toList()));
        assertEquals(new BigDecimal("36400.00"), plan.getLeft());
    }

    @Test
    void customSchemesAndRepaidLoansGetNoGeneratedPlan() {
        assertTrue(new LoanBillIntPlanService().callIntPlan(yearLoan("custom")).getRight().isEmpty());
        DynamicObject repaid = yearLoan("month");
        repaid.set("notrepayamount", BigDecimal.ZERO);
        assertEquals(BigDecimal.ZERO, new LoanBillIntPlanService().callIntPlan(repaid).getLeft());
    }
}
