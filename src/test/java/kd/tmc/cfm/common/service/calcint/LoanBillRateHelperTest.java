package kd.tmc.cfm.common.service.calcint;

import static kd.tmc.cfm.common.service.calcint.LoanBillCalcIntServiceTest.day;
import static kd.tmc.cfm.common.service.calcint.LoanBillCalcIntServiceTest.loan;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.DataStore;
import kd.tmc.fbp.common.model.interest.PlanCallResult;
import kd.tmc.fbp.common.model.interest.RateExtInfo;

class LoanBillRateHelperTest {

    @Test
    void ratesAreSortedSplitIntoNormalRateAndPointAndRaisedWhenOverdue() {
        DynamicObject loan = loan("4.00", "ratefloatpoint", new BigDecimal("50"));
        DynamicObject earlier = loan.getDynamicObjectCollection("rateadjust_entry").addNew();
        earlier.set("ra_effectdate", day(2025, 12, 1));
        earlier.set("ra_yearrate", new BigDecimal("0.30"));
        DynamicObject afterExpiry = loan.getDynamicObjectCollection("rateadjust_entry").addNew();
        afterExpiry.set("ra_effectdate", day(2026, 2, 15));
        afterExpiry.set("ra_yearrate", new BigDecimal("9"));

        List<RateExtInfo> rates = LoanBillRateHelper.getRateList(loan);
        assertEquals(List.of(day(2025, 12, 1), day(2026, 1, 1), day(2026, 2, 15)),
                rates.stream().map(RateExtInfo::getEffectiveDate).collect(Collectors.toList()));
        assertEquals(0, new BigDecimal("0.30").compareTo(rates.get(0).getNormalRate()));
        assertEquals(0, new BigDecimal("3.50").compareTo(rates.get(1).getNormalRate()));

        // The rate in force at expiry (4.00) raised by the contract's floating ratio of 50%
        RateExtInfo overRate = LoanBillRateHelper.getOverRate(loan, day(2026, 2, 1), rates);
        assertEquals(0, new BigDecimal("6").compareTo(overRate.getRate()));
        assertEquals(day(2026, 2, 1), overRate.getEffectiveDate());
    }

    @Test
    void repaymentRecordsAreTheConfirmedRepaymentsInDateOrder() {
        DynamicObject loan = loan("3.65");
        Object[][] repayments = {{day(2026, 1, 20), "300", "yetconfirm"}, {day(2026, 1, 10), "100", "yetconfirm"},
                {day(2026, 1, 5), "50", "waitconfirm"}};
        for (Object[] values : repayments) {
            DynamicObject repayment = new DynamicObject(EntityMetadataCache.getDataEntityType("cfm_repaymentbill"));
            repayment.set("billstatus", "C");
            repayment.set("bizdate", values[0]);
            repayment.set("confirmstatus", values[2]);
            DynamicObject row = repayment.getDynamicObjectCollection("loans").addNew();
            row.set("e_loanbill", loan);
            row.set("e_repayamount", new BigDecimal((String) values[1]));
            DataStore.save(repayment);
        }
        List<PlanCallResult> records = LoanBillRepaymentPlanHelper.getAllRepayList((Long) loan.getPkValue());
        assertEquals(List.of(day(2026, 1, 10), day(2026, 1, 20)), records.stream().map(PlanCallResult::getBizDate).collect(Collectors.toList()));
        assertEquals(0, new BigDecimal("300").compareTo(records.get(1).getPrinciple()));
    }
}
