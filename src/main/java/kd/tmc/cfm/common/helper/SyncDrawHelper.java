/*
 * Generates a drawdown bill from a loan contract, or an issuance bill from a bond plan, and then
 * submits and audits that bill in the same call. Each path first checks whether a target bill
 * already exists. If none exists, it pushes one and copies the sync-draw fields, credit-use data
 * and guarantee-use data from the source onto the pushed bill. It then runs submit and audit with
 * the issyncdraw and WF option variables set, and logs and rethrows any failure. The contract path
 * and the bond path share setLoanBillGuaranteeUse but handle credit use differently. The other
 * public methods undo the work afterwards: they unsubmit or unaudit and delete the generated bill,
 * or unaudit and then resubmit or delete the source document.
 */
package kd.tmc.cfm.common.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.DB;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.coderule.CodeRuleServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.tmc.cfm.common.enums.CfmEntityEnum;
import kd.tmc.cfm.common.enums.DataSourceEnum;
import kd.tmc.cfm.common.enums.LoanTypeEnum;
import kd.tmc.fbp.common.constant.Constants;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.helper.CreditLimitServiceHelper;
import kd.tmc.fbp.common.helper.TmcBotpHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

public class SyncDrawHelper {
	private static final Log logger = LogFactory.getLog(SyncDrawHelper.class);
	/**
	 * Fields read from gm_guaranteeuse, joined with commas both by the query in
	 * setLoanBillGuaranteeUse and by the load in unauditBondBillPlanGuaUse; the dotted entries
	 * read properties of the referenced guarantee contract.
	 */
	private static final String[] GUARANTEE_USE_PROPS = {"id", "gcomment", "gcontract", "gamount",
			"gcontract.amount", "gcontract.currency", "gratio", "gexchrate", "billstatus"};

	/**
	 * Option variable name set to "true" on the submit and audit of every generated bill; it is
	 * public, so other code can read the same key.
	 */
	public static final String ISSYNCDRAW = "issyncdraw";

	/**
	 * 单据同步提款
	 * @param loancontract 来源贷款合同
	 */
	public static void handleSyncDraw(DynamicObject loancontract) {
		// Passes isConfirm false, so the entity pair comes straight from the contract's own entity
		// name.
		handleSyncDraw(loancontract, false);
	}

	/**
	 * 单据同步提款
	 * @param loancontract 来源贷款合同
	 * @param isConfirm 是否为确认
	 */
	public static void handleSyncDraw(DynamicObject loancontract, boolean isConfirm) {
		// 1.单据转换
		// 1.0 源单的实体名称和目标单的实体名称获取
		String contractEntityName = loancontract.getDataEntityType().getName();
		// Element 0 is the entity the contract is reloaded as, and element 1 is the bill entity to
		// generate; getEntityNames holds the mapping.
		String[] entityNames = getEntityNames(contractEntityName,isConfirm);
		String originEntityName = entityNames[0];
		String mappedEntityName = entityNames[1];
		// 1.1 校验是否已下推生成过，若有则不继续生成
		loancontract = TmcDataServiceHelper.loadSingle(loancontract.getLong("id"), originEntityName);
		DynamicObject loanbill = TmcBotpHelper.getTargetBill(originEntityName,loancontract.getLong("id"), mappedEntityName);
		// An existing target bill makes the whole call a no-op, so repeated calls for one contract
		// produce only one drawdown bill.
		if (EmptyUtil.isNoEmpty(loanbill)) {
			return;
		}
		// 1.2 下推生成提款单
		DynamicObject[] loanbills = TmcBotpHelper.push(loancontract, mappedEntityName);
		// Only the first pushed bill is used; because loanbill and loanbills[0] are the same
		// object, the field changes made below are included in the submit of the whole array.
		loanbill = loanbills[0];
		// 1.3 反向取值
		setLoanBillSyncDrawField(loancontract, loanbill);
		// The bill's credit limit is taken from the contract's synccreditlimit; the same field
		// gates the credit-use transfer below.
		loanbill.set("creditlimit", loancontract.get("synccreditlimit"));

		// Picks the source type under which the contract's credit-use record was stored: invest
		// datasource gives cim_invest_contract, ifm gives ifm_loancontractbill, and anything else
		// keeps cfm_loancontractbill.
		String creditUseSourceType = "cfm_loancontractbill";
		if (DataSourceEnum.isInvest(loancontract.getString("datasource"))) {
			creditUseSourceType = "cim_invest_contract";
		} else if (DataSourceEnum.isIfm(loancontract.getString("datasource"))) {
			creditUseSourceType = "ifm_loancontractbill";
		}
		Long contractCreditUseId = null;
		DynamicObject loancontractCreditUse = getCreditUseBill(loancontract.getLong("id"), creditUseSourceType);
		// Credit use moves to the bill only when the contract has a credit-use record and a
		// synccreditlimit; otherwise contractCreditUseId stays null and deleteContractGuaUse is
		// skipped after audit.
		if (EmptyUtil.isNoEmpty(loancontractCreditUse) && EmptyUtil.isNoEmpty(loancontract.getDynamicObject("synccreditlimit"))) {
			saveCreditUse(loancontract, loanbill, loancontractCreditUse);
			// Holds the id of the contract's credit-use record, not of the clone saved for the
			// bill; it is used only as a non-empty flag.
			contractCreditUseId = loancontractCreditUse.getLong("id");
		}

		// 担保占用信息处理
		setLoanBillGuaranteeUse(loancontract, loanbill);

		// 1.4 提款单提交动作
		OperateOption option = OperateOption.create();
		option.setVariableValue(ISSYNCDRAW, Boolean.TRUE.toString());
		// Both variables apply to submit and audit alike, since the same option object is passed
		// to both operations.
		option.setVariableValue("WF", "TRUE");
		String entityName = loanbills[0].getDataEntityType().getName();
		OperationResult submitResult = null;
		try {
			submitResult = TmcOperateServiceHelper.execOperate("submit", entityName, loanbills, option);
			if (EmptyUtil.isEmpty(submitResult.getSuccessPkIds())) {
				// An empty success-id set means the submit failed; the first message of the first
				// validation error becomes the exception text.
				throw new KDBizException(String.join(";", submitResult.getValidateResult().getValidateErrors().get(0).getAllErrorInfo().get(0).getMessage()));
			}
			logger.info("提款单提交成功后的提款单号：{}", loanbills[0].getString("billno"));
			// 1.5 提款单审核动作
			Object loanBillId = submitResult.getSuccessPkIds().toArray()[0];
			OperationResult auditResult = TmcOperateServiceHelper.execOperate("audit", entityName, new Object[]{loanBillId}, option);
			if (EmptyUtil.isEmpty(auditResult.getSuccessPkIds())) {
				throw new KDBizException(String.join(";", auditResult.getValidateResult().getValidateErrors().get(0).getAllErrorInfo().get(0).getMessage()));
			}
			// Reached only after a successful audit, and only when credit use was transferred
			// above.
			if (EmptyUtil.isNoEmpty(contractCreditUseId)) {
				// 提款单使用了授信，需要扣减掉合同担保占用
				deleteContractGuaUse(loancontract.getLong("id"), (Long) loanBillId);
			}
		} catch (Exception e) {
			logger.error("同步提款出现异常：", e);
			// Rethrowing the original exception means a failed submit or audit is never swallowed;
			// the caller receives it after it is logged.
			throw e;
		}
	}

	/**
	 * In normal mode, ifm_loancontractbill maps to the ifm_loanbill pair and cim_invest_contract
	 * maps to the cim_invest_loanbill pair. In confirm mode the pairs are swapped:
	 * cim_invest_contract reloads as cfm_loancontractbill and pushes cfm_loanbill, while
	 * cfm_loancontractbill reloads as cim_invest_contract and pushes cim_invest_loanbill. Any
	 * other name falls back to cfm_loancontractbill and cfm_loanbill in both modes.
	 */
	private static String[] getEntityNames(String contractEntityName,boolean isConfirm) {
		String originEntityName = "cfm_loancontractbill";
		String mappedEntityName = "cfm_loanbill";

		if (!isConfirm) {
			if ("ifm_loancontractbill".equals(contractEntityName)) {
				originEntityName = "ifm_loancontractbill";
				mappedEntityName = "ifm_loanbill";
			}else if("cim_invest_contract".equals(contractEntityName)){
				originEntityName= "cim_invest_contract";
				mappedEntityName="cim_invest_loanbill";
			}
		}else{
			if("cim_invest_contract".equals(contractEntityName)){
				originEntityName= "cfm_loancontractbill";
				mappedEntityName="cfm_loanbill";
			}else if ("cfm_loancontractbill".equals(contractEntityName)){
				originEntityName="cim_invest_contract";
				mappedEntityName="cim_invest_loanbill";
			}
		}

		return new String[]{originEntityName, mappedEntityName};
	}

	/**
	 * 发债计划单据同步提款
	 * @param bondPlan 来源发债计划
	 */
	public static void handleSyncDrawForBond(DynamicObject bondPlan) {
		// 1.单据转换
		bondPlan = TmcDataServiceHelper.loadSingle(bondPlan.getLong("id"), "cfm_loancontract_bo");
		// The lookup uses the name of the reloaded cfm_loancontract_bo entity, so a plan with an
		// issuance bill already generated returns without changes.
		DynamicObject bondbill = TmcBotpHelper.getTargetBill(bondPlan.getDataEntityType().getName(), bondPlan.getLong("id"),
				"cfm_loanbill_bond");
		if (EmptyUtil.isNoEmpty(bondbill)) {
			return;
		}
		DynamicObject[] bondbills = TmcBotpHelper.push(bondPlan, "cfm_loanbill_bond");
		bondbill = bondbills[0];
		// Keeps a bill number set by the push; when the number is empty, it is generated from the
		// cfm_loanbill code rule with the bond bill as data, and the log shows which path applied.
		if (EmptyUtil.isNoEmpty(bondbill.getString("billno"))) {
			logger.info("BOTP下推生成的发债单号：{}", bondbill.getString("billno"));
		} else {
			String loanbillNo = CodeRuleServiceHelper.getNumber("cfm_loanbill", bondbill, null);
			bondbill.set("billno", loanbillNo);
			logger.info("CodeRuleService生成的发债单号：{}", loanbillNo);
		}

		// 2.字段转换
		// 2.1 计划保存字段 => 发债单保存字段
		setBondSyncDrawField(bondPlan, bondbill);

		// 担保占用信息处理
		setLoanBillGuaranteeUse(bondPlan, bondbill);

		// 2.2 授信占用
		DynamicObjectCollection bondPlanInvEntrys = bondPlan.getDynamicObjectCollection("investor_entry");
		// Plans with no investor entries skip credit-use handling entirely.
		if (EmptyUtil.isNoEmpty(bondPlanInvEntrys)) {
			saveBondCreditUse(bondPlan, bondbill, bondPlanInvEntrys);
		}

		// 3.操作码处理
		OperateOption option = OperateOption.create();
		option.setVariableValue("WF", "TRUE");
		option.setVariableValue(ISSYNCDRAW, Boolean.TRUE.toString());
		String entityName = bondbills[0].getDataEntityType().getName();
		OperationResult submitResult = null;
		try {
			submitResult = TmcOperateServiceHelper.execOperate("submit", entityName, bondbills, option, false);
			if (EmptyUtil.isEmpty(submitResult.getSuccessPkIds())) {
				throw new KDBizException(String.join(";", submitResult.getValidateResult().getValidateErrors().get(0).getAllErrorInfo().get(0).getMessage()));
			}
			Object loanBillId = submitResult.getSuccessPkIds().toArray()[0];
			OperationResult auditResult = TmcOperateServiceHelper.execOperate("audit", entityName, new Object[]{loanBillId}, option, false);
			if (EmptyUtil.isEmpty(auditResult.getSuccessPkIds())) {
				throw new KDBizException(String.join(";", auditResult.getValidateResult().getValidateErrors().get(0).getAllErrorInfo().get(0).getMessage()));
			}

			// 发债单审核后，将计划上的担保占用单置为保存状态
			unauditBondBillPlanGuaUse(bondPlan);
		} catch (Exception e) {
			logger.error("同步发行出现异常：", e);
			throw e;
		}
	}


	// 将发债计划的担保占用单置为保存状态
	private static void unauditBondBillPlanGuaUse(DynamicObject bondPlan) {
		// Selects every guarantee-use record whose source is the plan; when there are none,
		// nothing is saved.
		QFilter idFilter = new QFilter("gsrcbillid", "=", bondPlan.getPkValue());
		DynamicObject[] gcBills = TmcDataServiceHelper.load("gm_guaranteeuse",String.join(",", GUARANTEE_USE_PROPS),new QFilter[]{idFilter});
		if (EmptyUtil.isEmpty(gcBills)) {
			return;
		}
		for (DynamicObject gcBill : gcBills) {
			// Every matching record is set to save status and then written back in a single save
			// call.
			gcBill.set("billstatus", BillStatusEnum.SAVE.getValue());
		}
		TmcDataServiceHelper.save(gcBills);
	}

	// 释放发债计划的授信占用，并为发债单生成授信占用
	private static void saveBondCreditUse(DynamicObject bondPlan, DynamicObject bondbill, DynamicObjectCollection bondPlanInvEntrys) {
		DynamicObjectCollection bondBillInvEntrys = bondbill.getDynamicObjectCollection("investor_entry");
		// Keyed by investor id; if two bill entries share an investor id, the later entry replaces
		// the earlier one.
		Map<Long, DynamicObject> bondBillInvMap = new HashMap<>(bondBillInvEntrys.size());
		for (DynamicObject bondBillInvEntry : bondBillInvEntrys) {
			bondBillInvMap.put(bondBillInvEntry.getLong("e_investorid"), bondBillInvEntry);
		}
		// The plan's credit limit is cancelled once, at the first entry that carries a credit
		// limit; break prevents repeated cancels, and plans with no such entry keep their credit
		// use.
		for (DynamicObject bondPlanInvEntry : bondPlanInvEntrys) {
			if (EmptyUtil.isNoEmpty(bondPlanInvEntry.get("e_creditlimit_inv"))) {
				CreditLimitServiceHelper.cancelCreditLimit(bondPlan, null, true);
				break;
			}
		}
		// One id is reserved per plan entry, but only entries with a credit limit consume one, in
		// order. For example, 3 entries of which 2 carry a limit reserve 3 ids and use the first
		// 2.
		long[] entryIds = DB.genLongIds("cfm_loanbill_bond.investor_entry", bondPlanInvEntrys.size());
		int entryCnt = 0;
		for (DynamicObject bondPlanInvEntry : bondPlanInvEntrys) {
			if (EmptyUtil.isNoEmpty(bondPlanInvEntry.get("e_creditlimit_inv"))) {
				// Precondition: every plan entry with a credit limit has a bill entry with the
				// same e_investorid; otherwise get returns null and the next line fails.
				DynamicObject bondBillInvEntry = bondBillInvMap.get(bondPlanInvEntry.getLong("e_investorid"));
				// The fresh entry id is what the new credit-use record stores as
				// sourcebillentryid, linking the record to this investor row.
				bondBillInvEntry.set("id", entryIds[entryCnt++]);
				// Finds the credit-use record saved for this plan entry under source type
				// cfm_loancontract_bo.
				DynamicObject loancontractCreditUse = getBondCreditUseBill(bondPlan.getLong("id"), "cfm_loancontract_bo", bondPlanInvEntry.getLong("id"));
				saveBondCreditUse(bondPlan, bondbill, loancontractCreditUse, bondPlanInvEntry, bondBillInvEntry);
			}
		}
	}

	/**
	 * Returns the cached credit-use record matching both the source bill id and the source type,
	 * or an empty result when none matches.
	 */
	private static DynamicObject getCreditUseBill(Long sourcebillId, String billType) {
		return TmcDataServiceHelper.loadSingleFromCache("cfm_credituse",
				new QFilter[]{new QFilter("sourcebillid", "=", sourcebillId), new QFilter("sourcetype", "=", billType)});
	}

	// 查询分录对应的授信占用单
	private static DynamicObject getBondCreditUseBill(Long sourcebillId, String billType, Long entryId) {
		return TmcDataServiceHelper.loadSingleFromCache("cfm_credituse",
				new QFilter[]{new QFilter("sourcebillid", "=", sourcebillId),
				new QFilter("sourcebillentryid", "=", entryId), new QFilter("sourcetype", "=", billType)});
	}

	/**
	 * Clones the contract's credit-use record and points the clone at the loan bill. The ifm
	 * datasource gives ifm_loanbill, and every other datasource, invest included, gives
	 * cfm_loanbill. Both sourcebillid and sourcebillentryid are set to the bill id.
	 */
	private static void saveCreditUse(DynamicObject loancontract, DynamicObject loanbill, DynamicObject contractCreditUse) {

		// Only the clone is changed and saved; the contract's own credit-use record is not touched
		// here.
		DynamicObject loanCreditUse = TmcDataServiceHelper.clone(contractCreditUse);
		if (DataSourceEnum.isIfm(loancontract.getString("datasource"))) {
			loanCreditUse.set("sourcetype", "ifm_loanbill");
			loanCreditUse.set("sourcename", CfmEntityEnum.getName(CfmEntityEnum.IFM_LOANBILL.getValue()));
		} else {
			loanCreditUse.set("sourcetype", "cfm_loanbill");
			loanCreditUse.set("sourcename", CfmEntityEnum.getName(CfmEntityEnum.LOANBILL.getValue()));
		}
		loanCreditUse.set("sourcebillid", loanbill.getLong("id"));
		loanCreditUse.set("sourcebillno", loanbill.getString("billno"));
		loanCreditUse.set("sourcebillentryid", loanbill.getLong("id"));
		TmcDataServiceHelper.save(new DynamicObject[]{loanCreditUse});

	}

	/**
	 * Builds a new credit-use record for one investor row. Amounts, ratios, limit and variety come
	 * from the plan's record, while dates, org, business currency and creator come from the bond
	 * bill. returnamt starts at zero, and the plan's record is set to save status and saved
	 * together with the new one in one call.
	 */
	private static void saveBondCreditUse(DynamicObject bondPlan, DynamicObject bondBill, DynamicObject contractCreditUse, DynamicObject bondPlanEntry, DynamicObject bondBillEntry) {
		DynamicObject creditUseBill = BusinessDataServiceHelper.newDynamicObject("cfm_credituse");
		creditUseBill.set("sourcetype", "cfm_loanbill_bond");
		creditUseBill.set("sourcename", CfmEntityEnum.getName(CfmEntityEnum.LOANBILL_BOND.getValue()));
		creditUseBill.set("sourcebillid", bondBill.getLong("id"));
		creditUseBill.set("billstatus", BillStatusEnum.SAVE.getValue());
		creditUseBill.set("sourcebillno", bondBill.getString("billno"));
		creditUseBill.set("currency", contractCreditUse.getDynamicObject("currency"));
		// Precondition: the bond bill has org and creator set, and the plan's record has a
		// creditlimit; each is read through getLong on the referenced object.
		creditUseBill.set("org", bondBill.getDynamicObject("org").getLong("id"));
		creditUseBill.set("creditlimit", contractCreditUse.getDynamicObject("creditlimit").getLong("id"));
		creditUseBill.set("sourcebillentryid", bondBillEntry.getLong("id"));
		creditUseBill.set("creditvariety", contractCreditUse.getString("creditvariety"));
		creditUseBill.set("startdate", bondBill.getDate("startintdate"));
		creditUseBill.set("enddate", bondBill.getDate("expiredate"));
		creditUseBill.set("amount", contractCreditUse.getBigDecimal("amount"));
		creditUseBill.set("realamt", contractCreditUse.getBigDecimal("realamt"));
		creditUseBill.set("preamount", contractCreditUse.getBigDecimal("preamount"));
		creditUseBill.set("returnamt", BigDecimal.ZERO);
		creditUseBill.set("ctrltype", contractCreditUse.getString("ctrltype"));
		creditUseBill.set("bizcurrency", bondBill.getDynamicObject("currency"));
		creditUseBill.set("bizcreditamount", contractCreditUse.getBigDecimal("bizcreditamount"));
		creditUseBill.set("creditratio", contractCreditUse.getBigDecimal("creditratio"));
		creditUseBill.set("creditrate", contractCreditUse.getBigDecimal("creditrate"));
		creditUseBill.set("createtime", new Date());
		creditUseBill.set("creator", bondBill.getDynamicObject("creator").getLong("id"));
		creditUseBill.set("totalamt", contractCreditUse.getBigDecimal("totalamt"));
		creditUseBill.set("avaramt", contractCreditUse.getBigDecimal("avaramt"));
		DynamicObject creditTypeDO = contractCreditUse.getDynamicObject("credittype");
		// credittype is optional and is copied only when the plan's record has one.
		if (EmptyUtil.isNoEmpty(creditTypeDO)) {
			creditUseBill.set("credittype", creditTypeDO.getLong("id"));
		}

		contractCreditUse.set("billstatus", BillStatusEnum.SAVE.getValue());
		TmcDataServiceHelper.save(new DynamicObject[]{creditUseBill, contractCreditUse});
	}

	/**
	 * Splits the bill's drawamount across the contract's guarantee-use records by gratio. Example
	 * with drawamount 1000.00, precision 2 and ratios 33.33, 33.33, 33.34 (total 100): the first
	 * two get 333.30 each and the last gets 1000 − 666.60 = 333.40. When ratios do not total 100,
	 * for example 30 and 20, every row uses its ratio: 300.00 and 200.00.
	 */
	private static void setLoanBillGuaranteeUse(DynamicObject loancontract, DynamicObject loanbill){
		QFilter idFilter = new QFilter("gsrcbillid", "=", loancontract.getPkValue());
		DynamicObjectCollection gcBills = QueryServiceHelper.query("gm_guaranteeuse",
				String.join(",", GUARANTEE_USE_PROPS), new QFilter[]{idFilter}, "id");
		if (EmptyUtil.isEmpty(gcBills)) {
			return;
		}
		//获取担保占用信息总比例
		BigDecimal ratioTotal = BigDecimal.ZERO;
		for (DynamicObject gcBill : gcBills) {
			ratioTotal = ratioTotal.add(gcBill.getBigDecimal("gratio"));
		}
		BigDecimal bizAmt = loanbill.getBigDecimal("drawamount");
		DynamicObject currency = loanbill.getDynamicObject("currency");
		// 占用金额累加
		BigDecimal gAmountTotal = BigDecimal.ZERO;
		DynamicObjectCollection guaUseCollection = loanbill.getDynamicObjectCollection("entry_gcontract");
		for (int i = 0; i < gcBills.size(); i++) {
			DynamicObject gcBill = gcBills.get(i);
			// Zero-ratio records add no row but still count in the size; if the last record has
			// ratio zero, no row takes the remainder.
			if (BigDecimal.ZERO.compareTo(gcBill.getBigDecimal("gratio")) == 0) {
				//担保占用信息比例为0 时 跳过
				continue;
			}
			BigDecimal gAmount;
			// 当比例为100时，最后一条的业务占用额等于剩余业务金额
			if (Constants.ONE_HUNDRED.compareTo(ratioTotal) == 0 && i == gcBills.size() - 1) {
				gAmount = bizAmt.subtract(gAmountTotal);
			} else {
				//占用金额=提款金额×比例/100
				BigDecimal gRatio = gcBill.getBigDecimal("gratio");
				// Rounded HALF_UP to the currency's amtprecision, so the bill's currency must be
				// set before this runs.
				gAmount = bizAmt.multiply(gRatio).divide(Constants.ONE_HUNDRED, currency.getInt("amtprecision"), RoundingMode.HALF_UP);
				gAmountTotal = gAmountTotal.add(gAmount);
			}
			DynamicObject guaUseObject = guaUseCollection.addNew();
			addGuaranteeUseObject(gcBill, gAmount, guaUseObject);
		}
		loanbill.set("entry_gcontract", guaUseCollection);
	}

	/**
	 * Loads the guarantee contract from cache by the id held in the guarantee-use row; the other
	 * values are copied from the query row, with the currency read raw through get.
	 */
	private static void addGuaranteeUseObject(DynamicObject guaranteeUseBill, BigDecimal gAmount, DynamicObject guaUseDynamicObject) {
		DynamicObject guaraContract = TmcDataServiceHelper.loadSingleFromCache("gm_guaranteecontract_f7", new QFilter[]{
				new QFilter("id", "=", guaranteeUseBill.getLong("gcontract"))
		});
		guaUseDynamicObject.set("gcontract", guaraContract);
		guaUseDynamicObject.set("gamount", gAmount);
		guaUseDynamicObject.set("gratio", guaranteeUseBill.getBigDecimal("gratio"));
		guaUseDynamicObject.set("gcontractamount", guaranteeUseBill.getBigDecimal("gcontract.amount"));
		guaUseDynamicObject.set("gcontractcurrency", guaranteeUseBill.get("gcontract.currency"));
		guaUseDynamicObject.set("gexchrate", guaranteeUseBill.getBigDecimal("gexchrate"));
		guaUseDynamicObject.set("gcomment", guaranteeUseBill.getString("gcomment"));
	}

	/**
	 * Copies sync-draw values from the contract. contractcny, convertdrawamt and convertrate are
	 * written only when the bill entity defines them, with rate 1 and the converted amount equal
	 * to syncdrawamount.
	 */
	private static void setLoanBillSyncDrawField(DynamicObject loancontract, DynamicObject loanbill) {
		loanbill.set("drawamount", loancontract.get("syncdrawamount"));
		loanbill.set("bizdate", loancontract.get("syncdrawdate"));
		loanbill.set("startintdate", loancontract.get("startintdate"));
		loanbill.set("expiredate", loancontract.get("expiredate"));
		loanbill.set("datasource", loancontract.get("datasource"));
		loanbill.set("notdrawamount", loancontract.get("amount"));
		loanbill.set("irr", loancontract.get("irr"));
		loanbill.set("fixedRepayAmount", loancontract.get("fixedrepayamount"));

		if (loanbill.containsProperty("contractcny")) {
			loanbill.set("contractcny", loancontract.get("currency"));
		}
		if (loanbill.containsProperty("convertdrawamt")) {
			loanbill.set("convertdrawamt", loancontract.get("syncdrawamount"));
		}
		if (loanbill.containsProperty("convertrate")) {
			loanbill.set("convertrate", "1");
		}

		// Syndicated loans only: each bill bank row whose e_bank id matches a contract bank row
		// gets contract share × drawamount ÷ contract amount. The inner break uses the first
		// match.
		if (LoanTypeEnum.isBanksLoan(loancontract.getString("loantype"))) { // 银团贷款
			DynamicObjectCollection loanContractBanksEntry = loancontract.getDynamicObjectCollection("banksyndicate_entry");

			DynamicObjectCollection loanBillBanksEntry = loanbill.getDynamicObjectCollection("banksyndicate_entry");
			//合同金额
			BigDecimal loanContractAmount = loancontract.getBigDecimal("amount");
			//提款单金额
			BigDecimal drawAmount = loanbill.getBigDecimal("drawamount");
			for (DynamicObject loanContractBank : loanContractBanksEntry) {
				for (DynamicObject loanBillBank : loanBillBanksEntry){
					if (loanContractBank.getDynamicObject("e_bank").getLong("id") == loanBillBank.getDynamicObject("e_bank").getLong("id")){
						BigDecimal contractEShareamount = loanContractBank.getBigDecimal("e_shareamount");
						//提款单的分摊金额计算 = 合同分摊金额 * 提款单金额 / 合同金额
						BigDecimal loanbillEShareamount = contractEShareamount.multiply
								(drawAmount).divide(loanContractAmount,RoundingMode.HALF_UP);
						loanBillBank.set("e_shareamount",loanbillEShareamount);
						break;
					}
				}
			}
		}
	}

	/**
	 * Copies bond-plan values onto the bill. Both loanrate and startloanrate take
	 * syncstartloanrate, term takes syncterm, and the bond limit and self-subscribed amount take
	 * their sync fields.
	 */
	private static void setBondSyncDrawField(DynamicObject bondPlan, DynamicObject bondbill) {
		if (bondbill.containsProperty("contractcny")) {
			bondbill.set("contractcny", bondPlan.get("currency"));
		}
		bondbill.set("notdrawamount", bondPlan.getBigDecimal("amount"));
		bondbill.set("drawamount", bondPlan.get("syncdrawamount"));
		bondbill.set("term", bondPlan.getString("syncterm"));
		bondbill.set("expiredate", bondPlan.getDate("expiredate"));
		bondbill.set("interesttype", bondPlan.getString("interesttype"));
		bondbill.set("loanrate", bondPlan.getBigDecimal("syncstartloanrate"));
		bondbill.set("startloanrate", bondPlan.getBigDecimal("syncstartloanrate"));
		bondbill.set("ratesign", bondPlan.getString("ratesign"));
		bondbill.set("ratefloatpoint", bondPlan.getBigDecimal("ratefloatpoint"));
		bondbill.set("rateadjuststyle", bondPlan.getString("rateadjuststyle"));
		bondbill.set("rateadjustdate", bondPlan.getDate("rateadjustdate"));
		bondbill.set("rateadjustcycletype", bondPlan.getString("rateadjustcycletype"));
		bondbill.set("rateadjustcycle", bondPlan.getInt("rateadjustcycle"));
		bondbill.set("basis", bondPlan.getString("basis"));
		bondbill.set("repaymentway", bondPlan.getString("repaymentway"));
		bondbill.set("stageplan", bondPlan.getDynamicObject("stageplan"));
		bondbill.set("settleintmode", bondPlan.getString("settleintmode"));
		bondbill.set("interestsettledplan", bondPlan.getDynamicObject("interestsettledplan"));
		bondbill.set("accountbank", bondPlan.getDynamicObject("accountbank"));
		bondbill.set("occupybondlimit", bondPlan.getDynamicObject("syncoccupybondlimit"));
		bondbill.set("selfsubscribeamt", bondPlan.getBigDecimal("syncselfsubscribeamt"));
		if (bondbill.containsProperty("convertdrawamt")) {
			bondbill.set("convertdrawamt", bondPlan.get("syncdrawamount"));
		}
		if (bondbill.containsProperty("convertrate")) {
			bondbill.set("convertrate", "1");
		}
	}

	/**
	 * 生成提款单失败, 撤销并删除提款单
	 */
	public static void unsubmitAndDeleteLoanBill(DynamicObject loanContract) {
		Long loanContractId = loanContract.getLong("id");
		logger.info("贷款合同(审核/确认)-自动放款失败: loanContractId:{}", loanContractId);
		// 1. 查询生成的提款单
		QFilter loanBillFilter = new QFilter("sourcebillid", "=", loanContractId);
		// Target entity is ifm_loanbill for ifm contracts, cfm_loanbill_bond for bond plans, and
		// cfm_loanbill for every other entity.
		String mappedEntityName = "cfm_loanbill";
		String contractEntityName=loanContract.getDataEntityType().getName();
		if ("ifm_loancontractbill".equals(contractEntityName)) {
			mappedEntityName = "ifm_loanbill";
		} else if ("cfm_loancontract_bo".equals(contractEntityName)) {
			mappedEntityName = "cfm_loanbill_bond";
		}
		DynamicObject loanBill = QueryServiceHelper.queryOne(mappedEntityName, "id,billstatus", loanBillFilter.toArray());
		if (EmptyUtil.isNoEmpty(loanBill)) {
			Long loanBillId = loanBill.getLong("id");
			// 2. 强行反审核提款单
			String billStatus = loanBill.getString("billstatus");
			if (BillStatusEnum.isAudit(billStatus)) {
				logger.info("生成提款单失败, 反审核提款单 loanBillId: {}", loanBillId);
				OperationResult unauditResult =
						TmcOperateServiceHelper.execOperate("unaudit", mappedEntityName, new Object[]{loanBillId}, OperateOption.create());
				logger.info("生成提款单失败, 反审核结果: {}, loanBillId: {}", unauditResult, loanBillId);
			} else if (BillStatusEnum.isSubmit(billStatus)) {
				logger.info("生成提款单失败, 撤销提款单 loanBillId: {}", loanBillId);
				OperationResult unsubmitResult =
						TmcOperateServiceHelper.execOperate("unsubmit", mappedEntityName, new Object[]{loanBillId}, OperateOption.create());
				logger.info("生成提款单失败, 撤销结果: {}, loanBillId: {}", unsubmitResult, loanBillId);
			}
			// 3. 删除提款单
			logger.info("生成提款单失败, 删除提款单 loanBillId: {}", loanBillId);
			OperationResult deleteResult =
					TmcOperateServiceHelper.execOperate("delete", mappedEntityName, new Object[]{loanBillId}, OperateOption.create());
			logger.info("生成提款单失败, 删除结果: {}, loanBillId: {}", deleteResult, loanBillId);
		}
	}

	/**
	 * 生成提款单失败, 反审核并提交
	 */
	public static void unauditAndSubmitLoanContract(DynamicObject loanContract) {
		Long loanContractId = loanContract.getLong("id");
		logger.info("生成提款单失败, 反审核并提交贷款合同, loancontractId: {}", loanContractId);
		String entityNumber = loanContract.getDataEntityType().getName();
		OperationResult unauditResult = TmcOperateServiceHelper.execOperate("unaudit", entityNumber, new Object[]{loanContractId}, OperateOption.create());
		logger.info("生成提款单失败, 反审核并提交贷款合同, 反审核结果: {}, loancontractId: {}", unauditResult, loanContractId);
		if (unauditResult.isSuccess()) {
			OperationResult submitResult =
					TmcOperateServiceHelper.execOperate("submit", entityNumber, new Object[]{loanContractId}, OperateOption.create());
			logger.info("生成提款单失败, 反审核并提交贷款合同, 提交结果: {}, loancontractId: {}", submitResult, loanContractId);
		}
	}

	// 提款单下推成功，删除合同放款时占用的担保信息
	private static void deleteContractGuaUse(Long loanContractBillId, Long loanbillId) {

		DynamicObject loanBill = TmcDataServiceHelper.loadSingle(loanbillId, "cfm_loanbill");
		if (EmptyUtil.isNoEmpty(loanBill)) {
			DynamicObject loanbillCreditLimit = loanBill.getDynamicObject("creditlimit");
			Long loanCreditLimitId = loanbillCreditLimit.getLong("id");

			DynamicObjectCollection creditLimitGcBills = QueryServiceHelper.query("gm_guaranteeuse",
					"id,gcontract", new QFilter("gsrcbillid", "=", loanCreditLimitId).toArray());

			if (EmptyUtil.isNoEmpty(creditLimitGcBills)) {
				List<Long> guaUseContractIdList = creditLimitGcBills.stream().map(guaUseBill -> guaUseBill.getLong("gcontract")).collect(Collectors.toList());
				QFilter contractCreditGuaUseFilter = new QFilter("gsrcbillid", "=", loanContractBillId)
						.and(new QFilter("gcontract", "in", guaUseContractIdList));
				// Both filters must match, so guarantee-use records of other source bills are
				// never selected.
				DeleteServiceHelper.delete("gm_guaranteeuse", new QFilter[]{contractCreditGuaUseFilter});
			}
		}
	}

	/**
	 * 业务受理生成提款单失败, 反审核并删除贷款合同
	 */
	public static void unauditAndDeleteLoanContract(DynamicObject loanContract) {
		Long loanContractId = loanContract.getLong("id");
		logger.info("业务受理生成提款单失败, 反审核并删除贷款合同, loancontractId: {}", loanContractId);
		OperationResult unauditResult = TmcOperateServiceHelper.execOperate("unaudit", loanContract.getDataEntityType().getName(), new Object[]{loanContractId}, OperateOption.create());
		logger.info("业务受理生成提款单失败, 反审核并删除贷款合同, 反审核结果: {}, loancontractId: {}", unauditResult, loanContractId);
		OperationResult deleteResult =
				TmcOperateServiceHelper.execOperate("delete", loanContract.getDataEntityType().getName(), new Object[]{loanContractId}, OperateOption.create());
		logger.info("业务受理生成提款单失败, 反审核并删除贷款合同, 删除结果: {}, loancontractId: {}", deleteResult, loanContractId);
	}

	/**
	 * 生成提款单失败, 反审核并提交业务受理单
	 */
	public static void unauditAndSubmitBizdeal(DynamicObject bizdeal) {
		Long bizdealId = bizdeal.getLong("id");
		logger.info("生成提款单失败, 反审核并提交业务受理单, bizdealId: {}", bizdealId);
		OperationResult unauditResult = TmcOperateServiceHelper.execOperate("unaudit",
				bizdeal.getDataEntityType().getName(), new Object[]{bizdealId}, OperateOption.create());
		logger.info("生成提款单失败, 反审核并提交业务受理单, 反审核结果: {}, loancontractId: {}", unauditResult, bizdealId);
		OperationResult submitResult =
				TmcOperateServiceHelper.execOperate("submit", bizdeal.getDataEntityType().getName(), new Object[]{bizdealId}, OperateOption.create());
		logger.info("生成提款单失败, 反审核并提交业务受理单, 提交结果: {}, loancontractId: {}", submitResult, bizdealId);
	}
}
