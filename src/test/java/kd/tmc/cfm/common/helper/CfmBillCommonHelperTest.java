/*
 * Tests CfmBillCommonHelper's amount sums, work-day counts, form-id lookups, list filters, push
 * checks and save limit, using records saved to the DataStore and test views. It also provides
 * fixtures that other test classes import: newBill builds an unsaved object of an entity, day
 * gives local midnight of a day in March 2026, and storedCalendar saves a week-long work calendar.
 * Each test stores the records it needs, calls the helper, and reads results back through
 * TmcDataServiceHelper.
 */
package kd.tmc.cfm.common.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.exception.KDBizException;
import kd.bos.form.FormShowParameter;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.list.ListShowParameter;
import kd.bos.mvc.bill.BillView;
import kd.bos.mvc.list.ListView;
import kd.bos.orm.DataStore;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

class CfmBillCommonHelperTest {

    static DynamicObject newBill(String entity) {
        return new DynamicObject(EntityMetadataCache.getDataEntityType(entity));
    }

    static Date day(int dayOfMarch) {
        // Uses the JVM's default zone, so the result is local midnight and equals any other date
        // built the same way.
        return Date.from(LocalDate.of(2026, 3, dayOfMarch).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** 2026-03-02 is a Monday: a stored calendar for March 2 to 9, weekend off and the 4th a holiday. */
    static DynamicObject storedCalendar() {
        DynamicObject calendar = newBill("bd_workcalendar");
        for (int d = 2; d <= 9; d++) {
            DynamicObject row = calendar.getDynamicObjectCollection("dateentry").addNew();
            row.set("date", day(d));
            // Of days 2 to 9, the 4th, 7th and 8th are off, which leaves 2, 3, 5, 6 and 9 as work
            // days. That is five, yet the test expects a count of 4 from the 2nd to the 9th, so
            // one end of the range is not counted.
            row.set("workday", d != 4 && d != 7 && d != 8);
        }
        DataStore.save(calendar);
        return calendar;
    }

    @Test
    void needPayAmountAddsTheCombinedInterestOfAnEditableBill() {
        DynamicObject bill = newBill("cfm_repaymentbill");
        bill.set("isrelcash", true);
        bill.set("amount", new BigDecimal("1000"));
        for (String[] loan : new String[][]{{"20", "true"}, {"5", "true"}, {"7", "false"}}) {
            DynamicObject row = bill.getDynamicObjectCollection("loans").addNew();
            row.set("e_ispayinst", true);
            row.set("e_combineinst", Boolean.valueOf(loan[1]));
            row.set("e_actintamt", new BigDecimal(loan[0]));
        }
        CfmBillCommonHelper.setNeedPayAmt(bill);
        // Rows with e_combineinst set add their e_actintamt: 1000 + 20 + 5 = 1025. The row with 7
        // is not combined and is left out.
        assertEquals(0, new BigDecimal("1025").compareTo(bill.getBigDecimal("needpayamt")));

        bill.set("billstatus", "C");
        DataStore.save(bill);
        DynamicObject audited = TmcDataServiceHelper.loadSingle(bill.getPkValue(), "cfm_repaymentbill");
        audited.set("amount", new BigDecimal("2000"));
        CfmBillCommonHelper.setNeedPayAmt(audited);
        // Once the bill is stored as audited (C) and loaded back, raising the amount to 2000
        // leaves needpayamt at 1025, so the helper does not recompute an audited bill.
        assertEquals(0, new BigDecimal("1025").compareTo(audited.getBigDecimal("needpayamt")));
    }

    @Test
    void workDaysComeFromTheStoredCalendar() {
        DynamicObject calendar = storedCalendar();
        assertEquals(4, CfmBillCommonHelper.getWorkDayCount(new Long[]{(Long) calendar.getPkValue()}, day(2), day(9)));

        DynamicObject contract = newBill("cfm_loancontractbill");
        contract.getDynamicObjectCollection("workcalendar").addNew().set("fbasedataid", calendar);
        DynamicObject loanBill = newBill("cfm_loanbill");
        loanBill.set("loancontractbill", contract);
        loanBill.set("rateadjustdate", day(2));
        loanBill.set("startintdate", day(6));
        // The calendar is reached through the contract's workcalendar entry. From the 2nd to the
        // 6th the work days are 2, 3, 5 and 6; with one end excluded as in the count above, that
        // gives 3. A start date of the 1st, before the adjust date, gives 0.
        assertEquals(3, CfmBillCommonHelper.getSofrDiffDays(loanBill));
        loanBill.set("startintdate", day(1));
        assertEquals(0, CfmBillCommonHelper.getSofrDiffDays(loanBill));
    }

    @Test
    void formIdsAndListFilterFollowTheLoanType() {
        ListShowParameter list = new ListShowParameter();
        list.setBillFormId("cfm_loanbill_intplan");
        list.setCustomParam("biztype", "entrust,ec");
        // The biztype custom parameter picks the loan form: "entrust,ec" maps to the _e_l form and
        // "loan" maps to the _b_l form.
        assertEquals("cfm_loanbill_e_l", CfmBillCommonHelper.getLoanFormIdByInstPlan(new ListView(list)));
        list.setCustomParam("biztype", "loan");
        assertEquals("cfm_loanbill_b_l", CfmBillCommonHelper.getLoanFormIdByInstPlan(new ListView(list)));
        list.setBillFormId("cfm_loanbill_bond");
        assertEquals("cfm_loanbill_bond_p", CfmBillCommonHelper.getRePayInstPlanView(new ListView(list), true));

        DynamicObject repayment = newBill("cfm_repaymentbill");
        repayment.set("loantype", "bond");
        DataStore.save(repayment);
        FormShowParameter interestForm = new FormShowParameter();
        interestForm.setFormId("cfm_interestbill");
        // The repayment form id follows the loantype of the stored repayment bill, here bond.
        assertEquals("cfm_repaymentbill_bond",
                CfmBillCommonHelper.getRepaymentFormId(new BillView(interestForm, null), (Long) repayment.getPkValue()));

        // Each billno joins the row's confirmstatus, datasource and creditortype, so the filtered
        // set can be read off directly. The settlecenter creditor is dropped, the cim bill shows
        // only once confirmed, and the invest bill shows while still unconfirmed.
        String[][] rows = {{"yetconfirm", "cim", "other"}, {"yetconfirm", "cim", "settlecenter"},
                {"waitconfirm", "invest", "other"}, {"waitconfirm", "cim", "other"}};
        DynamicObject org = newBill("bos_org");
        DataStore.save(org);
        for (String[] row : rows) {
            DynamicObject bill = newBill("cim_invest_loanbill");
            bill.set("billno", String.join("/", row));
            bill.set("confirmstatus", row[0]);
            bill.set("datasource", row[1]);
            bill.set("creditortype", row[2]);
            bill.set("creditorg", org);
            bill.set("lendernature", "ingroup");
            DataStore.save(bill);
        }
        list.setBillFormId("cim_invest_loanbill");
        List<String> shown = Arrays.stream(TmcDataServiceHelper.load("cim_invest_loanbill", "billno",
                        CfmBillCommonHelper.getBillListFilter(new ListView(list)).toArray()))
                .map(b -> b.getString("billno")).sorted().collect(Collectors.toList());
        assertEquals(List.of("waitconfirm/invest/other", "yetconfirm/cim/other"), shown);
        list.setBillFormId(null);
        // A list with no bill form id gets no filter at all.
        assertNull(CfmBillCommonHelper.getBillListFilter(new ListView(list)));
    }

    @Test
    void pushNeedsAnAuditedConfirmedBill() {
        DynamicObject loanBill = newBill("cfm_loanbill");
        loanBill.set("billstatus", "C");
        loanBill.set("confirmstatus", ConfirmStatusEnum.WAITCONFIRM.getValue());
        DataStore.save(loanBill);
        BillShowParameter form = new BillShowParameter();
        form.setFormId("cfm_loanbill");
        BillView view = new BillView(form, loanBill);
        BeforeDoOperationEventArgs args = new BeforeDoOperationEventArgs();
        CfmBillCommonHelper.checkLinkPush2TarBill(args, view, "cfm_loanbill");
        assertTrue(args.isCancel());
        // An audited bill still awaiting confirmation cancels the operation and shows one tip on
        // the bill view.
        assertEquals(1, view.tips.size());

        loanBill.set("confirmstatus", ConfirmStatusEnum.YETCONFIRM.getValue());
        DataStore.save(loanBill);
        args = new BeforeDoOperationEventArgs();
        CfmBillCommonHelper.checkLinkPush2TarBill(args, view, "cfm_loanbill");
        assertFalse(args.isCancel());

        ListShowParameter list = new ListShowParameter();
        list.setBillFormId("cfm_loanbill");
        ListView listView = new ListView(list);
        // The list selects the confirmed bill, which passed above, plus id 0, and the reused args
        // end up cancelled with one list error. A list view reports through errors, while a bill
        // view reports through tips.
        listView.getSelectedRows().addAll(List.of(loanBill.getPkValue(), 0L));
        CfmBillCommonHelper.checkLinkPush2TarBill(args, listView, "cfm_loanbill");
        assertTrue(args.isCancel());
        assertEquals(1, listView.errors.size());
    }

    @Test
    void aFloatingLoanWithNoProductFactoryIsInTheInterestPlanList() {
        DynamicObject noInterestFactory = newBill("cfm_productfactory");
        noInterestFactory.set("iscallint", "0");
        DataStore.save(noInterestFactory);
        for (Object factory : new Object[]{null, noInterestFactory}) {
            DynamicObject loan = newBill("cfm_loanbill");
            loan.set("billno", factory == null ? "no factory" : "no interest");
            loan.set("repaymentway", "bqhblsbq");
            loan.set("interesttype", "float");
            loan.set("productfactory", factory);
            DataStore.save(loan);
        }
        List<String> shown = Arrays.stream(TmcDataServiceHelper.load("cfm_loanbill", "billno",
                CfmBillCommonHelper.getIntPlanFilter().toArray())).map(b -> b.getString("billno")).collect(Collectors.toList());
        assertTrue(shown.contains("no factory"));
        // A float loan with no product factory stays in the plan list, while one whose factory has
        // iscallint "0" is filtered out.
        assertFalse(shown.contains("no interest"));
    }

    @Test
    void saveRefusesAnAmountOverTheMaximum() {
        DynamicObject bill = newBill("cfm_loanbill");
        bill.set("amount", new BigDecimal("10000000000000"));
        KDBizException refused = assertThrows(KDBizException.class, () -> CfmBillCommonHelper.constomSaveOp(bill));
        assertTrue(refused.getMessage().contains("借款金额"));
        // The refusal names the loan amount field, and the bill gets no primary key, so nothing
        // was saved. A small amount then saves and reloads unchanged.
        assertNull(bill.getPkValue());
        bill.set("amount", new BigDecimal("100"));
        CfmBillCommonHelper.constomSaveOp(bill);
        assertEquals(0, BigDecimal.valueOf(100).compareTo(TmcDataServiceHelper.loadSingle(bill.getPkValue(), "cfm_loanbill").getBigDecimal("amount")));
    }
}
