/*
 * Runs one loan from start to finish against the in-memory store. It saves a currency and a loan
 * contract, creates a loan bill under that contract, and submits and audits it. Two repayment
 * bills are then submitted and audited against it. After that the code prints the repayment and
 * drawing queries, pushes an interest bill from a form view, calculates January interest and
 * writes the repayment back before reloading both records. Each later step uses `getPkValue()` of
 * objects that earlier save, submit and audit calls have handled, so the steps must stay in this
 * order.
 */
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.mvc.bill.BillView;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.cfm.common.bean.InterestCalcRequest;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.cfm.common.enums.LoanWBTypeEnum;
import kd.tmc.cfm.common.helper.LoanBillHelper;
import kd.tmc.cfm.common.helper.LoanWriteBackHelper;
import kd.tmc.cfm.common.helper.op.loanbill.LoanBillOpHelper;
import kd.tmc.cfm.common.helper.op.repaymentbill.RepaymentBillDAOHelper;
import kd.tmc.cfm.common.helper.op.repaymentbill.RepaymentBillOpHelper;
import kd.tmc.cfm.common.service.calcint.LoanBillCalcIntService;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;
import kd.tmc.fbp.common.model.interest.IntBillExtInfo;

/** Calls the library as a platform plug-in does, on the in-memory store of stubs/. */
public class LoanExample {

    public static void main(String[] args) {
        // The currency is saved first so that the loan bill's currency reference points at a
        // stored record; `amtprecision` 2 gives it two decimal places.
        DynamicObject currency = new DynamicObject(EntityMetadataCache.getDataEntityType("bd_currency"));
        currency.set("amtprecision", 2);
        SaveServiceHelper.save(new DynamicObject[]{currency});

        // LB-001 below draws 600,000 of this contract's 1,000,000 amount.
        DynamicObject contract = new DynamicObject(EntityMetadataCache.getDataEntityType("cfm_loancontractbill"));
        contract.set("billno", "LC-001");
        contract.set("amount", new BigDecimal("1000000"));
        TmcOperateServiceHelper.execOperate("save", "cfm_loancontractbill", new DynamicObject[]{contract}, null);

        DynamicObject loanBill = new DynamicObject(EntityMetadataCache.getDataEntityType("cfm_loanbill"));
        loanBill.set("billno", "LB-001");
        loanBill.set("loancontractbill", contract);
        loanBill.set("drawamount", new BigDecimal("600000"));
        loanBill.set("convertdrawamt", new BigDecimal("600000"));
        // The loan bill is already marked confirmed before it is submitted.
        loanBill.set("confirmstatus", ConfirmStatusEnum.YETCONFIRM.getValue());
        // Interest starts and the loan expires within 2026; `day` gives local midnight for each
        // date.
        loanBill.set("startintdate", day(2026, 1, 1));
        loanBill.set("expiredate", day(2026, 12, 31));
        loanBill.set("repaymentway", "dbdx");
        loanBill.set("settleintmode", "gdpljx");
        // `Actual_365` is the day-count basis that matches the division by 365 in the interest
        // comment further down.
        loanBill.set("basis", "Actual_365");
        loanBill.set("currency", currency);
        // A single rate row takes effect on the interest start date, with the yearly rate written
        // as a percentage (3.65 means 3.65%).
        DynamicObject rate = loanBill.getDynamicObjectCollection("rateadjust_entry").addNew();
        rate.set("ra_effectdate", day(2026, 1, 1));
        rate.set("ra_yearrate", new BigDecimal("3.65"));
        // Submit takes the objects themselves, while audit takes their primary keys, so audit must
        // come after submit.
        LoanBillOpHelper.submit(new DynamicObject[]{loanBill}, null);
        LoanBillOpHelper.audit(new Object[]{loanBill.getPkValue()}, null);

        // Both repayments draw on LB-001, 300,000 confirmed and 200,000 waiting, so they fall on
        // the two sides of the printed "confirmed" and "in progress" queries.
        DynamicObject first = repayment(contract, loanBill, "RP-001", "300000", ConfirmStatusEnum.YETCONFIRM);
        DynamicObject second = repayment(contract, loanBill, "RP-002", "200000", ConfirmStatusEnum.WAITCONFIRM);
        RepaymentBillOpHelper.submit(new DynamicObject[]{first, second}, null);
        RepaymentBillOpHelper.audit(new Object[]{first.getPkValue(), second.getPkValue()}, null);

        // The cast assumes the primary key is a `Long`; any other key type throws
        // `ClassCastException` here and at the contract casts below.
        Long loanBillId = (Long) loanBill.getPkValue();
        System.out.println("Repaid amount of LB-001 (audited, confirmed): " + RepaymentBillDAOHelper.getRepayedAmountByLoanBillId(loanBillId));
        System.out.println("Locked amount of LB-001 (in progress):        " + RepaymentBillDAOHelper.calLockInAmout(loanBillId));
        System.out.println("Confirmed repayment bills of LC-001:          " + RepaymentBillDAOHelper.getRepaymentBillByContractId((Long) contract.getPkValue()).size());
        System.out.println("Not drawn amount of LC-001:                   " + LoanBillHelper.getNotDrawAmount((Long) contract.getPkValue(), BigDecimal.ZERO, 2));

        // The loan bill form pushes an interest bill: the new bill is stored, linked and opened.
        BillShowParameter loanForm = new BillShowParameter();
        loanForm.setFormId("cfm_loanbill_b_l");
        // The view wraps the in-memory `loanBill` under the form id set on the show parameter just
        // above.
        BillView view = new BillView(loanForm, loanBill);
        LoanBillHelper.pushInterestBill(view, loanBillId);
        // Reads the first form the push opened; if nothing was opened, `get(0)` throws.
        System.out.println("Pushed from LB-001 and opened:                " + view.shownForms.get(0).getFormId());

        // Interest of LB-001 from 1 January to 31 January: 600,000 x 3.65% x 30 / 365
        IntBillExtInfo interest = new LoanBillCalcIntService().callLoanBillInt(
                InterestCalcRequest.build(loanBill, null, day(2026, 1, 31), false));
        // The request is built with a null begin date and `isPreInt` false; the formula in the
        // comment above works out to 1,800.
        System.out.println("Interest of LB-001 for January:               " + interest.getAmount());

        // The confirmed repayment is written back to the loan bill and its contract.
        LoanWriteBackHelper.writeBack(loanBillId, LoanWBTypeEnum.REPAYMENT);
        // Both bills are reloaded from the store so that the printed fields are the written-back
        // values, not the in-memory objects built above.
        DynamicObject loan = TmcDataServiceHelper.loadSingle(loanBillId, "cfm_loanbill");
        DynamicObject loanContract = TmcDataServiceHelper.loadSingle(contract.getPkValue(), "cfm_loancontractbill");
        System.out.println("LB-001 repaid / not repaid / draw state:      " + loan.getBigDecimal("repayamount")
                + " / " + loan.getBigDecimal("notrepayamount") + " / " + loan.getString("drawtype"));
        System.out.println("LC-001 repaid / not repaid:                   " + loanContract.getBigDecimal("repayamount")
                + " / " + loanContract.getBigDecimal("notrepayamount"));
    }

    /**
     * Converts a calendar date to a `Date` at midnight in the JVM's default zone. For example,
     * `day(2026, 1, 31)` falls exactly 30 days after `day(2026, 1, 1)`.
     */
    private static Date day(int year, int month, int dayOfMonth) {
        return Date.from(LocalDate.of(year, month, dayOfMonth).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Builds an unsaved repayment bill with one `loans` entry for the given loan bill. The amount
     * string is parsed by `BigDecimal`, so "300000" is exact and a non-numeric string throws
     * `NumberFormatException`; the same value fills both the repay and the converted amount.
     */
    private static DynamicObject repayment(DynamicObject contract, DynamicObject loanBill, String billNo, String amount,
                                           ConfirmStatusEnum confirmStatus) {
        DynamicObject bill = new DynamicObject(EntityMetadataCache.getDataEntityType("cfm_repaymentbill"));
        bill.set("billno", billNo);
        bill.set("loancontractbill", contract);
        bill.set("confirmstatus", confirmStatus.getValue());
        DynamicObject loan = bill.getDynamicObjectCollection("loans").addNew();
        loan.set("e_loanbill", loanBill);
        loan.set("e_repayamount", new BigDecimal(amount));
        loan.set("e_convertrepayamt", new BigDecimal(amount));
        return bill;
    }
}
