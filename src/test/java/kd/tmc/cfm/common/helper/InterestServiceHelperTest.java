/*
 * Checks two InterestServiceHelper steps. confirmProcess fills the confirm status, user and time
 * on an interest bill. writeBackRePayment carries paid interest into a repayment, which each
 * interest bill points to through repaymentid, while sourcebillid names the loan.
 */
package kd.tmc.cfm.common.helper;

import static kd.tmc.cfm.common.helper.CfmBillCommonHelperTest.newBill;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

class InterestServiceHelperTest {

    @Test
    void confirmingFillsTheConfirmInfo() {
        // A known user id, so the confirmer can be compared exactly.
        RequestContext.get().setCurrUserId(42L);
        DynamicObject intBill = newBill("cfm_interestbill");
        InterestServiceHelper.confirmProcess(intBill);
        assertEquals(ConfirmStatusEnum.YETCONFIRM.getValue(), intBill.getString("confirmstatus"));
        assertEquals(42L, intBill.getLong("confirmer"));
        assertNotNull(intBill.getDate("confirmtime"));
    }

    @Test
    void principalAndInterestBillsWriteTheirInterestBackToTheRepayment() {
        DynamicObject loanBill = newBill("cfm_loanbill");
        DataStore.save(loanBill);
        // Principal 1000 plus 50 interest gives a total of 1050. The loan row both pays and
        // combines interest.
        DynamicObject repayment = newBill("cfm_repaymentbill");
        repayment.set("amount", new BigDecimal("1000"));
        repayment.set("totalamt", new BigDecimal("1050"));
        DynamicObject row = repayment.getDynamicObjectCollection("loans").addNew();
        row.set("e_loanbill", loanBill);
        row.set("e_actintamt", new BigDecimal("50"));
        row.set("e_ispayinst", true);
        row.set("e_combineinst", true);
        DataStore.save(repayment);

        DynamicObject intBill = newBill("cfm_interestbill");
        intBill.set("instbillctg", "payprinandinte");
        intBill.set("repaymentid", repayment.getPkValue());
        intBill.set("sourcebillid", loanBill.getPkValue());
        intBill.set("actualinstamt", new BigDecimal("60"));
        // A pay-interest-only bill with 999. The expected figures leave it out, so only the
        // payprinandinte bill changes the repayment.
        DynamicObject payInterestOnly = newBill("cfm_interestbill");
        payInterestOnly.set("instbillctg", "payinterest");
        payInterestOnly.set("repaymentid", repayment.getPkValue());
        payInterestOnly.set("sourcebillid", loanBill.getPkValue());
        payInterestOnly.set("actualinstamt", new BigDecimal("999"));
        InterestServiceHelper.writeBackRePayment(new DynamicObject[]{intBill, payInterestOnly});

        DynamicObject stored = TmcDataServiceHelper.loadSingle(repayment.getPkValue(), "cfm_repaymentbill");
        // Interest 50 is replaced by 60, so total and needpayamt become 1000 + 60 = 1060.
        assertEquals(0, new BigDecimal("1060").compareTo(stored.getBigDecimal("totalamt")));
        assertEquals(0, new BigDecimal("60").compareTo(stored.getDynamicObjectCollection("loans").get(0).getBigDecimal("e_actintamt")));
        assertEquals(0, new BigDecimal("1060").compareTo(stored.getBigDecimal("needpayamt")));
    }
}
