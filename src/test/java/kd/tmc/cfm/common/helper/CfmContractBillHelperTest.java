/*
 * Tests contract-level helpers: pushing loan and repayment bills from a contract, keeping a loan
 * application's business status in step with its contracts, the credit-limit rules, and the
 * letter-of-credit filters. pushedFrom reads botp_link records to see what was pushed from a bill.
 * The BillView records opened forms and tips, which the tests count.
 */
package kd.tmc.cfm.common.helper;

import static kd.tmc.cfm.common.helper.CfmBillCommonHelperTest.newBill;
import static kd.tmc.cfm.common.helper.ExtendHelperTest.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.mvc.bill.BillView;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;
import kd.tmc.fbp.common.helper.TmcBotpHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

class CfmContractBillHelperTest {

    private static BillView view(String formId, DynamicObject bill) {
        BillShowParameter form = new BillShowParameter();
        form.setFormId(formId);
        return new BillView(form, bill);
    }

    /**
     * Target entities of the botp_link rows whose source entity and id match. An empty list means
     * nothing was pushed from that bill.
     */
    private static List<String> pushedFrom(String srcEntity, Object srcId) {
        return DataStore.all("botp_link").stream()
                .filter(l -> srcEntity.equals(l.get("srcentity")) && srcId.equals(l.get("srcid")))
                .map(l -> l.getString("tarentity")).collect(Collectors.toList());
    }

    @Test
    void contractPushesLoanBillsAndRepaysDrawnOnes() {
        DynamicObject contract = stored("cfm_loancontractbill", "contractstatus", "executing", "amount", new BigDecimal("800"));
        Long contractId = (Long) contract.getPkValue();
        BillView view = view("cfm_loancontract_ic_l", contract);
        CfmContractBillHelper.pushLoanBill(view, contractId);
        assertEquals(List.of("cfm_loanbill"), pushedFrom("cfm_loancontractbill", contractId));
        // A push from the ic_l contract view links one cfm_loanbill and opens the cfm_loanbill_e_l
        // form.
        assertEquals("cfm_loanbill_e_l", view.shownForms.get(0).getFormId());

        CfmContractBillHelper.contractRepay(contractId, view);
        // With no drawn loan bill on the contract, repay only adds a tip.
        assertEquals(1, view.tips.size());
        DynamicObject loanBill = stored("cfm_loanbill", "loancontractbill", contract, "drawtype", "drawed", "loantype", "entrust");
        DynamicObject inProgress = stored("cfm_repaymentbill", "loancontractbill", contract, "confirmstatus", "waitconfirm");
        // A drawn loan bill exists now, but a waitconfirm repayment on the same contract blocks
        // the push: one more tip and no link.
        CfmContractBillHelper.contractRepay(contractId, view);
        assertEquals(2, view.tips.size());
        assertTrue(pushedFrom("cfm_loanbill", loanBill.getPkValue()).isEmpty());

        DataStore.delete("cfm_repaymentbill", inProgress.getPkValue());
        // With the blocking repayment deleted, the push links a repayment bill and opens the _e_l
        // repayment form that matches the entrust loan type.
        CfmContractBillHelper.contractRepay(contractId, view);
        assertEquals(List.of("cfm_repaymentbill"), pushedFrom("cfm_loanbill", loanBill.getPkValue()));
        assertEquals("cfm_repaymentbill_e_l", view.shownForms.get(1).getFormId());
        // An id with no stored contract gets a third tip.
        CfmContractBillHelper.contractRepay(-1L, view);
        assertEquals(3, view.tips.size());
    }

    @Test
    void applyBillStatusFollowsItsContracts() {
        DynamicObject apply = stored("cfm_loan_apply", "billno", "AP-1", "businessstatus", "nothand");
        DynamicObject contract = TmcBotpHelper.doPush(view("cfm_loan_apply", apply), (Long) apply.getPkValue(),
                "cfm_loan_apply", "cfm_loancontractbill", "cfm_loan_apply", "cfm_loancontractbill");
        contract.set("lenderapplyno", "AP-1");
        DataStore.save(contract);
        // An unaudited contract marks the application as handing. Once the contract is audited (C)
        // it becomes handed, and a true flag sets it back to nothand.
        CfmContractBillHelper.setLoanApplyBillConfirmStatus(new DynamicObject[]{contract}, false);
        assertEquals("handing", status(apply));
        contract.set("billstatus", "C");
        DataStore.save(contract);
        CfmContractBillHelper.setLoanApplyBillConfirmStatus(new DynamicObject[]{contract}, false);
        assertEquals("handed", status(apply));
        CfmContractBillHelper.setLoanApplyBillConfirmStatus(new DynamicObject[]{contract}, true);
        assertEquals("nothand", status(apply));

        DynamicObject edited = TmcDataServiceHelper.loadSingle(contract.getPkValue(), "cfm_loancontractbill");
        CfmContractBillHelper.setLoanApplyBillConfirmStatus(new DynamicObject[]{edited}, false);
        assertEquals("handed", status(apply));
        edited.set("lenderapplyno", null);
        edited.set("interesttype", "fixed");
        edited.set("rateadjustcycle", 3);
        CfmContractBillHelper.dealFieldValueOnSave(new DynamicObject[]{edited});
        // For a fixed-rate contract, saving clears rateadjustcycle from 3 to 0.
        assertEquals(0, edited.getInt("rateadjustcycle"));
        CfmContractBillHelper.resetApplyBillConfirmStatus(new DynamicObject[]{edited});
        // Reset still sets the application back to nothand, even though this contract's
        // lenderapplyno was cleared above.
        assertEquals("nothand", status(apply));
    }

    /**
     * Reloads the application each time so the test sees the status the helper saved.
     */
    private static String status(DynamicObject apply) {
        return TmcDataServiceHelper.loadSingle(apply.getPkValue(), "cfm_loan_apply").getString("businessstatus");
    }

    @Test
    void creditLimitUseDependsOnTheLoanTypeAndProduct() {
        DynamicObject online = stored("cfm_productfactory", "isloancommit", true);
        DynamicObject contract = newBill("cfm_loancontractbill");
        contract.set("loantype", "sl");
        // The sl loan type may use the credit limit but is not required to. mayUseCreditLimit also
        // accepts the view's model, as the next check shows.
        assertTrue(CfmContractBillHelper.mayUseCreditLimit(contract));
        assertFalse(CfmContractBillHelper.mustUseCreditLimit(contract));
        contract.set("loantype", "loan");
        contract.set("productfactory", online);
        assertTrue(CfmContractBillHelper.mayUseCreditLimit(view("cfm_loancontract_bl_l", contract).getModel()));
        assertFalse(CfmContractBillHelper.mustUseCreditLimit(contract));
        online.set("iscreditlimit", true);
        // The factory's iscreditlimit flag makes credit-limit use mandatory.
        assertTrue(CfmContractBillHelper.mustUseCreditLimit(contract));
        contract.set("creditortype", "other");
        assertFalse(CfmContractBillHelper.mayUseCreditLimit(contract));
        contract.set("datasource", "invest");
        contract.set("debtortype", "settlecenter");
        // The other creditor type turns credit-limit use off, and an invest source with a
        // settlecenter debtor turns it back on. Bond turns it off again.
        assertTrue(CfmContractBillHelper.mayUseCreditLimit(contract));
        contract.set("loantype", "bond");
        assertFalse(CfmContractBillHelper.mayUseCreditLimit(contract));
    }

    @Test
    void letterOfCreditFiltersKeepTheOrgsOpenBills() {
        DynamicObject org = stored("bos_org");
        DynamicObject other = stored("bos_org");
        Object[][] bills = {{org, "arrival_confirm", "100"}, {org, "arrival_confirm", "40"}, {other, "arrival_confirm", "100"},
                {org, "present_confirm", "100"}};
        Object[] ids = new Object[bills.length];
        for (int i = 0; i < bills.length; i++) {
            ids[i] = stored("lc_arrival", "org", bills[i][0], "billstatus", "C", "arrivalstatus", bills[i][1],
                    "arrivalway", "normal", "islinkcfm", false, "isreceipt", false, "isforfaiting", false,
                    "todoamount", new BigDecimal((String) bills[i][2]), "lockamount", new BigDecimal("40")).getPkValue();
        }
        assertEquals(List.of(ids[0]), load(CfmContractBillHelper.getLcArrivalQfilter(org)));
        assertEquals(List.of(ids[3]), load(CfmContractBillHelper.getLcPresentQfilter(org)));
    }

    private static List<Object> load(QFilter filter) {
        return Arrays.stream(TmcDataServiceHelper.load("lc_arrival", "id", filter.toArray()))
                .map(DynamicObject::getPkValue).collect(Collectors.toList());
    }
}
