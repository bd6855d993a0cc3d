/*
 * Checks LoanBillHelper steps used by loan bill forms: pushing interest and repayment bills, the
 * contract amount still to draw, the product factory picker filter, the coupon rate range check,
 * and automatic write-off of accrued interest. Form steps run against a BillView built by view(),
 * whose shownForms and tips lists are read by the asserts. Pushes are observed through stored
 * botp_link rows and write-offs through tmc_operatelog rows.
 */
package kd.tmc.cfm.common.helper;

import static kd.tmc.cfm.common.helper.CfmBillCommonHelperTest.newBill;
import static kd.tmc.cfm.common.helper.ExtendHelperTest.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.mvc.bill.BillView;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

class LoanBillHelperTest {

    /**
     * The form id is the only form setting given. The push case uses the entrust variant
     * cfm_loanbill_e_l.
     */
    private static BillView view(String formId, DynamicObject bill) {
        BillShowParameter form = new BillShowParameter();
        form.setFormId(formId);
        return new BillView(form, bill);
    }

    /**
     * Links whose source id is the given bill, in store order.
     */
    private static List<DynamicObject> linksFrom(Object srcId) {
        return DataStore.all("botp_link").stream().filter(l -> srcId.equals(l.get("srcid"))).collect(Collectors.toList());
    }

    @Test
    void pushesMakeLinkedInterestAndRepaymentBills() {
        // Audited entrust loan of 500, the amount the pushed repayment must carry.
        DynamicObject loanBill = stored("cfm_loanbill", "billstatus", "C", "loantype", "entrust", "amount", new BigDecimal("500"));
        Long loanId = (Long) loanBill.getPkValue();
        BillView view = view("cfm_loanbill_e_l", loanBill);
        LoanBillHelper.pushInterestBill(view, loanId);
        LoanBillHelper.pushRepaymentbill(view, loanId);

        // One link per push in call order, so index 1 is the repayment bill.
        List<DynamicObject> links = linksFrom(loanId);
        assertEquals(List.of("cfm_interestbill", "cfm_repaymentbill"),
                links.stream().map(l -> l.getString("tarentity")).collect(Collectors.toList()));
        DynamicObject repayment = DataStore.load("cfm_repaymentbill", links.get(1).get("tarid"));
        assertEquals(loanId, repayment.get("sourcebillid"));
        assertEquals(0, new BigDecimal("500").compareTo(repayment.getBigDecimal("amount")));
        // Target forms open as their own variants: the interest bill as cfm_interestbill_e and the
        // repayment as cfm_repaymentbill_e_l.
        assertEquals(List.of("cfm_interestbill_e", "cfm_repaymentbill_e_l"),
                view.shownForms.stream().map(f -> f.getFormId()).collect(Collectors.toList()));
    }

    @Test
    void notDrawnAmountCountsSubmittedDrawsAndCycleRepayments() {
        // Contract of 1000 marked as a cycle loan, so repaid amounts can be drawn again.
        DynamicObject contract = stored("cfm_loancontractbill", "amount", new BigDecimal("1000"), "iscycleloan", true);
        // A submitted draw of 600 with 200 repaid. The saved-only draw of 300 below appears in
        // none of the expected figures.
        stored("cfm_loanbill", "loancontractbill", contract, "billstatus", "B",
                "drawamount", new BigDecimal("600"), "repayamount", new BigDecimal("200"));
        stored("cfm_loanbill", "loancontractbill", contract, "billstatus", "A", "drawamount", new BigDecimal("300"));
        long contractId = (Long) contract.getPkValue();
        // Cycle loan: 1000 - 600 + 200 = 600 still to draw.
        assertEquals(0, new BigDecimal("600").compareTo(LoanBillHelper.getNotDrawAmount(contractId, BigDecimal.ZERO, 2)));
        // Divided by 7: 600 / 7 = 85.714..., rounded to 2 places. assertEquals on BigDecimal also
        // checks the scale, so the result must be exactly 85.71.
        assertEquals(new BigDecimal("85.71"), LoanBillHelper.getNotDrawAmount(contractId, new BigDecimal("7"), 2));
        // Without cycling, repayments are not added back: 1000 - 600 = 400.
        contract.set("iscycleloan", false);
        DataStore.save(contract);
        assertEquals(0, new BigDecimal("400").compareTo(LoanBillHelper.getNotDrawAmount(contractId, BigDecimal.ZERO, 2)));
    }

    @Test
    void theProductFactoryPickerOfABillWithoutCurrencyOffersOnlyFactoriesWithoutACurrencyRule() {
        // Same business and rate type, but only the nocurrency factory is expected. The bill has
        // no currency, so the basecurrency one is filtered out.
        DynamicObject any = stored("cfm_productfactory", "biztype", "loan", "ratetype", "fixed", "currencyrule", "nocurrency");
        stored("cfm_productfactory", "biztype", "loan", "ratetype", "fixed", "currencyrule", "basecurrency");
        DynamicObject bill = newBill("cfm_loanbill");
        bill.set("loantype", "loan");
        bill.set("interesttype", "fixed");
        bill.set("org", stored("bos_org"));
        BillView view = view("cfm_loanbill", bill);
        BeforeF7SelectEvent evt = new BeforeF7SelectEvent();
        LoanBillHelper.productFactoryF7Evt(evt, view.getModel(), view);
        assertFalse(evt.isCancel());
        // Runs the filter that the event placed on the picker as a query, to list the factory ids
        // it admits.
        assertEquals(List.of(any.getPkValue()), QueryServiceHelper.query("cfm_productfactory", "id",
                new QFilter[]{evt.getFormShowParameter().getListFilterParameter().getFilter()}).stream()
                .map(r -> r.get("id")).collect(Collectors.toList()));
    }

    @Test
    void rateLimitsMustEncloseTheCouponRate() {
        // Ceiling 4 is below floor 5, and the rate 4.5 lies above the ceiling. Two tips are
        // expected and the operation is cancelled.
        DynamicObject bill = newBill("cfm_loanbill_bond");
        bill.set("rateceil", new BigDecimal("4"));
        bill.set("ratefloor", new BigDecimal("5"));
        bill.set("loanrate", new BigDecimal("4.5"));
        BillView view = view("cfm_loanbill_bond", bill);
        BeforeDoOperationEventArgs args = new BeforeDoOperationEventArgs();
        LoanBillHelper.validateRateRangeLimit(args, view, view.getModel());
        assertTrue(args.isCancel());
        assertEquals(2, view.tips.size());

        // Floor 4.5 equals the rate and is accepted, so the bounds are inclusive.
        bill.set("rateceil", new BigDecimal("6"));
        bill.set("ratefloor", new BigDecimal("4.5"));
        args = new BeforeDoOperationEventArgs();
        LoanBillHelper.validateRateRangeLimit(args, view, view.getModel());
        assertFalse(args.isCancel());
    }

    @Test
    void autoWriteOffClearsThePreInterestOfTheLoan() {
        DynamicObject org = stored("bos_org");
        DynamicObject loanBill = stored("cfm_loanbill", "notrepayamount", new BigDecimal("100"));
        DynamicObject intBill = stored("cfm_interestbill", "billno", "INT-1", "org", org,
                "sourcebillid", loanBill.getPkValue(), "convertintamt", new BigDecimal("15"));
        // Three audited accruals: unwritten 30, written off 99 and part written off 20. The
        // written-off one is not in the expected run.
        DynamicObject pre1 = stored("cfm_preinterestbill", "sourcebillid", loanBill.getPkValue(), "billstatus", "C",
                "writeoffstatus", "nowriteoff", "nowriteoffamt", new BigDecimal("30"));
        stored("cfm_preinterestbill", "sourcebillid", loanBill.getPkValue(), "billstatus", "C",
                "writeoffstatus", "writeoff", "nowriteoffamt", new BigDecimal("99"));
        DynamicObject pre2 = stored("cfm_preinterestbill", "sourcebillid", loanBill.getPkValue(), "billstatus", "C",
                "writeoffstatus", "partwriteoff", "nowriteoffamt", new BigDecimal("20"));

        // No autowriteoff parameter for the org yet, so nothing is logged.
        LoanBillHelper.autoWriteOff(intBill, null);
        assertTrue(writeOffs(intBill).isEmpty());

        stored("tmc_sysparam", "app", "cfm", "org", org.getPkValue(), "key", "autowriteoff", "value", "true");
        // The first run logs 15, the interest bill's convertintamt. The second run passes a JSON
        // map keyed by bill number INT-1. It logs 50 = 30 + 20 across pre1 and pre2, in that
        // order.
        LoanBillHelper.autoWriteOff(intBill, null);
        LoanBillHelper.autoWriteOff(intBill, "{\"INT-1\":true}");
        List<Map<?, ?>> runs = writeOffs(intBill);
        assertEquals(2, runs.size());
        assertEquals("15", runs.get(0).get("writeoffamt"));
        assertEquals("50", runs.get(1).get("writeoffamt"));
        // Both sides are parsed into JSON arrays, so ids compare in the same number form.
        assertEquals(JSON.parseArray(JSON.toJSONString(List.of(pre1.getPkValue(), pre2.getPkValue()))),
                JSON.parseArray((String) runs.get(1).get("preintbillids")));
    }

    /**
     * The bill's writeoff log rows in store order, each with its variables string parsed as a JSON
     * map.
     */
    private static List<Map<?, ?>> writeOffs(DynamicObject intBill) {
        return DataStore.all("tmc_operatelog").stream()
                .filter(l -> "writeoff".equals(l.get("operation")) && intBill.getPkValue().equals(l.get("billid")))
                .map(l -> (Map<?, ?>) JSON.parseObject(l.getString("variables"))).collect(Collectors.toList());
    }
}
