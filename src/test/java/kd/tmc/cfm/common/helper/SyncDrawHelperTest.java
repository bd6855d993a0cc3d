/*
 * Tests the sync-draw helper against the in-memory DataStore. Each test stores an audited contract
 * or bond plan and calls the draw handler twice. It then checks that exactly one audited loan or
 * bond bill exists, with the expected draw amount, guarantee split and credit use. The first test
 * also walks the reverse path: delete the loan bill, unaudit the contract back to submitted, then
 * delete it. The contract is set back to audited and saved before that last step. Records are made
 * with the imported stored helper and found again with where.
 */
package kd.tmc.cfm.common.helper;

import static kd.tmc.cfm.common.helper.ExtendHelperTest.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.DataStore;
import kd.tmc.cfm.common.enums.LoanWBTypeEnum;
import kd.tmc.fbp.common.helper.TmcBotpHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

class SyncDrawHelperTest {

    /**
     * Scans every stored row of the entity and keeps those whose field equals value. value.equals
     * is called, so value must not be null; a row whose field is null just doesn't match.
     */
    private static List<DynamicObject> where(String entity, String field, Object value) {
        return DataStore.all(entity).stream().filter(r -> value.equals(r.get(field))).collect(Collectors.toList());
    }

    /**
     * A BigDecimal built from a string keeps the written scale, so amount("240.00") is not equal
     * to amount("240"). That matters where lists are compared with assertEquals instead of
     * compareTo.
     */
    private static BigDecimal amount(String value) {
        return new BigDecimal(value);
    }

    @Test
    void contractDrawsAnAuditedLoanBillWithItsCreditAndGuaranteeUse() {
        DynamicObject currency = stored("bd_currency", "amtprecision", 2);
        DynamicObject limit = stored("cfm_creditlimit", "number", "CL-9");
        // The same limit is set as both creditlimit and synccreditlimit. Of the 1000 contract
        // amount, 600 is marked for the sync draw.
        DynamicObject contract = stored("cfm_loancontractbill", "billstatus", "C", "loantype", "loan", "amount", amount("1000"),
                "currency", currency, "org", stored("bos_org"), "creditlimit", limit, "synccreditlimit", limit,
                "syncdrawamount", amount("600"));
        Object contractId = contract.getPkValue();
        // The contract's credit use exists before the draw. The loan bill's credit use checked
        // below carries the contract's 1000, not the 600 drawn.
        CreditLimitHelper.createCreditUse(contract, false);
        DynamicObject sharedGuarantee = stored("gm_guaranteecontract_f7", "amount", amount("5000"), "currency", currency);
        DynamicObject ownGuarantee = stored("gm_guaranteecontract_f7", "amount", amount("900"), "currency", currency);
        // The shared guarantee is used by the contract at 40% and by the credit limit at 100%. The
        // own guarantee is used only by the contract at 60%. After the draw, only the
        // own-guarantee use is still found under the contract id.
        stored("gm_guaranteeuse", "gsrcbillid", contractId, "gcontract", sharedGuarantee, "gratio", amount("40"));
        stored("gm_guaranteeuse", "gsrcbillid", contractId, "gcontract", ownGuarantee, "gratio", amount("60"));
        stored("gm_guaranteeuse", "gsrcbillid", limit.getPkValue(), "gcontract", sharedGuarantee, "gratio", amount("100"));

        // Called twice on purpose: the second call must not create a second loan bill.
        SyncDrawHelper.handleSyncDraw(contract);
        SyncDrawHelper.handleSyncDraw(contract);
        List<DynamicObject> loanBills = where("cfm_loanbill", "sourcebillid", contractId);
        assertEquals(1, loanBills.size());
        DynamicObject loanBill = loanBills.get(0);
        assertEquals("C", loanBill.getString("billstatus"));
        assertEquals(0, amount("600").compareTo(loanBill.getBigDecimal("drawamount")));
        // Each gamount is gratio percent of the 600 draw, in entry order: 600 × 40% = 240.00 and
        // 600 × 60% = 360.00. The scale of 2 follows the currency's amtprecision, and the list
        // equality checks it.
        assertEquals(List.of(amount("240.00"), amount("360.00")), loanBill.getDynamicObjectCollection("entry_gcontract").stream()
                .map(r -> r.getBigDecimal("gamount")).collect(Collectors.toList()));
        DynamicObject loanCreditUse = where("cfm_credituse", "sourcebillid", loanBill.getPkValue()).get(0);
        assertEquals("cfm_loanbill", loanCreditUse.getString("sourcetype"));
        assertEquals(0, amount("1000").compareTo(loanCreditUse.getBigDecimal("amount")));
        assertEquals(List.of(ownGuarantee.getPkValue()), where("gm_guaranteeuse", "gsrcbillid", contractId).stream()
                .map(r -> r.getDynamicObject("gcontract").getPkValue()).collect(Collectors.toList()));

        // Reverse path. The loan bill is removed first, then the contract is unaudited to B.
        SyncDrawHelper.unsubmitAndDeleteLoanBill(contract);
        assertNull(TmcDataServiceHelper.loadSingle(loanBill.getPkValue(), "cfm_loanbill"));
        SyncDrawHelper.unauditAndSubmitLoanContract(contract);
        assertEquals("B", TmcDataServiceHelper.loadSingle(contractId, "cfm_loancontractbill").getString("billstatus"));
        // unauditAndSubmitLoanContract left the stored contract at B, so the test puts it back to
        // C and saves it before unauditAndDeleteLoanContract.
        contract.set("billstatus", "C");
        DataStore.save(contract);
        SyncDrawHelper.unauditAndDeleteLoanContract(contract);
        assertNull(TmcDataServiceHelper.loadSingle(contractId, "cfm_loancontractbill"));
    }

    @Test
    void aSyncDrawnLoanCountsOnItsContractAndTakesRepaymentWriteBack() {
        // This contract has no credit limit but does have interest dates, a repayment way and an
        // interest settle mode, so the drawn loan can take a repayment write-back.
        DynamicObject contract = stored("cfm_loancontractbill", "billno", "LC-S", "billstatus", "C", "loantype", "loan",
                "amount", amount("1000"), "currency", stored("bd_currency", "amtprecision", 2), "org", stored("bos_org"),
                "syncdrawamount", amount("600"), "startintdate", CfmRateAdjustHelperTest.day(2026, 1, 1),
                "expiredate", CfmRateAdjustHelperTest.day(2026, 12, 31), "repaymentway", "dbdx", "settleintmode", "gdpljx");
        DynamicObject rate = contract.getDynamicObjectCollection("rateadjust_entry").addNew();
        rate.set("ra_effectdate", CfmRateAdjustHelperTest.day(2026, 1, 1));
        rate.set("ra_yearrate", amount("3.65"));
        DataStore.save(contract);
        SyncDrawHelper.handleSyncDraw(contract);
        // The 600 sync draw counts against the contract's 1000, leaving 1000 − 600 = 400 not
        // drawn.
        assertEquals(0, amount("400").compareTo(LoanBillHelper.getNotDrawAmount((Long) contract.getPkValue(), BigDecimal.ONE, 2)));

        DynamicObject loanBill = where("cfm_loanbill", "sourcebillid", contract.getPkValue()).get(0);
        assertEquals(0, amount("600").compareTo(loanBill.getBigDecimal("convertdrawamt")));
        // A 100 repayment dated 1 March is written back into the loan bill.
        LoanWriteBackHelperTest.repayment(contract, loanBill, CfmRateAdjustHelperTest.day(2026, 3, 1), "100");
        LoanWriteBackHelper.writeBack((Long) loanBill.getPkValue(), LoanWBTypeEnum.REPAYMENT);
        // Reloaded because the write-back changes the stored bill, not this in-memory copy.
        // Expected values: repaid 100, and 600 − 100 = 500 still owed.
        loanBill = TmcDataServiceHelper.loadSingle(loanBill.getPkValue(), "cfm_loanbill");
        assertEquals(0, amount("100").compareTo(loanBill.getBigDecimal("repayamount")));
        assertEquals(0, amount("500").compareTo(loanBill.getBigDecimal("notrepayamount")));
    }

    @Test
    void aConfirmedInvestContractDrawsOnceFromTheLoanContractItIsReloadedAs() {
        DynamicObject contract = stored("cfm_loancontractbill", "billstatus", "C", "loantype", "loan", "amount", amount("1000"),
                "currency", stored("bd_currency", "amtprecision", 2), "org", stored("bos_org"), "syncdrawamount", amount("300"));
        // The invest contract carries nothing but the loan contract's id. Finding one loan bill
        // under that id shows the draw was made from the stored loan contract.
        DynamicObject investContract = new DynamicObject(EntityMetadataCache.getDataEntityType("cim_invest_contract"));
        investContract.set("id", contract.getPkValue());

        // The second call with the same flag must not draw again.
        SyncDrawHelper.handleSyncDraw(investContract, true);
        SyncDrawHelper.handleSyncDraw(investContract, true);
        assertEquals(1, where("cfm_loanbill", "sourcebillid", contract.getPkValue()).size());
    }

    @Test
    void bondPlanIssuesANumberedBondBillWhoseInvestorsTakeOverThePlansCreditUse() {
        DynamicObject limit = stored("cfm_creditlimit", "number", "CL-B");
        DynamicObject plan = newPlan(limit);
        Object planRowId = plan.getDynamicObjectCollection("investor_entry").get(0).getPkValue();
        DynamicObject planUse = stored("cfm_credituse", "sourcebillid", plan.getPkValue(), "sourcebillentryid", planRowId,
                "sourcetype", "cfm_loancontract_bo", "creditlimit", limit, "amount", amount("300"), "billstatus", "C");
        // The plan's guarantee use starts audited, like its credit use. Both are expected back at
        // A once the bond bill exists.
        DynamicObject planGuarantee = stored("gm_guaranteeuse", "gsrcbillid", plan.getPkValue(), "billstatus", "C", "gratio", BigDecimal.ZERO);

        SyncDrawHelper.handleSyncDrawForBond(plan);
        SyncDrawHelper.handleSyncDrawForBond(plan);
        // Found through the bill-conversion link from the plan, and cross-checked by sourcebillid
        // on the next line.
        DynamicObject bondBill = TmcBotpHelper.getTargetBill("cfm_loancontract_bo", (Long) plan.getPkValue(), "cfm_loanbill_bond");
        assertEquals(1, where("cfm_loanbill_bond", "sourcebillid", plan.getPkValue()).size());
        assertEquals("C", bondBill.getString("billstatus"));
        // The bond bill gets a generated number with this prefix.
        assertTrue(bondBill.getString("billno").startsWith("CFM_LOANBILL-"));
        assertEquals(0, amount("800").compareTo(bondBill.getBigDecimal("drawamount")));
        DynamicObject bondUse = where("cfm_credituse", "sourcebillid", bondBill.getPkValue()).get(0);
        // Matched by investor id because the bond bill's rows have their own ids. The bond credit
        // use must point at the row that came from the plan's credited row 11, keeping the plan
        // use's 300.
        DynamicObject creditedRow = bondBill.getDynamicObjectCollection("investor_entry").stream()
                .filter(r -> r.getLong("e_investorid") == 11L).findFirst().get();
        assertEquals(creditedRow.getPkValue(), bondUse.get("sourcebillentryid"));
        assertEquals(0, amount("300").compareTo(bondUse.getBigDecimal("amount")));
        assertEquals("A", DataStore.load("cfm_credituse", planUse.getPkValue()).getString("billstatus"));
        assertEquals("A", DataStore.load("gm_guaranteeuse", planGuarantee.getPkValue()).getString("billstatus"));

        // Given the plan, this removes the bond bill issued from it, not a cfm_loanbill.
        SyncDrawHelper.unsubmitAndDeleteLoanBill(plan);
        assertNull(TmcDataServiceHelper.loadSingle(bondBill.getPkValue(), "cfm_loanbill_bond"));
    }

    /**
     * Plan of 1000 with 800 to draw and two investor rows. Only investor 11 carries a credit
     * limit, and the test's plan credit use points at that row.
     */
    private static DynamicObject newPlan(DynamicObject limit) {
        DynamicObject plan = CfmBillCommonHelperTest.newBill("cfm_loancontract_bo");
        plan.set("amount", amount("1000"));
        plan.set("syncdrawamount", amount("800"));
        plan.set("org", stored("bos_org"));
        plan.set("creator", stored("bos_user"));
        plan.set("currency", stored("bd_currency", "amtprecision", 2));
        DynamicObject credited = plan.getDynamicObjectCollection("investor_entry").addNew();
        credited.set("e_investorid", 11L);
        credited.set("e_creditlimit_inv", limit);
        plan.getDynamicObjectCollection("investor_entry").addNew().set("e_investorid", 12L);
        DataStore.save(plan);
        return plan;
    }
}
