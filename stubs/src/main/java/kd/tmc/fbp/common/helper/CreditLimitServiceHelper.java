/* Stand-in for the shared treasury library (kd.tmc.fbp): credit-limit use, kept as cfm_credituse records in the
   store. A bill uses the limit on its header (creditlimit, for its amount) and on each banksyndicate_entry
   row with e_creditlimit or e_bankcreditlimit (for the row's e_amount). A use record holds sourcebillid,
   sourcebillentryid (the row, or the bill itself for the header), sourcetype, creditlimit, currency, bizdate,
   createtime, and either preamount with billstatus A (pre-occupied) or amount with billstatus C (occupied); a released use
   has returnamt equal to its amount and preamount. Confirming again updates the bill's unreleased use. */
package kd.tmc.fbp.common.helper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;
import kd.tmc.fbp.common.model.CreditLimitUseBean;

public class CreditLimitServiceHelper {

    private static final String USE = "cfm_credituse";

    /** The credit limits, found by number when a use names one. */
    private static final String CREDIT_LIMIT = "cfm_creditlimit";

    private static long lastCreateTime;

    /** Occupies (or pre-occupies) the bill's credit limits; a source bill's own use is released. */
    public static void confirmCreditLimit(DynamicObject bill, DynamicObject srcBill, boolean isPre, Date bizDate) {
        if (bill.getDynamicObject("creditlimit") != null) {
            occupy(bill, bill.getPkValue(), bill.getDynamicObject("creditlimit"), bill.getBigDecimal("amount"), isPre, bizDate);
        }
        for (DynamicObject row : bill.getDynamicObjectCollection("banksyndicate_entry")) {
            DynamicObject limit = row.getDynamicObject("e_creditlimit") != null
                    ? row.getDynamicObject("e_creditlimit") : row.getDynamicObject("e_bankcreditlimit");
            if (limit != null) {
                occupy(bill, row.getPkValue(), limit, row.getBigDecimal("e_amount"), isPre, bizDate);
            }
        }
        if (srcBill != null) {
            setReleased(srcBill, null, true);
        }
    }

    /** Releases the bill's pre-occupations (isPre) or occupations; a source bill's released use is taken up again. */
    public static void cancelCreditLimit(DynamicObject bill, DynamicObject srcBill, boolean isPre) {
        setReleased(bill, isPre ? "A" : "C", true);
        if (srcBill != null) {
            setReleased(srcBill, null, false);
        }
    }

    /** Deletes the use records of the bill and of the given entry rows. */
    public static void deleteCreditLimitUse(Long billId, Set<Long> entryIds) {
        for (DynamicObject use : DataStore.all(USE)) {
            if (billId.equals(use.get("sourcebillid")) || (entryIds != null && entryIds.contains(use.get("sourcebillentryid")))) {
                DataStore.delete(USE, use.getPkValue());
            }
        }
    }

    /** The newest use record of the bill, or null. */
    public static DynamicObject getCreditUseBill(Long billId, String entity) {
        DynamicObject[] uses = TmcDataServiceHelper.load(USE, "id", new QFilter[]{
                new QFilter("sourcebillid", "=", billId), new QFilter("sourcetype", "=", entity)}, "createtime desc", 1);
        return uses.length == 0 ? null : uses[0];
    }

    /** Records the use a bean describes. */
    public static void autoUseCreditLimit(CreditLimitUseBean bean) {
        DynamicObject use = newUse(bean.getPkId(), bean.getPkId(), bean.getEntityName());
        DynamicObject[] limits = TmcDataServiceHelper.load(CREDIT_LIMIT, "id",
                new QFilter[]{new QFilter("number", "=", bean.getCreditLimitNo())});
        use.set("creditlimit", limits.length == 0 ? null : limits[0]);
        use.set("org", bean.getOrgId());
        use.set("creditor", bean.getFinOrgId());
        use.set("currency", bean.getCurrencyId());
        use.set("credittype", bean.getCreditTypeId());
        use.set("creditvariety", bean.getCreditVariety());
        use.set("startdate", bean.getStartDate());
        use.set("enddate", bean.getEndDate());
        use.set("creditratio", bean.getCreditRatio());
        use.set("bizcreditamount", bean.getBizAmt());
        setAmount(use, bean.getMaxAmt(), bean.isPreOccupy());
        DataStore.save(use);
    }

    private static void occupy(DynamicObject bill, Object rowId, DynamicObject limit, BigDecimal amount, boolean isPre, Date bizDate) {
        DynamicObject use = Arrays.stream(uses(bill)).filter(u -> !isReleased(u) && Objects.equals(rowId, u.get("sourcebillentryid")))
                .findFirst().orElseGet(() -> newUse(bill.getPkValue(), rowId, bill.getDataEntityType().getName()));
        use.set("creditlimit", limit);
        use.set("currency", bill.getDynamicObject("currency"));
        use.set("bizdate", bizDate);
        setAmount(use, amount == null ? BigDecimal.ZERO : amount, isPre);
        DataStore.save(use);
    }

    private static void setAmount(DynamicObject use, BigDecimal amount, boolean isPre) {
        use.set("amount", isPre ? BigDecimal.ZERO : amount);
        use.set("preamount", isPre ? amount : BigDecimal.ZERO);
        use.set("billstatus", isPre ? "A" : "C");
    }

    private static void setReleased(DynamicObject bill, String status, boolean released) {
        for (DynamicObject use : uses(bill)) {
            if (status == null || status.equals(use.getString("billstatus"))) {
                use.set("returnamt", released ? use.getBigDecimal("amount").add(use.getBigDecimal("preamount")) : BigDecimal.ZERO);
                DataStore.save(use);
            }
        }
    }

    private static boolean isReleased(DynamicObject use) {
        BigDecimal used = use.getBigDecimal("amount").add(use.getBigDecimal("preamount"));
        return used.signum() > 0 && used.compareTo(use.getBigDecimal("returnamt")) == 0;
    }

    private static DynamicObject[] uses(DynamicObject bill) {
        return TmcDataServiceHelper.load(USE, "id", new QFilter[]{new QFilter("sourcebillid", "=", bill.getPkValue()),
                new QFilter("sourcetype", "=", bill.getDataEntityType().getName())}, "createtime");
    }

    private static synchronized DynamicObject newUse(Object billId, Object rowId, String entity) {
        DynamicObject use = new DynamicObject(new DynamicObjectType(USE));
        use.set("sourcebillid", billId);
        use.set("sourcebillentryid", rowId);
        use.set("sourcetype", entity);
        lastCreateTime = Math.max(System.currentTimeMillis(), lastCreateTime + 1);
        use.set("createtime", new Date(lastCreateTime));
        return use;
    }
}
