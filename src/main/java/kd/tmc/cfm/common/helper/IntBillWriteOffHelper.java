/*
 * Reads the write-off system parameters for an organisation and selects the pre-interest bills an
 * interest bill can write off. All three flags go through `isTrue`, which reads
 * `CfmSysParamHelper` under the cfm app, so an organisation without its own value uses the global
 * one. The selected bills carry only `id` and the unwritten-off amount, which
 * `getTotalPreIntBillAmt` sums.
 */
package kd.tmc.cfm.common.helper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.tmc.cfm.common.enums.WriteOffStatusEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.enums.CreditorTypeEnum;
import kd.tmc.fbp.common.enums.TmcAppEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

/**
 * 付息单冲销预提：参数与待冲销的预提单
 */
public class IntBillWriteOffHelper {

    /** 参数：允许红冲预提 */
    private static final String PARAM_REDWRITEOFF = "redwriteoff";

    /** 参数：自动红冲预提 */
    private static final String PARAM_AUTOREDWRITEOFF = "autoredwriteoff";

    /** 参数：付息自动冲销预提 */
    private static final String PARAM_AUTOWRITEOFF = "autowriteoff";

    public static boolean isRedWriteOffParam(long orgId) {
        return isTrue(orgId, PARAM_REDWRITEOFF);
    }

    public static boolean isAutoRedWriteOffParam(long orgId) {
        return isTrue(orgId, PARAM_AUTOREDWRITEOFF);
    }

    /**
     * 付息单的主组织（借方 org；投资或内部单位为 creditorg）是否设置付息自动冲销预提
     */
    public static boolean isAutoPreInt(DynamicObject intBill) {
        // `cim` entities and interest bills whose creditor type is an inner unit read `creditorg`;
        // all others read `org`. For example, a `cfm_interestbill` with an outer creditor type
        // uses `org`.
        String orgField = intBill.getDataEntityType().getName().startsWith("cim")
                || CreditorTypeEnum.INNERUNIT.getValue().equals(intBill.getString("creditortype")) ? "creditorg" : "org";
        DynamicObject org = intBill.getDynamicObject(orgField);
        // An interest bill without that organisation returns false and no parameter is read.
        return org != null && isTrue(org.getLong("id"), PARAM_AUTOWRITEOFF);
    }

    /**
     * 付息单来源贷款单下已审核、未冲销完的预提单；extFilter 为附加条件，可为 null
     */
    public static DynamicObject[] getPreIntBills(DynamicObject[] intBills, QFilter extFilter) {
        List<Object> loanBillIds = new ArrayList<>();
        // Each interest bill contributes its `sourcebillid`, so bills from the same loan bill add
        // duplicate ids to the `in` list.
        Arrays.stream(intBills).forEach(b -> loanBillIds.add(b.get("sourcebillid")));
        QFilter filter = new QFilter("sourcebillid", "in", loanBillIds);
        filter.and(new QFilter("billstatus", "=", BillStatusEnum.AUDIT.getValue()));
        filter.and(new QFilter("writeoffstatus", "in",
                Arrays.asList(WriteOffStatusEnum.NO_WRITEOFF.getValue(), WriteOffStatusEnum.PART_WRITEOFF.getValue())));
        // Loads only `id` and `nowriteoffamt` for audited bills that are not fully written off,
        // ordered by `prestartdate`.
        return TmcDataServiceHelper.load("cfm_preinterestbill", "id,nowriteoffamt",
                new QFilter[]{filter, extFilter}, "prestartdate");
    }

    /**
     * 预提单未冲销金额合计
     */
    public static BigDecimal getTotalPreIntBillAmt(DynamicObject[] preIntBills) {
        // Starts from zero, so an empty array gives 0; for example, 100.00 and 50.50 give 150.50.
        // A null amount makes `add` throw `NullPointerException`.
        return Arrays.stream(preIntBills).map(b -> b.getBigDecimal("nowriteoffamt")).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static boolean isTrue(long orgId, String key) {
        String value = CfmSysParamHelper.getParameter(TmcAppEnum.CFM.getId(), orgId, key);
        // Accepts "true" in any case or "1"; null and any other value give false.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
