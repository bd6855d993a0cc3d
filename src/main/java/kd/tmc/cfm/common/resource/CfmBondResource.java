/*
 * Supplies the bond-issuance wording for the messages that AbstractBizResource declares. Each
 * getter returns the text of a validation failure, a confirmation prompt or a success notice about
 * bond issues, issuance plans, repayments, interest payments, accruals or extensions. Most texts
 * are fetched anew on every call through ResManager.loadKDString, given the Chinese default text,
 * a resource key, the project name "tmc-cfm-common" and an empty argument array. Texts with %s or
 * %1$s placeholders come back unfilled, and the caller formats them with bill numbers, row numbers
 * or dates. No fields are kept, so the getters may be called in any order and from any instance.
 */
package kd.tmc.cfm.common.resource;

import kd.bos.dataentity.resource.ResManager;

public class CfmBondResource extends AbstractBizResource{

	/**
	 * The class holds no state, so every instance returns the same texts and constructing one has
	 * no side effects.
	 */
	public CfmBondResource(){
	}	
	/**
	 * The resource key and project name tie this text to its translations, so keep the key
	 * unchanged when editing the Chinese default wording; the same pattern runs through every
	 * loadKDString call below.
	 */
	@Override
	public String getLbDrawamountCheckNull() {
		return ResManager.loadKDString("请填写发行金额。",
                "CfmBondResource_105", "tmc-cfm-common", new Object[0]);
	}
	/**
	 * Covers a plan whose remaining issuable amount is exactly zero, while
	 * getLbLessThanNotDrawAmountCheck covers a requested amount above a nonzero remainder.
	 */
	@Override
	public String getCbNotDrawamount() {
		return ResManager.loadKDString("债券发行计划可发行金额为0,不能发行。", "CfmBondResource_106",
                "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getLbLessThanNotDrawAmountCheck() {
		return ResManager.loadKDString("发行金额不能超过债券发行计划的可发行金额。", "CfmBondResource_191",
                "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getLbOngoingBillCheck() {
		return ResManager.loadKDString("存在处理中的发行单，请处理完毕后再操作。", "CfmBondResource_192",
                "tmc-cfm-common", new Object[0]);
	}
	/**
	 * Indexed placeholders let a translation reorder them: %1$s is the contract bill shown in
	 * brackets and %2$s the state of its existing extension bill, taken from the caller's first
	 * and second format arguments.
	 */
	@Override
	public String getEbContractExtended(){
		return ResManager.loadKDString("借款合同单[%1$s]存在%2$s的展期单,不能展期。", "CfmBondResource_107", "tmc-cfm-common", new Object[0]);
	}
	/**
	 * Phrased as a question, so it suits a confirmation dialog rather than a hard stop; %s
	 * receives the pending issue bill.
	 */
	@Override
	public String getEbConfirmSumbit(){
		return ResManager.loadKDString("当前合同下有待审核的债券发行单[%s]未处理，是否仍继续当前的展期操作？", "CfmBondResource_212", "tmc-cfm-common", new Object[0]);
	}
	/**
	 * Names both the repayment and the interest plans, unlike the static getEbAuditSuccess further
	 * down, which names only the interest plan.
	 */
	@Override
	public String getEbSubmitSuccess(){
		return ResManager.loadKDString("展期后，请手工维护相关的债券发行的还款和付息计划。", "CfmBondResource_109", "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getEbEntryExisunaudit(){
		return ResManager.loadKDString("展期分录中债券发行[%s]已经反审核,不能展期。", "CfmBondResource_110", "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getEbEntryExisclosed(){
		return ResManager.loadKDString("展期分录中债券发行[%s]已结清,不能展期。", "CfmBondResource_111", "tmc-cfm-common", new Object[0]);
	}
	/**
	 * States the rule an un-audit must meet: every expected repayment date in the plan
	 * must be on or before the maturity date; %s receives the issue bill.
	 */
	@Override
	public String getEbUnauditRepayPlandate(){
		return ResManager.loadKDString("反审核失败。请先调整债券发行单[%s]的还款计划,确保还款计划的预计还款日期小于等于债权发行的到期日期。", "CfmBondResource_112", "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getLbDrawamountZeroChecksum(){
		return ResManager.loadKDString("发行金额不允许为0。", "CfmBondResource_113", "tmc-cfm-common", new Object[0]);
	}
	/**
	 * For example, with a plan total of 1000 and issues of 600 and 300 already recorded, a new
	 * issue of 200 raises the sum to 1100, which breaks the rule this text states.
	 */
	@Override
	public String getLbDrawamountChecksum(){
		return ResManager.loadKDString("发行计划下所有的发行金额合计不能超过发行总额。", "CfmBondResource_114", "tmc-cfm-common", new Object[0]);
	}
	/**
	 * For an issue amount of 500, plan rows of 200 and 200 sum to 400, which breaks the equality
	 * this text requires.
	 */
	@Override
	public String getLbExdrawamountCheck(){
		return ResManager.loadKDString("预计还本金金额合计必须等于当前债券发行的发行金额。", "CfmBondResource_115", "tmc-cfm-common", new Object[0]);
	}
	/**
	 * Concerns the bill's approval state; getLbPushrepaymentbillError just after concerns the
	 * issue's business status, so both checks can apply to one repayment.
	 */
	@Override
	public String getLbLoanbillPushRepaymentbillError(){
		return ResManager.loadKDString("已审批状态的债券发行才能进行还款。", "CfmBondResource_116", "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getLbPushrepaymentbillError(){
		return ResManager.loadKDString("发行业务状态为发行中/已结清的债券发行单不能进行还款。", "CfmBondResource_117", "tmc-cfm-common", new Object[0]);
	}
	/**
	 * Interest-side counterpart of getLbLoanbillPushRepaymentbillError, with
	 * getLbLoanbillPushInterestBillError as the counterpart of the business-status text.
	 */
	@Override
	public String getLbPushInterestBillError() {
		return ResManager.loadKDString("已审批状态的债券发行才能进行付息。", "CfmBondResource_118", "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getLbLoanbillPushInterestBillError() {
		return ResManager.loadKDString("发行业务状态为发行中/已结清的债券发行单不能进行付息。", "CfmBondResource_119", "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getLbRepaymentplan_CheckError() {
		return ResManager.loadKDString("请及时维护还款计划。", "CfmBondResource_120", "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getLbRepaymentplan_OpError() {
		return ResManager.loadKDString("该还款方式不能维护还款/付息计划。", "CfmBondResource_121", "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getLbInterestcalCheck() {
		return ResManager.loadKDString("利息测算数据有变化，请在债券发行上进行刷新后查看。", "CfmBondResource_122", "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getLbSunauditContractInit() {
			return ResManager.loadKDString("初始化债券发行不能反审核。","CfmBondResource_123","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getLbSaveConfirm() {
		return ResManager.loadKDString("是否需要根据当前发行信息自动更新还款计划？", "CfmBondResource_124","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getLbSaveSucc() {
		return ResManager.loadKDString("保存成功，已自动生成还款计划。", "CfmBondResource_125","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getLbSaveTips(){
		return ResManager.loadKDString("保存成功，但当前还款计划与发行信息不一致，请及时修改。", "CfmBondResource_126","tmc-cfm-common",new Object[0]);
	}
	/**
	 * The window is open at the start and closed at the end: a date equal to the issue date fails,
	 * while one equal to the maturity date passes.
	 */
	@Override
	public String getLbSubmitRpDateError(){
		return ResManager.loadKDString("提交失败，还款计划的预计还款日期必须大于发行日期，小于等于发行的到期日期。","CfmBondResource_127","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getLbSubmitRpAmtError() {
		return ResManager.loadKDString("提交失败，还款计划的预计还本金合计必须等于当前债券发行的发行金额。","CfmBondResource_128","tmc-cfm-common",new Object[0]);
	}
	/**
	 * Only the most recent interest bill may be un-audited, so un-audits must run from the latest
	 * bill backwards.
	 */
	@Override
	public String getIbUnauditChecklast(){
		return ResManager.loadKDString("不是最后一笔付息单不允许反审核。","CfmBondResource_129","tmc-cfm-common",new Object[0]);
	}
	/**
	 * This and the next two texts reject revoke, audit and un-audit on interest bills of the
	 * repay-with-interest type, which getIbUnauditValidatorError directs to the repayment list
	 * instead.
	 */
	@Override
	public String getIbUnsumbitValidatorError(){
		return ResManager.loadKDString("还本付息类型的付息单据此处不允许撤销。","CfmBondResource_130","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbAuditVALIDATORError(){
		return ResManager.loadKDString("还本付息类型的付息单据此处不允许审核。","CfmBondResource_131","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbUnauditValidatorError(){
		return ResManager.loadKDString("还本付息类型的付息单据需在还款列表进行反审核。","CfmBondResource_132","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbSubmitOnlyoneValidator(){
		return ResManager.loadKDString("当前债券发行存在流程中的付息记录，请先处理。","CfmBondResource_133","tmc-cfm-common",new Object[0]);
	}
	/**
	 * Worded as a question, so it allows proceeding despite other saved interest bills, unlike
	 * getIbSubmitOnlyoneValidator, which blocks while one is in process.
	 */
	@Override
	public String getIbSubmitHavesaveValidator(){
		return ResManager.loadKDString("当前债券发行存在其它暂存状态的付息记录，是否继续提交当前付息单？","CfmBondResource_134","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbSavePaydateecompValidator(){
		return ResManager.loadKDString("付息日必须大于当前单据的发行日期。","CfmBondResource_135","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbSUmbitThisdatedifflastValidator(){
		return ResManager.loadKDString("付息单起息日发生了变化，请在单据页面确认后提交。","CfmBondResource_136","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbMUstinputActamt(){
		return ResManager.loadKDString("付息单中的实付利息必须大于0。","CfmBondResource_137","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbMustChooseloanno(){
		return ResManager.loadKDString("请先选择一个发行编号。","CfmBondResource_138","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbMustChooseBizDate(){
		return ResManager.loadKDString("付息日不能为空。","CfmBondResource_139","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbStartinstDateHaschange(){
		return ResManager.loadKDString("付息单的起息日已经发生了变化，请确认付息日并重新计算。","CfmBondResource_140","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbIsnotrepaymentstyle(){
		return ResManager.loadKDString("该付息单不是还本付息类型,不能联查还款单。","CfmBondResource_141","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbThoesnotrepaymentStyle(){
		return ResManager.loadKDString("没有还本付息类型的付息单,不能联查还款单。","CfmBondResource_142","tmc-cfm-common",new Object[0]);
	}
	/**
	 * The comparison includes equality, so a payment dated the same day as the previous one
	 * passes; %s receives that previous date.
	 */
	@Override
	public String getIbSaveBizdatecompValidator(){
		return ResManager.loadKDString("付息单的付息日必须大于等于上一次付息日:%s。","CfmBondResource_143","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbUnauditContractinit(){
		return ResManager.loadKDString("初始化付息单不能反审核。","CfmBondResource_144","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbExistNotauditPreinterest(){
		return ResManager.loadKDString("当前债券发行单存在暂存/已提交的利息预提单，请联系相关人员进行处理，以确保冲销应付利息的准确性。", "CfmBondResource_145","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getPbRepeatloanbillSumbit(){
		return ResManager.loadKDString("同一债券发行单下的利息/利息预提单不允许批量提交。", "CfmBondResource_146","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getRbExistSumbit(){
		return ResManager.loadKDString("当前债券发行下存在流程中的还款单记录未处理，不能提交。", "CfmBondResource_147","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getRbAmountMore(){
		return ResManager.loadKDString("还本金金额不能大于债券发行的未还本金,请修改还本金金额。", "CfmBondResource_148","tmc-cfm-common",new Object[0]);
	}
	/**
	 * A hard rule for the final repayment; getRbLastRepayInst below is the confirmable prompt for
	 * the same situation, offering to continue if the plan is ended by hand.
	 */
	@Override
	public String getRbLastPayinterest(){
		return ResManager.loadKDString("最后一笔还本必须付息,请选择还本付息。", "CfmBondResource_149","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getRbRepaydateMin(){
		return ResManager.loadKDString("还款日期必须大于当前债券发行的发行日期。", "CfmBondResource_150","tmc-cfm-common",new Object[0]);
	}
	/**
	 * Strictly after the last settlement date in %s, whereas getRbPayinterestDateMin allows a date
	 * equal to the last interest date.
	 */
	@Override
	public String getRbEndinstdateMin(){
		return ResManager.loadKDString("还款日期必须大于当前债券发行的上一结息日%s。", "CfmBondResource_151","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getRbEndinstdateMinNew(){
		return ResManager.loadKDString("还款日期之后存在付息单，不允许反审核。", "CfmBondResource_228","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getRbPayinterestDateMin(){
		return ResManager.loadKDString("还款日期必须大于等于当前债券发行的上一付息日%s。", "CfmBondResource_152","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getRbActinterestError(){
		return ResManager.loadKDString("还本付息的实际付息金额必须大于0。", "CfmBondResource_153","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getRbLoanbillNotNull(){
		return ResManager.loadKDString("请选择债券发行单。", "CfmBondResource_154","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getRbRepayamountNotNull(){
		return ResManager.loadKDString("请填写还本金金额。", "CfmBondResource_155","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getRbRepayDateNotNull(){
		return ResManager.loadKDString("还款日期不能为空。", "CfmBondResource_199","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbEndLoanNotNull(){
		return ResManager.loadKDString("发行信息不能为空。", "CfmBondResource_156","tmc-cfm-common",new Object[0]);
	}
	/**
	 * In the issue-detail texts that follow, %s receives the row number, so String.format(text, 3)
	 * names row 3 of the detail entry.
	 */
	@Override
	public String getInbReceivedateCheck(){
		return ResManager.loadKDString("发行信息明细”第%s行到账日期必须大于等于发行日期。", "CfmBondResource_157","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbExpiredateCheck(){
		return ResManager.loadKDString("发行信息明细”第%s行到期日期必须大于发行日期。", "CfmBondResource_158","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbStartdateCheck(){
		return ResManager.loadKDString("起息日期不能早于放款日期。", "CfmBondResource_213","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbCreditamountCheck(){
		return ResManager.loadKDString("发行信息明细”第%s行实际占用授信金额必须小于等于发行金额。", "CfmBondResource_159","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbcreditamountCheck(){
		return ResManager.loadKDString("发行信息明细”第%s行实际占用授信金额大于0，请指定占用的授信额度。", "CfmBondResource_160","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbRepayamountCheck(){
		return ResManager.loadKDString("发行信息明细”第%s行已还本金必须小于等于发行金额。", "CfmBondResource_161","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbRepayadateNotNull(){
		return ResManager.loadKDString("发行信息明细”第%s行已还本金大于0,还款日期不能为空。", "CfmBondResource_162","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbRepayadateCheck(){
		return ResManager.loadKDString("发行信息明细”第%s行还款日期必须大于发行日期。", "CfmBondResource_163","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbEndinstdateNotNull(){
		return ResManager.loadKDString("发行信息明细”第%s行已付利息大于0,上次结息日不能为空。", "CfmBondResource_164","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbEndinstdateCheck(){
		return ResManager.loadKDString("发行信息明细”第%s行上次结息日必须大于等于发行日期。", "CfmBondResource_165","tmc-cfm-common",new Object[0]);
	}
	/**
	 * Together with the next text this fixes an order per row: issue date on or before last
	 * settlement date, which is on or before last accrual settlement date.
	 */
	@Override
	public String getInbEndpreinstdateCheck(){
		return ResManager.loadKDString("发行信息明细”第%s行上次预提结息日必须大于等于上次结息日。", "CfmBondResource_166","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbEndpreinstdateLdcheck(){
		return ResManager.loadKDString("发行信息明细”第%s行上次预提结息日必须大于等于发行日期。", "CfmBondResource_167","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbLoanexpiredateNotnull(){
		return ResManager.loadKDString("发行信息明细”第%s行展期后到期日期不能为空。", "CfmBondResource_168","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbLoanexpiredateCheck(){
		return ResManager.loadKDString("发行信息明细”第%s行展期后到期日期必须大于等于到期日期。", "CfmBondResource_169","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbRepaysubentryNotnull(){
		return ResManager.loadKDString("请填写“发行信息明细”第%s行“还款计划”。", "CfmBondResource_170","tmc-cfm-common",new Object[0]);
	}
	/**
	 * %1$s takes the detail row and %2$s the repayment-plan row, so String.format(text, 2, 4)
	 * points at plan row 4 under detail row 2.
	 */
	@Override
	public String getInbExrepaymentdateNotnull(){
		return ResManager.loadKDString("“发行信息明细”第%1$s行,“还款计划”第%2$s行预计还款日期不能为空。", "CfmBondResource_171","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbExdrawamountNotnull(){
		return ResManager.loadKDString("“发行信息明细”第%1$s行,“还款计划”第%2$s行预计还本金不能为空。", "CfmBondResource_172","tmc-cfm-common",new Object[0]);
	}
	/**
	 * Four indexed placeholders in order: detail row, plan row, issue date, maturity date; the
	 * date must be strictly after the issue date and at most the maturity date.
	 */
	@Override
	public String getInbExrepaymentdateCheck(){
		return ResManager.loadKDString("“发行信息明细”第%1$s行,“还款计划”第%2$s行预计还款日期必须大于发行日期%3$s,小于等于到期日期%4$s。", "CfmBondResource_173","tmc-cfm-common",new Object[0]);
	}
	/**
	 * Requires plan dates to rise strictly row by row, so two plan rows on the same date fail
	 * here.
	 */
	@Override
	public String getInbExrepaymentdateMax(){
		return ResManager.loadKDString("“发行信息明细”第%1$s行,“还款计划”第%2$s行预计还款日期必须大于上一行预计还款日期%3$s。", "CfmBondResource_174","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbExdrawamountCheck(){
		return ResManager.loadKDString("“发行信息明细”第%s行,“还款计划”预计还本金合计必须等于发行金额。", "CfmBondResource_175","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getInbLoadacctbankCheck(){
		return ResManager.loadKDString("“发行信息明细”第%s行发行银行账号不包含发行币别。", "CfmBondResource_176","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getRbRepaydateCompPlan(){
		return ResManager.loadKDString("提交成功！实际还款与还款计划不一致，请及时更新还款计划，以便系统进行准确预警。", "CfmBondResource_177","tmc-cfm-common",new Object[0]);
	}
	/**
	 * Each call builds a new CfmNewBizResource and returns its text, so the wording comes from
	 * that class; getEbEntryUnauditUse, getEbEntryExisunconfirm and getEbEntryUnConfirmUse
	 * delegate the same way.
	 */
	@Override
	public String exrRateAdjustDateRangeCtl() {
		return new CfmNewBizResource().exrRateAdjustDateRangeCtl();
	}
	@Override
	public String getEbEntryUnauditUse(){
		return new CfmNewBizResource().getEbEntryUnauditUse();
	}
	@Override
	public String getCbUnauditLoanDrawType(){
		return ResManager.loadKDString("发行业务状态必须为已发行才能反审核。", "CfmBondResource_178","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbConfirmVALIDATORError(){
		return ResManager.loadKDString("还本付息类型的付息单据此处不允许确认。", "CfmBondResource_179","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getIbUnConfirmValidatorError(){
		return ResManager.loadKDString("还本付息类型的付息单据此处不允许取消确认。", "CfmBondResource_180","tmc-cfm-common",new Object[0]);
	}
	/**
	 * Confirm-side counterpart of getIbUnauditChecklast: cancelling confirmation is also limited
	 * to the latest interest bill.
	 */
	@Override
	public String getIbUnConfirmChecklast(){
		return ResManager.loadKDString("不是最后一笔付息单不允许取消确认。","CfmBondResource_181","tmc-cfm-common",new Object[0]);
	}
	@Override
	public String getEbEntryExisunconfirm(){
		return new CfmNewBizResource().getEbEntryExisunconfirm();
	}
	@Override
	public String getEbEntryUnConfirmUse(){
		return new CfmNewBizResource().getEbEntryUnConfirmUse();
	}
	@Override
	public String getEbUnConfirmRepayPlandate(){
		return ResManager.loadKDString("取消确认失败。请先调整债券发行[%s]的还款计划,确保还款计划的预计还款日期小于等于债券发行的到期日期。", "CfmBondResource_182", "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getAdjustOpVolidError(){
		return ResManager.loadKDString("非已结清的发行记录，才能进行利率重置操作。", "CfmBondResource_183", "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getCbOnlyOnceLoan(){
		return ResManager.loadKDString("发行方式为一次性,不能多次发行。","CfmBondResource_184", "tmc-cfm-common", new Object[0]);
	}
	@Override
	public String getLbCurrencyNotNull(){
		return ResManager.loadKDString("发行币别不能为空。 ","CfmBondResource_185", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String getValidContractIsNotNull(){
		return ResManager.loadKDString("发行计划编码不能为空。 ","CfmBondResource_186", "tmc-cfm-common", new Object[0]);
	}

	/**
	 * With the next two texts this bounds an issue's dates: the issue date lies within the plan's
	 * start and end dates and does not exceed the issue's own maturity.
	 */
	@Override
	public String getStartDateAfterEndDate(){
		return ResManager.loadKDString("发行日期不能大于到期日期。", "CfmBondResource_102", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String getLoanDateBeforeStartDate(){
		return ResManager.loadKDString("发行日期不能小于债券发行计划的发行日期。", "CfmBondResource_200", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String getLoanDateAfterEndDate(){
		return ResManager.loadKDString("发行日期不能大于债券发行计划的结束日期。", "CfmBondResource_103", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String getLoanRateNotNull(){
		return ResManager.loadKDString("固定息票率（%）不能为空。 ","CfmBondResource_187", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String getRepaydateCompare(){
		return ResManager.loadKDString("还款日期必须大于或等于上一次的还款日期[%s]。", "CfmBondResource_188", "tmc-cfm-common", new Object[0]);
	}

	/**
	 * %S is the upper-case conversion, so String.format renders the supplied start date in upper
	 * case.
	 */
	@Override
	public String getStartinterestDate(){
		return ResManager.loadKDString("还款日期小于或等于债券发行的起息日期[%S],利息测算暂无数据。",
                "CfmBondResource_104", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String getRbExistNotConfirm(){
		return ResManager.loadKDString("当前债券发行下存在未确认的还款单记录未处理，不能保存。", "CfmBondResource_189", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String getLoanEntryDrawAmtIsNotNull(){
		return ResManager.loadKDString("第【%s】行发行信息,发行金额不能为空。", "CfmBondResource_190", "tmc-cfm-common", new Object[0]);
	}

	/**
	 * Repayment, interest payment and accrual each come as a pair: one text for the audited state
	 * with business status, and one for confirmation.
	 */
	@Override
	public String getLoanStatus(){
		return ResManager.loadKDString("单据状态为已审核、业务状态为已发行或已部分还款的债券发行才能进行还款。", "CfmBondResource_193", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String getLoanConfirmStatus(){
		return ResManager.loadKDString("已确认的债券发行才能进行还款。", "CfmBondResource_194", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String getLoanInterestStatus(){
		return ResManager.loadKDString("单据状态为已审核、业务状态为已提款或已部分还款的债券发行才能进行付息。", "CfmBondResource_195", "tmc-cfm-common", new Object[0]);
	}
	
	@Override
	public String getLoanInterestConfirmStatus() {
		return ResManager.loadKDString("已确认的债券发行才能进行付息。", "CfmBondResource_196", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String getLoanPreInterestStatus() {
		return ResManager.loadKDString("单据状态为已审核、业务状态为已提款或已部分还款的债券发行才能进行预提。", "CfmBondResource_197", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String getLoanPreInterestConfirmStatus() {
		return ResManager.loadKDString("已确认的债券发行才能进行预提。", "CfmBondResource_198", "tmc-cfm-common", new Object[0]);
	}

	/**
	 * In the next four texts %s receives the offending bill or bills, so callers can list the plan
	 * or the in-transit issue, repayment and interest bills that block the operation.
	 */
	@Override
	public String checkContractBillsConfirmStatus(){
		return ResManager.loadKDString("单据:%s,发行状态不是执行中,已登记,不能进行此操作。", "CfmBondResource_201", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String checkLoanBillsConfirmStatus(){
		return ResManager.loadKDString("还有在途的债券发行单:%s,不能进行此操作。", "CfmBondResource_202", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String checkRepayBillsConfirmStatus(){
		return ResManager.loadKDString("还有在途的债券还款单:%s,不能进行此操作。", "CfmBondResource_203", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String checkInstBillsConfirmStatus(){
		return ResManager.loadKDString("还有在途的债券付息单:%s,不能进行此操作。", "CfmBondResource_204", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String checkIsHandEndContract(){
		return ResManager.loadKDString("单据:%s,不是手工结束计划,不能进行此操作。", "CfmBondResource_205", "tmc-cfm-common", new Object[0]);
	}

	/**
	 * Points the user to reactivating a plan that was ended by hand and so became settled;
	 * checkIsHandEndContract covers the opposite case, a plan not ended by hand.
	 */
	@Override
	public String getIbUnOpContractByHandEnd(){
		return ResManager.loadKDString("计划单:%s 已经手工结束变成已结清,请先激活该计划单。", "CfmBondResource_206", "tmc-cfm-common", new Object[0]);
	}

	@Override
	public String getRbLastRepayInst(){
		return ResManager.loadKDString("最后一笔还款没有选付息，如果后续不再需要计息,需要手工结束计划，请问是否继续。", "CfmBondResource_214", "tmc-cfm-common", new Object[0]);
	}
	
	@Override
	public String getLoanStatusNotClose() {
		return ResManager.loadKDString("债券发行计划状态为已结清,不能进行此操作。", "CfmBondResource_207", "tmc-cfm-common", new Object[0]);
	}
	
	@Override
	public String getCbContractStatusIngError() {
		return ResManager.loadKDString("只有发行计划状态为执行中的发行计划单允许执行该操作。", "CfmBondResource_215", "tmc-cfm-common", new Object[0]);
	}
	/**
	 * A fixed coupon rate of zero leaves nothing to adjust, so this text serves as the rejection
	 * for that case.
	 */
	@Override
	public String checkContractLoanRate() {
		
		return ResManager.loadKDString("固定息票率为0，无法调整。", "CfmBondResource_216", "tmc-cfm-common", new Object[0]);
	}
	
	@Override
	public String getHaveRateAdjustBillCannotDO() {
		return ResManager.loadKDString("该债券发行有利率调整记录,不能反审核,请先反审核利率调整单。", "CfmBondResource_217", "tmc-cfm-common", new Object[0]);
	}
	
	/**
	 * Being static, this cannot override a base-class getter and is called on the class itself; it
	 * mentions only the interest plan, unlike getEbSubmitSuccess.
	 */
	public static String getEbAuditSuccess(){
		return ResManager.loadKDString("展期后，请手工维护相关的债券发行的付息计划。", "CfmBondResource_208", "tmc-cfm-common", new Object[0]);
	}
	
	/**
	 * Static sibling of getEbDqUnAuditSuccess; this one asks for the interest plan only, while
	 * that one asks for both repayment and interest plans.
	 */
	public static String getEbBqUnAuditSuccess(){
		return ResManager.loadKDString("展期反审核后，请手工维护相关的债券发行的付息计划。", "CfmBondResource_209", "tmc-cfm-common", new Object[0]);
	}
	
	public static String getEbDqUnAuditSuccess(){
		return ResManager.loadKDString("展期反审核后，请手工维护相关的债券发行的还款和付息计划。", "CfmBondResource_210", "tmc-cfm-common", new Object[0]);
	}
	
	/**
	 * Repaying by plan is refused when repayment follows the repayment plan, except when the plan
	 * holds a single issue bill.
	 */
	@Override
	public String getrepayByPlanLoansCheck(){
		return ResManager.loadKDString("按还款计划情况下无法按发行计划还款，如果只有一个发行单，允许按发行计划还款。", "CfmBondResource_211", "tmc-cfm-common", new Object[0]);
	}
	
	/**
	 * The key carries the AbstractBizResource prefix, so its translations are looked up under that
	 * entry rather than a CfmBondResource one.
	 */
	@Override
	public String getLoansEntrysNotNull(){
		return ResManager.loadKDString("最少有一条发行单分录。", "AbstractBizResource_203", "tmc-cfm-common",
				new Object[0]);
	}
	
	/**
	 * Plans whose issues differ in currency are excluded from rate adjustment here and from
	 * repayment by plan in getDiffCurrencyRepayMsg.
	 */
	@Override
	public String getDiffCurrencyLoanMsg(){
		return ResManager.loadKDString("异币别发行的发行计划不支持利率调整。", "CfmBondResource_219", "tmc-cfm-common",
				new Object[0]);
	}
	
	@Override
	public String getDiffCurrencyRepayMsg(){
		return ResManager.loadKDString("异币别发行的发行计划不支持按计划还款。", "CfmBondResource_222", "tmc-cfm-common",
				new Object[0]);
	}
	/**
	 * %s receives the repayment bill whose linked repay-with-interest interest bill is still
	 * unaudited or unconfirmed.
	 */
	@Override
	public String getIbUnAuditPayCorInt(){
		return ResManager.loadKDString("还款单【%s】存在未审核/未确认的还本付息的付息单，请先处理后再操作。",
				"CfmBondResource_224", "tmc-cfm-common",
				new Object[0]);
	}
	
	/**
	 * Both conditions must hold: no payment bill or voucher generated, and no merged interest
	 * bill; getIbUnConfirmPayIntBill applies the same pair to cancelling confirmation.
	 */
	@Override
	public String getIbRePayBiz(){
		return ResManager.loadKDString("还款单没有生成付款单及凭证，且不合并生成付息单时，才允许反审核。",
				"CfmBondResource_225", "tmc-cfm-common",
				new Object[0]);
	}
	
	@Override
	public String getIbUnConfirmPayIntBill(){
		return ResManager.loadKDString("还款单没有生成付款单及凭证，且不合并生成付息单时，才允许取消确认。",
				"CfmBondResource_226", "tmc-cfm-common",
				new Object[0]);
	}
	
	/**
	 * Uses keys with the CfmNewBizResource prefix, so these bond texts share translation entries
	 * under that name; the next getter does the same.
	 */
	@Override
	public String getPIbSubmitOnlyoneValidator(){
		return ResManager.loadKDString("当前债券发行单存在流程中的利息/利息预提记录，请先处理。",
				"CfmNewBizResource_58", "tmc-cfm-common",
				new Object[0]);
	}

	@Override
	public String getPIbSubmitHavesaveValidator(){
		return ResManager.loadKDString("当前债券发行单存在其它暂存状态的利息/利息预提记录，是否继续提交当前利息预提单?",
				"CfmNewBizResource_59", "tmc-cfm-common",
				new Object[0]);
	}
}
