/*
 * Supplies the user-facing validation, confirmation and tip messages for loan drawdowns,
 * extensions, repayments, interest and pre-accrual bills, each returned as a String from a getter
 * extending AbstractBizResource. Every getter calls ResManager.loadKDString with a Chinese default
 * text, a resource key and the project tmc-cfm-common, so the wording shown depends on the locale
 * entry for that key. The class keeps no state, so getters can be called in any order. Messages
 * containing %s or positional %1$s-style placeholders are templates: the caller fills them, for
 * example with String.format, passing row numbers, bill numbers or dates in placeholder order.
 */
package kd.tmc.cfm.common.resource;

import kd.bos.dataentity.resource.ResManager;

/**
 * Each getter calls the resource loader on every invocation and no message is kept in a field, so
 * a subclass can replace any single text by overriding its getter.
 */
public class CfmNewBizResource extends AbstractBizResource {
    //定义提款信息校验规则
    @Override
    public String getLbDrawamountCheckNull() {
        // Plain text without placeholders, so callers can show it directly without formatting.
        return ResManager.loadKDString("请填写提款金额。", "CfmNewBizResource_01", "tmc-cfm-common");
    }

    @Override
    public String getCbNotDrawamount() {
        // States the case where the contract's drawable balance is zero; it takes no arguments.
        return ResManager.loadKDString("合同可提款金额为0,不能提款。", "CfmNewBizResource_02", "tmc-cfm-common");
    }

    @Override
    public String getLbDrawamountChecksum() {
        // Aggregate rule across one contract, e.g. existing drawdowns of 60 and a new one of 50
        // against a borrowing amount of 100 total 110 and breach it.
        return ResManager.loadKDString("合同下所有提款的金额合计不能超过合同的借款金额。", "CfmNewBizResource_302", "tmc-cfm-common");
    }

    @Override
    public String getLbLessThanNotDrawAmountCheck() {
        // Per-drawdown counterpart of the aggregate rule: with 30 still drawable, a drawdown of 40
        // is refused while 30 passes.
        return ResManager.loadKDString("提款金额不能超过合同的可提款金额。", "CfmNewBizResource_314", "tmc-cfm-common");
    }

    @Override
    public String getLbOngoingBillCheck() {
        // Lookup is by the key passed, whatever its prefix, so renaming this getter leaves its
        // translation untouched while changing the key detaches it.
        return ResManager.loadKDString("存在处理中的提款单，请处理完毕后再操作。", "IfmBizResource_310", "tmc-cfm-common");
    }

    @Override
    public String getEbContractExtended() {
        // Needs two arguments in order: %1$s is the loan contract bill number and %2$s the text
        // describing the existing extension bill's state.
        return ResManager.loadKDString("借款合同单[%1$s]存在%2$s的展期单,不能展期。", "CfmNewBizResource_04", "tmc-cfm-common");
    }

    @Override
    public String getEbConfirmSumbit() {
        // A question rather than an error: %s receives the pending disbursement bill numbers and
        // the user may still go on with the extension.
        return ResManager.loadKDString("当前合同下有待审核的放款单[%s]未处理，是否仍继续当前的展期操作？", "CfmNewBizResource_05", "tmc-cfm-common");
    }

    @Override
    public String exrRateAdjustDateRangeCtl() {
        // Describes a half-open range for the first extension's rate-adjustment date, e.g.
        // original maturity on day 100 and extended maturity on day 200 admit days 100 to 199.
        return ResManager.loadKDString("首次展期利率调整日必须大于等于该笔提款的到期日期，小于展期后到期日期。", "CfmNewBizResource_07",
                "tmc-cfm-common");
    }

    @Override
    public String getEbEntryExisunaudit() {
        // %s is the drawdown bill number found in the extension entries; the unconfirmed and
        // settled variants that follow share this one-placeholder shape.
        return ResManager.loadKDString("提款展期分录中提款单[%s]已经反审核,不能展期。", "CfmNewBizResource_08", "tmc-cfm-common");
    }

    @Override
    public String getEbEntryExisunconfirm() {
        return ResManager.loadKDString("提款展期分录中提款单[%s]已经取消确认,不能展期。", "CfmNewBizResource_09", "tmc-cfm-common");
    }

    @Override
    public String getEbEntryExisclosed() {
        return ResManager.loadKDString("提款展期分录中提款单[%s]已结清,不能展期。", "CfmNewBizResource_10", "tmc-cfm-common");
    }

    @Override
    public String getEbEntryUnauditUse() {
        // Applies when reversing an extension: un-auditing is refused once a drawdown listed in
        // its entries has been executed, and %s names that drawdown.
        return ResManager.loadKDString("提款展期分录中提款单[%s]已执行，不能反审核。", "CfmNewBizResource_11", "tmc-cfm-common");
    }

    @Override
    public String getEbUnauditRepayPlandate() {
        // %s names the drawdown whose repayment plan still holds an expected date later than its
        // maturity, which must be corrected before un-auditing.
        return ResManager.loadKDString(
                "反审核失败。请先调整提款单[%s]的还款计划,确保还款计划的预计还款日期小于等于提款的到期日期。", "CfmNewBizResource_12",
                "tmc-cfm-common");
    }

    @Override
    public String getLbDrawamountZeroChecksum() {
        // Covers an amount entered as zero, as opposed to the empty-amount message used when no
        // amount is filled in.
        return ResManager.loadKDString("提款金额不允许为0。", "CfmNewBizResource_13", "tmc-cfm-common");
    }

    @Override
    public String getInbEndLoanNotNull() {
        return ResManager.loadKDString("提款信息不能为空。", "CfmNewBizResource_14", "tmc-cfm-common");
    }

    @Override
    public String getInbReceivedateCheck() {
        // Begins the per-row checks of the drawdown detail entry; each %s takes a row number, e.g.
        // String.format(text, 3) reports row 3.
        return ResManager.loadKDString("提款信息明细,第%s行到账日期必须大于等于放款日期。", "CfmNewBizResource_15",
                "tmc-cfm-common");
    }

    @Override
    public String getInbExpiredateCheck() {
        // Strict comparison: a maturity on the loan date itself is rejected, unlike the
        // receipt-date rule, which accepts equality.
        return ResManager.loadKDString("提款信息明细,第%s行到期日期必须大于放款日期。", "CfmNewBizResource_16", "tmc-cfm-common");
    }

    @Override
    public String getInbStartdateCheck() {
        // Allows a value date equal to the loan date, since the wording is only "not earlier
        // than".
        return ResManager.loadKDString("提款信息明细,第%s行起息日期不能早于放款日期。", "CfmNewBizResource_93", "tmc-cfm-common");
    }

    @Override
    public String getInbCreditamountCheck() {
        // Differs from the next getter only by the case of one letter in its name; this one caps
        // the credit amount at the drawdown amount, the next demands a credit limit whenever the
        // credit amount is above 0.
        return ResManager.loadKDString("提款信息明细,第%s行实际占用授信金额必须小于等于提款金额。",
                "CfmNewBizResource_17", "tmc-cfm-common");
    }

    @Override
    public String getInbcreditamountCheck() {
        return ResManager.loadKDString("提款信息明细,第%s行实际占用授信金额大于0，请指定占用的授信额度。",
                "CfmNewBizResource_18", "tmc-cfm-common");
    }

    @Override
    public String getInbRepayamountCheck() {
        // Repaid principal may equal but not exceed the drawdown amount, e.g. 100 repaid on a 100
        // drawdown passes.
        return ResManager.loadKDString("提款信息明细,第%s行已还本金必须小于等于提款金额。", "CfmNewBizResource_19",
                "tmc-cfm-common");
    }

    @Override
    public String getInbRepayadateNotNull() {
        // Only triggered when repaid principal is positive; with 0 repaid an empty repayment date
        // is acceptable.
        return ResManager.loadKDString("提款信息明细,第%s行已还本金大于0,还款日期不能为空。", "CfmNewBizResource_20",
                "tmc-cfm-common");
    }

    @Override
    public String getInbRepayadateCheck() {
        return ResManager.loadKDString("提款信息明细,第%s行还款日期必须大于放款日期。", "CfmNewBizResource_21",
                "tmc-cfm-common");
    }

    @Override
    public String getInbEndinstdateNotNull() {
        // Together with the following rules this orders the interest dates: loan date, then last
        // settlement date, then last pre-accrual settlement date, e.g. days 10, 20 and 25 pass,
        // while a pre-accrual on day 15 fails.
        return ResManager.loadKDString("提款信息明细,第%s行已付利息大于0,上次结息日不能为空。", "CfmNewBizResource_22",
                "tmc-cfm-common");
    }

    @Override
    public String getInbEndinstdateCheck() {
        return ResManager.loadKDString("提款信息明细,第%s行上次结息日必须大于等于放款日期。", "CfmNewBizResource_23",
                "tmc-cfm-common");
    }

    @Override
    public String getInbEndpreinstdateCheck() {
        return ResManager.loadKDString("提款信息明细,第%s行上次预提结息日必须大于等于上次结息日。", "CfmNewBizResource_24",
                "tmc-cfm-common");
    }

    @Override
    public String getInbEndpreinstdateLdcheck() {
        return ResManager.loadKDString("提款信息明细,第%s行上次预提结息日必须大于等于放款日期。", "CfmNewBizResource_25",
                "tmc-cfm-common");
    }

    @Override
    public String getInbLoanexpiredateNotnull() {
        // The extended maturity must be present and, per the next message, not earlier than the
        // original maturity; equality is accepted.
        return ResManager.loadKDString("提款信息明细,第%s行展期后到期日期不能为空。", "CfmNewBizResource_26",
                "tmc-cfm-common");
    }

    @Override
    public String getInbLoanexpiredateCheck() {
        return ResManager.loadKDString("提款信息明细,第%s行展期后到期日期必须大于等于到期日期。", "CfmNewBizResource_27",
                "tmc-cfm-common");
    }

    @Override
    public String getInbRepaysubentryNotnull() {
        // Single placeholder for the detail row lacking a repayment plan sub-entry.
        return ResManager.loadKDString("请填写“提款信息明细”第%s行“还款计划”。", "CfmNewBizResource_28",
                "tmc-cfm-common");
    }

    @Override
    public String getInbExrepaymentdateNotnull() {
        // %1$s is the detail row and %2$s the repayment plan row; swapping the arguments would
        // report the wrong rows.
        return ResManager.loadKDString("“提款信息明细”第%1$s行,“还款计划”第%2$s行预计还款日期不能为空。", "CfmNewBizResource_29",
                "tmc-cfm-common");
    }

    @Override
    public String getInbExdrawamountNotnull() {
        return ResManager.loadKDString("“提款信息明细”第%1$s行,“还款计划”第%2$s行预计还本金不能为空。", "CfmNewBizResource_30",
                "tmc-cfm-common");
    }

    @Override
    public String getInbExrepaymentdateCheck() {
        // Four arguments in order: detail row, plan row, loan date, maturity date; the plan date
        // must lie after the loan date and on or before maturity.
        return ResManager.loadKDString(
                "“提款信息明细”第%1$s行,“还款计划”第%2$s行预计还款日期必须大于放款日期%3$s,小于等于到期日期%4$s。", "CfmNewBizResource_31",
                "tmc-cfm-common");
    }

    @Override
    public String getInbExrepaymentdateMax() {
        // Expected dates must strictly increase down the plan, so two rows with the same date
        // fail; %3$s shows the previous row's date.
        return ResManager.loadKDString("“提款信息明细”第%1$s行,“还款计划”第%2$s行预计还款日期必须大于上一行预计还款日期%3$s。", "CfmNewBizResource_32",
                "tmc-cfm-common");
    }

    @Override
    public String getInbExdrawamountCheck() {
        // Expected principal across the plan must equal the drawdown amount, e.g. plan rows of 40
        // and 60 match a drawdown of 100, but 40 and 50 do not.
        return ResManager.loadKDString("“提款信息明细”第%s行,“还款计划”预计还本金合计必须等于提款金额。", "CfmNewBizResource_33",
                "tmc-cfm-common");
    }

    @Override
    public String getInbLoadacctbankCheck() {
        // %s is the row whose bank account does not carry the borrowing currency.
        return ResManager.loadKDString("“提款信息明细”第%s行提款银行账号不包含借款币别。", "CfmNewBizResource_34",
                "tmc-cfm-common");
    }

    @Override
    public String getLbExdrawamountCheck() {
        // Same sum rule as the detail-entry check but for a single drawdown, so no row placeholder
        // is needed.
        return ResManager.loadKDString("预计还本金金额合计必须等于当前提款的提款金额。", "CfmNewBizResource_36",
                "tmc-cfm-common");
    }

    @Override
    public String getLbPushrepaymentbillError() {
        // Blocks repayment by business status; the approval-state message that follows covers the
        // bill status separately.
        return ResManager.loadKDString("提款业务状态为提款中/已结清的提款单不能进行还款。", "CfmNewBizResource_37",
                "tmc-cfm-common");
    }

    @Override
    public String getLbLoanbillPushRepaymentbillError() {
        return ResManager.loadKDString("已审批状态的提款单才能进行还款。", "CfmNewBizResource_38",
                "tmc-cfm-common");
    }

    @Override
    public String getLbLoanbillPushInterestBillError() {
        // Interest-payment counterpart of the two repayment push messages, split the same way by
        // business status and approval state.
        return ResManager.loadKDString("提款业务状态为提款中/已结清的提款单不能进行付息。", "CfmNewBizResource_39",
                "tmc-cfm-common");
    }

    @Override
    public String getLbPushInterestBillError() {
        return ResManager.loadKDString("已审批状态的提款单才能进行付息。", "CfmNewBizResource_40", "tmc-cfm-common");
    }

    @Override
    public String getLbRepaymentplan_CheckError() {
        // Reminder text with no condition encoded; the following message refuses plan maintenance
        // for a repayment method that does not allow it.
        return ResManager.loadKDString("请及时维护还款计划。", "CfmNewBizResource_42", "tmc-cfm-common");
    }

    @Override
    public String getLbRepaymentplan_OpError() {
        return ResManager.loadKDString("该还款方式不能维护还款/付息计划。", "CfmNewBizResource_303", "tmc-cfm-common");
    }

    @Override
    public String getLbInterestcalCheck() {
        // Tells the user the interest estimate must be refreshed on the drawdown bill itself
        // before viewing.
        return ResManager.loadKDString("利息测算数据有变化，请在提款单上进行刷新后查看。", "CfmNewBizResource_43",
                "tmc-cfm-common");
    }

    @Override
    public String getLbSunauditContractInit() {
        return ResManager.loadKDString("初始化提款单不能反审核。", "CfmNewBizResource_44", "tmc-cfm-common");
    }

    @Override
    public String getCbUnauditLoanDrawType() {
        // Un-auditing needs the business status to be drawn, so drawdowns in any other business
        // status are rejected with this text.
        return ResManager.loadKDString("提款业务状态必须为已提款才能反审核。", "CfmNewBizResource_45", "tmc-cfm-common");
    }

    @Override
    public String getLbSaveConfirm() {
        // Asked before saving; the two messages that follow report the outcomes, plan regenerated
        // or plan left inconsistent.
        return ResManager.loadKDString("是否需要根据当前提款信息自动更新还款计划？", "CfmNewBizResource_46", "tmc-cfm-common");
    }

    @Override
    public String getLbSaveSucc() {
        return ResManager.loadKDString("保存成功，已自动生成还款计划。", "CfmNewBizResource_47", "tmc-cfm-common");
    }

    @Override
    public String getLbSaveTips() {
        return ResManager.loadKDString("保存成功，但当前还款计划与提款信息不一致，请及时修改。", "CfmNewBizResource_48",
                "tmc-cfm-common");
    }

    @Override
    public String getLbSubmitRpDateError() {
        // Same range as the per-row plan-date rule, phrased for submission of a single drawdown.
        return ResManager.loadKDString(
                "提交失败，还款计划的预计还款日期必须大于放款日期，小于等于提款的到期日期。", "CfmNewBizResource_49",
                "tmc-cfm-common");
    }

    public String getIbCurrencyNotNulL() {
        // Same wording as getLbCurrencyNotNull but loaded under its own key, so the two can be
        // translated separately.
        return ResManager.loadKDString("借款币别不能为空。", "CfmNewBizResource_50", "tmc-cfm-common");
    }

    @Override
    public String getIbUnauditValidatorError() {
        // Interest bills of the principal-and-interest type must be reversed from the repayment
        // list; the messages that follow apply the same restriction to confirm cancel, withdraw,
        // audit and confirm.
        return ResManager.loadKDString("还本付息类型的付息单据需在还款列表进行反审核。", "CfmNewBizResource_51",
                "tmc-cfm-common");
    }

    @Override
    public String getIbUnauditChecklast() {
        // Only the latest interest bill of a drawdown may be un-audited, so bills must be reversed
        // newest first.
        return ResManager.loadKDString("不是最后一笔付息单不允许反审核。", "CfmNewBizResource_52", "tmc-cfm-common");
    }

    @Override
    public String getIbUnConfirmValidatorError() {
        return ResManager.loadKDString("还本付息类型的付息单据此处不允许取消确认。", "CfmNewBizResource_53",
                "tmc-cfm-common");
    }

    @Override
    public String getIbUnConfirmChecklast() {
        return ResManager.loadKDString("不是最后一笔付息单不允许取消确认。", "CfmNewBizResource_54", "tmc-cfm-common");
    }

    @Override
    public String getIbUnsumbitValidatorError() {
        return ResManager.loadKDString("还本付息类型的付息单据此处不允许撤销。", "CfmNewBizResource_55", "tmc-cfm-common");
    }

    @Override
    public String getIbAuditVALIDATORError() {
        return ResManager.loadKDString("还本付息类型的付息单据此处不允许审核。", "CfmNewBizResource_56", "tmc-cfm-common");
    }

    @Override
    public String getPbRepeatloanbillSumbit() {
        // Refuses batch submission of several interest or pre-accrual bills belonging to one
        // drawdown.
        return ResManager.loadKDString("同一提款单下的利息/利息预提单不允许批量提交。", "CfmNewBizResource_304", "tmc-cfm-common");
    }

    @Override
    public String getIbSubmitOnlyoneValidator() {
        return ResManager.loadKDString("当前提款单存在流程中的付息/收息记录，请先处理。", "CfmNewBizResource_58",
                "tmc-cfm-common");
    }

    @Override
    public String getIbSubmitHavesaveValidator() {
        // Question form lets the user continue past other saved interest records, whereas
        // in-process records block submission outright.
        return ResManager.loadKDString("当前提款单存在其它暂存状态的付息/收息记录，是否继续提交当前付息单？",
                "CfmNewBizResource_59", "tmc-cfm-common");
    }

    @Override
    public String getPIbSubmitOnlyoneValidator() {
        return ResManager.loadKDString("当前提款单存在流程中的利息/利息预提记录，请先处理。", "CfmNewBizResource_58",
                "tmc-cfm-common");
    }

    @Override
    public String getPIbSubmitHavesaveValidator() {
        return ResManager.loadKDString("当前提款单存在其它暂存状态的利息/利息预提记录，是否继续提交当前利息预提单?",
                "CfmNewBizResource_59", "tmc-cfm-common");
    }

    @Override
    public String getIbSUmbitThisdatedifflastValidator() {
        // Raised when the value date has moved since the bill was filled, requiring confirmation
        // on the bill page before submitting.
        return ResManager.loadKDString("付息单起息日发生了变化，请在单据页面确认后提交。", "CfmNewBizResource_60",
                "tmc-cfm-common");
    }

    @Override
    public String getIbConfirmVALIDATORError() {
        return ResManager.loadKDString("还本付息类型的付息单据此处不允许确认。", "CfmNewBizResource_61",
                "tmc-cfm-common");
    }

    @Override
    public String getIbExistNotauditPreinterest() {
        // Warns that unsettled pre-accrual bills would distort the reversal of payable interest.
        return ResManager.loadKDString(
                "当前提款/放款存在暂存/已提交的利息预提单，请联系相关人员进行处理，以确保冲销应付利息的准确性。", "CfmNewBizResource_62",
                "tmc-cfm-common");
    }

    @Override
    public String getIbMustChooseloanno() {
        return ResManager.loadKDString("请先选择一个提款单编号。", "CfmNewBizResource_63", "tmc-cfm-common");
    }

    @Override
    public String getIbMustChooseBizDate() {
        return ResManager.loadKDString("付息日不能为空。", "CfmNewBizResource_305", "tmc-cfm-common");
    }

    @Override
    public String getIbSavePaydateecompValidator() {
        // Strict rule: an interest date equal to the loan date is rejected.
        return ResManager.loadKDString("付息日必须大于当前单据的放款日期。", "CfmNewBizResource_64",
                "tmc-cfm-common");
    }

    @Override
    public String getRbRepaydateMin() {
        return ResManager.loadKDString("还款日期必须大于当前提款的放款日期。", "CfmNewBizResource_65", "tmc-cfm-common");
    }

    @Override
    public String getRbAmountMore() {
        // Repaid principal is bounded by the drawdown's outstanding principal, e.g. 70 outstanding
        // rejects a repayment of 80.
        return ResManager.loadKDString("还本金金额不能大于提款单未还本金,请修改还本金金额。", "CfmNewBizResource_66",
                "tmc-cfm-common");
    }

    @Override
    public String getRbLastPayinterest() {
        // The final principal repayment must be of the principal-and-interest kind.
        return ResManager.loadKDString("最后一笔还本必须付息,请选择还本付息。", "CfmNewBizResource_67", "tmc-cfm-common");
    }

    @Override
    public String getRbEndinstdateMin() {
        // Strict comparison with the last settlement date shown in %s, whereas the last interest
        // payment date rule below accepts equality.
        return ResManager.loadKDString("还款日期必须大于当前提款的上一结息日%s。", "CfmNewBizResource_68",
                "tmc-cfm-common");
    }
    @Override
    public String getRbEndinstdateMinNew() {
        // Carries no placeholder, unlike the settlement-date message just above.
        return ResManager.loadKDString("还款日期之后存在付息单/还本付息单，不允许反审核。", "CfmNewBizResource_318",
                "tmc-cfm-common");
    }
    @Override
    public String getRbPayinterestDateMin() {
        return ResManager.loadKDString("还款日期必须大于等于当前提款的上一付息日%s。", "CfmNewBizResource_69",
                "tmc-cfm-common");
    }

    @Override
    public String getRbActinterestError() {
        // Amount must be strictly positive, so a principal-and-interest repayment with 0 interest
        // is rejected.
        return ResManager.loadKDString("还本付息的实付利息金额必须大于0。", "CfmNewBizResource_70", "tmc-cfm-common");
    }

    @Override
    public String getRbExistSumbit() {
        return ResManager.loadKDString("当前提款单下存在流程中的还款/本金收回记录未处理，不能提交。",
                "CfmNewBizResource_71", "tmc-cfm-common");
    }

    @Override
    public String getIbMUstinputActamt() {
        return ResManager.loadKDString("付息单中的实付利息必须大于0。", "CfmNewBizResource_72", "tmc-cfm-common");
    }

    @Override
    public String getIbSaveBizdatecompValidator() {
        // Allows equality with the previous interest date, which %s displays.
        return ResManager.loadKDString("付息单的付息日必须大于等于上一次付息日:%s。",
                "CfmNewBizResource_73", "tmc-cfm-common");
    }

    @Override
    public String getIbStartinstDateHaschange() {
        return ResManager.loadKDString("付息单的起息日已经发生了变化，请确认付息日并重新计算。", "CfmNewBizResource_74",
                "tmc-cfm-common");
    }

    @Override
    public String getIbIsnotrepaymentstyle() {
        // Link to a repayment bill exists only for principal-and-interest interest bills; the next
        // message covers a selection containing none.
        return ResManager.loadKDString("该付息单不是还本付息类型,不能联查还款单。", "CfmNewBizResource_75",
                "tmc-cfm-common");
    }

    @Override
    public String getIbThoesnotrepaymentStyle() {
        return ResManager.loadKDString("没有还本付息类型的付息单,不能联查还款单。", "CfmNewBizResource_76",
                "tmc-cfm-common");
    }

    @Override
    public String getIbUnauditContractinit() {
        return ResManager.loadKDString("初始化付息单不能反审核。", "CfmNewBizResource_77", "tmc-cfm-common");
    }

    @Override
    public String getRbLoanbillNotNull() {
        return ResManager.loadKDString("请选择提款单。", "CfmNewBizResource_78", "tmc-cfm-common");
    }

    @Override
    public String getRbRepayamountNotNull() {
        return ResManager.loadKDString("请填写还本金金额。", "CfmNewBizResource_79", "tmc-cfm-common");
    }

    @Override
    public String getRbRepayDateNotNull() {
        // Loaded under a key from the bond resource set within the same project.
        return ResManager.loadKDString("还款日期不能为空。", "CfmBondResource_199", "tmc-cfm-common");
    }

    @Override
    public String getRbRepaydateCompPlan() {
        return ResManager
                .loadKDString("提交成功。实际还款与还款计划不一致，请及时更新还款计划，以便系统进行准确预警。",
                        "CfmNewBizResource_80", "tmc-cfm-common");
    }

    @Override
    public String getEbEntryUnConfirmUse() {
        // Confirmation-cancel counterpart of the un-audit messages for extensions; %s is the
        // executed or offending drawdown.
        return ResManager.loadKDString("提款展期分录中提款单[%s]已执行，不能取消确认。", "CfmNewBizResource_81",
                "tmc-cfm-common");
    }

    @Override
    public String getEbUnConfirmRepayPlandate() {
        return ResManager.loadKDString(
                "取消确认失败。请先调整提款单[%s]的还款计划,确保还款计划的预计还款日期小于等于提款的到期日期。",
                "CfmNewBizResource_82", "tmc-cfm-common");
    }

    @Override
    public String getEbSubmitSuccess() {
        return ResManager.loadKDString("展期后，请手工调整相关提款的还款计划。", "CfmNewBizResource_83",
                "tmc-cfm-common");
    }

    @Override
    public String getLbSubmitRpAmtError() {
        return ResManager.loadKDString("提交失败，还款计划的预计还本金合计必须等于当前提款的提款金额。",
                "CfmNewBizResource_84", "tmc-cfm-common");
    }

    @Override
    public String getAdjustOpVolidError() {
        // Rate reset is allowed only for drawdowns that are not yet settled; the next message
        // refuses it outright for fixed-rate contracts.
        return ResManager.loadKDString("非已结清的提款记录，才能进行利率重置操作。", "CfmNewBizResource_306", "tmc-cfm-common");
    }

    public String getRateAdjustVolidError() {
        return ResManager.loadKDString("当合同利率类型为固定利率时，不能进行此操作。", "CfmNewBizResource_307", "tmc-cfm-common");
    }

    @Override
    public String getCbOnlyOnceLoan() {
        // Applies when the contract's drawdown method is one-off, so a second drawdown is refused.
        return ResManager.loadKDString("提款方式为一次性,不能多次提款。", "CfmNewBizResource_308", "tmc-cfm-common");
    }

    @Override
    public String getLbCurrencyNotNull() {
        return ResManager.loadKDString("借款币别不能为空。 ", "CfmNewBizResource_309", "tmc-cfm-common");
    }

    @Override
    public String getValidContractIsNotNull() {
        return ResManager.loadKDString("合同单据编码不能为空。 ", "CfmNewBizResource_310", "tmc-cfm-common");
    }

    @Override
    public String getLoanRateNotNull() {
        return ResManager.loadKDString("放款利率（%）不能为空。 ", "CfmNewBizResource_311", "tmc-cfm-common");
    }

    @Override
    public String getRepaydateCompare() {
        // %s shows the previous repayment date; equality with it is accepted.
        return ResManager.loadKDString("还款日期必须大于或等于上一次的还款日期[%s]。", "CfmNewBizResource_88", "tmc-cfm-common");
    }

    @Override
    public String getStartDateAfterEndDate() {
        // Loan date may equal, but not follow, the maturity date; the next message applies the
        // same bound with the contract end date.
        return ResManager.loadKDString("放款日期不能大于到期日期。", "CfmNewBizResource_312", "tmc-cfm-common");
    }

    @Override
    public String getLoanDateAfterEndDate() {
        return ResManager.loadKDString("放款日期不能大于合同结束日期。", "CfmNewBizResource_313", "tmc-cfm-common");
    }

    @Override
    public String getStartinterestDate() {
        return ResManager.loadKDString("还款日期小于或等于提款单的起息日期[%S],利息测算暂无数据。", "CfmNewBizResource_89", "tmc-cfm-common");
    }

    @Override
    public String getRbExistNotConfirm() {
        // Blocks saving while an unconfirmed repayment record remains under the drawdown.
        return ResManager.loadKDString("当前提款单下存在未确认的还款单记录未处理，不能保存。", "CfmNewBizResource_90", "tmc-cfm-common");
    }

    @Override
    public String getLoanEntryDrawAmtIsNotNull() {
        // %s is the row number, shown inside the brackets of the text.
        return ResManager.loadKDString("第【%s】行提款信息,提款金额不能为空。", "CfmNewBizResource_92", "tmc-cfm-common");
    }

    @Override
    public String getLoanStatus() {
        // Requires both an audited bill status and a business status of drawn or partly repaid;
        // the confirmation requirement is a separate message.
        return ResManager.loadKDString("单据状态为已审核、业务状态为已提款或已部分还款的提款单才能进行还款。", "CfmNewBizResource_94", "tmc-cfm-common");
    }

    @Override
    public String getLoanConfirmStatus() {
        return ResManager.loadKDString("已确认的提款单才能进行还款。", "CfmNewBizResource_95", "tmc-cfm-common");
    }

    @Override
    public String getLoanInterestStatus() {
        return ResManager.loadKDString("单据状态为已审核、业务状态为已提款或已部分还款的提款单才能进行付息。", "CfmNewBizResource_96", "tmc-cfm-common");
    }

    @Override
    public String getLoanInterestConfirmStatus() {
        return ResManager.loadKDString("已确认的提款单才能进行付息。", "CfmNewBizResource_97", "tmc-cfm-common");
    }

    @Override
    public String getLoanPreInterestStatus() {
        return ResManager.loadKDString("单据状态为已审核、业务状态为已提款或已部分还款的提款单才能进行预提。", "CfmNewBizResource_98", "tmc-cfm-common");
    }

    @Override
    public String getLoanPreInterestConfirmStatus() {
        return ResManager.loadKDString("已确认的提款单才能进行预提。", "CfmNewBizResource_99", "tmc-cfm-common");
    }

    @Override
    public String getrepayByPlanLoansCheck() {
        // Contract-level repayment under plan-based repayment is allowed only when exactly one
        // drawdown exists.
        return ResManager.loadKDString("按还款计划情况下无法按合同还款，如果只有一个提款单，允许按合同还款。", "CfmNewBizResource_101", "tmc-cfm-common");
    }

    // 利率调整不支持异币别的提款
    @Override
    public String getDiffCurrencyLoanMsg() {
        return ResManager.loadKDString("异币别提款的合同不支持利率调整。", "CfmBondResource_218", "tmc-cfm-common");
    }

    // 按合同还款不支持异币别的提款
    @Override
    public String getDiffCurrencyRepayMsg() {
        return ResManager.loadKDString("异币别提款的合同不支持按合同还款。", "CfmBondResource_221", "tmc-cfm-common");
    }

    // 存在未审核/未确认的还本付息的付息单时，不能取消确认/反审核。
    @Override
    public String getIbUnAuditPayCorInt() {
        // %s takes the repayment bill number whose linked interest bills are still unaudited or
        // unconfirmed.
        return ResManager.loadKDString("还款单【%s】存在未审核/未确认的还本付息的付息单，请先处理后再操作。", "CfmBondResource_222", "tmc-cfm-common");
    }

    // 还款单已生成付款单或凭证时，不允许反审核。
    @Override
    public String getIbRePayBiz() {
        // Lists the positive conditions for un-auditing: no payment bill, no voucher, and no
        // merged interest bill.
        return ResManager.loadKDString("还款单没有生成付款单及凭证，且不合并生成付息单时，才允许反审核。", "CfmBondResource_223", "tmc-cfm-common");
    }

    // 还款单已生成付款单或凭证时，不允许取消确认。
    @Override
    public String getIbUnConfirmPayIntBill() {
        return ResManager.loadKDString("还款单没有生成付款单及凭证，且不合并生成付息单时，才允许取消确认。", "CfmBondResource_224", "tmc-cfm-common");
    }
}
