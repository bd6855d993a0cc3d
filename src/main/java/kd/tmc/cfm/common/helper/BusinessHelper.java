/*
 * Provides two static helpers for bill objects. One looks up the loan apply bill linked to a
 * contract; the other stamps confirmation fields on a bill.
 */
package kd.tmc.cfm.common.helper;

import java.util.Date;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.tmc.cfm.common.enums.CfmEntityEnum;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * 业务单据通用处理
 */
public class BusinessHelper {

    /**
     * 合同对应的借款申请（按合同上的申请单号 lenderapplyno 查找），无申请时返回 null
     */
    public static DynamicObject getLoanApplyBill(DynamicObject loanContractBill, String loanContractEntity) {
        if (loanContractBill == null) {
            return null;
        }
        // A missing or empty apply number ends the lookup with null and no query is made.
        String applyNo = loanContractBill.getString("lenderapplyno");
        if (EmptyUtil.isEmpty(applyNo)) {
            return null;
        }
        // Loads only `id` and `billno` of the apply bill whose bill number equals the contract's
        // apply number.
        return TmcDataServiceHelper.loadSingle(CfmEntityEnum.LOAN_APPLY.getValue(), "id,billno",
                new QFilter[]{new QFilter("billno", "=", applyNo)});
    }

    /**
     * 填写确认信息：已确认、确认人为当前用户、确认时间为当前时间
     */
    public static void fillConfirmInfo(DynamicObject bill) {
        // Only sets the fields in memory; nothing is saved here. The user comes from the current
        // request context.
        bill.set("confirmstatus", ConfirmStatusEnum.YETCONFIRM.getValue());
        bill.set("confirmer", RequestContext.get().getCurrUserId());
        bill.set("confirmtime", new Date());
    }
}
