/*
 * Checks ExtendHelper's rules for allowing a contract extension, and how doExtend and undoExtend
 * move renewal expiry dates on a contract and its loans. It also holds stored and reload, which
 * the other cases in this package import: stored builds and saves a bill from name-value pairs,
 * and reload reads it back by key and entity name. Extension bills point to their contract through
 * sourcebillid. Undoing the later bill restores the dates of the earlier one.
 */
package kd.tmc.cfm.common.helper;

import static kd.tmc.cfm.common.helper.CfmBillCommonHelperTest.day;
import static kd.tmc.cfm.common.helper.CfmBillCommonHelperTest.newBill;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.DataStore;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

class ExtendHelperTest {

    /**
     * Fields come as alternating name and value. The saved object is returned, so callers can use
     * its key at once.
     */
    static DynamicObject stored(String entity, Object... fieldValues) {
        DynamicObject bill = newBill(entity);
        for (int i = 0; i < fieldValues.length; i += 2) {
            bill.set((String) fieldValues[i], fieldValues[i + 1]);
        }
        DataStore.save(bill);
        return bill;
    }

    /**
     * created is a day number passed to day(). Each loans element is {loan key, loan renewal date,
     * isrenewal flag}.
     */
    private static DynamicObject extendBill(DynamicObject contract, int created, Date renewal, Object[][] loans) {
        DynamicObject bill = newBill("cfm_contractextendbill");
        bill.set("sourcebillid", contract.getPkValue());
        bill.set("createtime", day(created));
        bill.set("renewalexpiredate", renewal);
        for (Object[] loan : loans) {
            DynamicObject row = bill.getDynamicObjectCollection("loanbilllist").addNew();
            row.set("drawbillid", loan[0]);
            row.set("lrenewalexpiredate", loan[1]);
            row.set("isrenewal", loan[2]);
        }
        DataStore.save(bill);
        return bill;
    }

    /**
     * Loads a fresh copy by key, so the returned object shows stored values rather than unsaved
     * in-memory changes.
     */
    static DynamicObject reload(DynamicObject bill) {
        return TmcDataServiceHelper.loadSingle(bill.getPkValue(), bill.getDataEntityType().getName());
    }

    @Test
    void extensionIsRefusedWhileOneIsInProgressOrTheMaximumIsReached() {
        // defermaxcount 1 allows exactly one completed extension.
        DynamicObject product = stored("cfm_productfactory", "iscandefer", true, "defermaxcount", 1);
        DynamicObject contract = stored("cfm_loancontractbill", "productfactory", product);
        assertTrue(ExtendHelper.isExtendAllowed(contract).getLeft());

        // An extension bill in status B blocks a new extension on the contract. The same bill
        // checked for the extend operation is still allowed.
        DynamicObject extend = stored("cfm_contractextendbill", "sourcebillid", contract.getPkValue(), "billstatus", "B");
        assertEquals("已经存在在途展期单,请先完成在途展期。", ExtendHelper.isExtendAllowed(contract).getRight());
        assertTrue(ExtendHelper.isExtendAllowed(extend, "extend").getLeft());

        // Once the only extension is audited and confirmed, the count equals the maximum of 1 and
        // the maximum-count message is returned.
        extend.set("billstatus", "C");
        extend.set("confirmstatus", "yetconfirm");
        DataStore.save(extend);
        assertEquals("该合同的展期次数已等于所选融资模型的展期最大次数。", ExtendHelper.isExtendAllowed(contract).getRight());

        product.set("iscandefer", false);
        assertFalse(ExtendHelper.isExtendAllowed(contract).getLeft());
    }

    @Test
    void extendingAndUndoingMoveTheRenewalDates() {
        DynamicObject contract = stored("cfm_loancontractbill");
        Object loan1 = stored("cfm_loanbill").getPkValue();
        Object loan2 = stored("cfm_loanbill").getPkValue();
        // loan2 is listed with isrenewal false, so the first bill does not renew it.
        DynamicObject first = extendBill(contract, 1, day(10), new Object[][]{{loan1, day(10), true}, {loan2, day(11), false}});
        ExtendHelper.doExtend(first);
        DynamicObject second = extendBill(contract, 2, day(20), new Object[][]{{loan1, day(20), true}, {loan2, day(21), true}});
        ExtendHelper.doExtend(second);
        // After both extensions, the contract takes the second bill's day 20 and loan2 takes day
        // 21.
        assertEquals(day(20), reload(contract).getDate("renewalexpiredate"));
        assertEquals(day(21), TmcDataServiceHelper.loadSingle(loan2, "cfm_loanbill").getDate("renewalexpiredate"));
        // The bill with createtime day 1 is not the latest once a day 2 bill exists.
        assertFalse(ExtendHelper.isTheLatestExtendBill(first));
        assertTrue(ExtendHelper.isTheLatestExtendBill(second));

        // Undoing the second bill restores day 10 from the first bill on the contract and on
        // loan1. loan2 goes back to null because the first bill did not renew it. The contract
        // stays extended with status C.
        ExtendHelper.undoExtend(second);
        DynamicObject undone = reload(contract);
        assertEquals(day(10), undone.getDate("renewalexpiredate"));
        assertTrue(undone.getBoolean("isextend"));
        assertEquals("C", undone.getString("extendstatus"));
        assertEquals(day(10), TmcDataServiceHelper.loadSingle(loan1, "cfm_loanbill").getDate("renewalexpiredate"));
        assertNull(TmcDataServiceHelper.loadSingle(loan2, "cfm_loanbill").getDate("renewalexpiredate"));

        // Undoing the last remaining extension clears the date and resets the contract to not
        // extended with status A.
        ExtendHelper.undoExtend(first);
        undone = reload(contract);
        assertNull(undone.getDate("renewalexpiredate"));
        assertFalse(undone.getBoolean("isextend"));
        assertEquals("A", undone.getString("extendstatus"));
        assertNull(TmcDataServiceHelper.loadSingle(loan1, "cfm_loanbill").getDate("renewalexpiredate"));
    }
}
