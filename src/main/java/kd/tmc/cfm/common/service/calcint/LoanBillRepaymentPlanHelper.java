/*
 * Reads repayment data into PlanCallResult lists. The actual repayment bills are grouped per loan
 * bill and sorted by date, and a bill's planned repayments come from its repayplan_entry rows.
 */
package kd.tmc.cfm.common.service.calcint;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.tmc.cfm.common.bean.LoanWriteParam;
import kd.tmc.cfm.common.helper.op.repaymentbill.RepaymentBillDAOHelper;
import kd.tmc.fbp.common.model.interest.PlanCallResult;

public class LoanBillRepaymentPlanHelper {

	public static List<PlanCallResult> getAllRepayList(Long loanBillId) {
		return getAllRepayList(loanBillId, null);
	}

	public static List<PlanCallResult> getAllRepayList(Long loanBillId, Date endDate) {

		Map<Long, List<PlanCallResult>> repayListMap = getAllRepayListMap(Collections.singletonList(loanBillId), endDate);
		// Never null for the requested id, because the map gets an entry for every id asked for.
		return repayListMap.get(loanBillId);
	}

	public static Map<Long, List<PlanCallResult>> getAllRepayListMap(List<Long> loanBillIds) {
		return getAllRepayListMap(loanBillIds,null);
	}

	/**
	 * 获取借据对应的全部还款记录，按借据分组
	 */
	public static Map<Long, List<PlanCallResult>> getAllRepayListMap(List<Long> loanBillIds, Date endDate) {
		Map<Long, List<PlanCallResult>> repayListMap = new HashMap<>(10);
		// endDate is passed straight to the repayment bill query, and null is allowed by the
		// single-argument overloads.
		DynamicObjectCollection repayBillColl = RepaymentBillDAOHelper.getRepaymentBillByLoanBillIds(loanBillIds,endDate);
		//贷款借据id-还款单集合
		Map<Long, List<DynamicObject>> repayBillMap = repayBillColl.stream()
				.collect(Collectors.groupingBy(r -> r.getLong("loans.e_loanbill")));

		// Each requested id gets a list, which is empty when it has no repayment bills; a repeated
		// id just writes the same list again.
		for (Long loanBillId : loanBillIds) {
			List<PlanCallResult> repayList = new ArrayList<>(8);
			List<DynamicObject> repayBillList = repayBillMap.get(loanBillId);
			if (repayBillList != null) {
				for (DynamicObject repayBill : repayBillList) {
					PlanCallResult info = new PlanCallResult();
					info.setBizDate(repayBill.getDate("bizdate"));
					// The principal is the repaid amount on the loan line, and the pay-interest
					// flag records whether interest was paid with it.
					info.setPrinciple(repayBill.getBigDecimal("loans.e_repayamount"));
					info.setPayInt(repayBill.getBoolean("loans.e_ispayinst"));
					repayList.add(info);
				}
				// Sorted ascending by business date so the interest calculation sees repayments in
				// time order.
				repayList.sort(Comparator.comparing(PlanCallResult::getBizDate));
			}
			repayListMap.put(loanBillId, repayList);
		}
		return repayListMap;
	}

	/**
	 * 获取借据的全部还款计划
	 */
	public static List<PlanCallResult> getAllRepayPlanList(DynamicObject loanBill) {
		// Returns a new mutable list, because callers such as genIntPlan change the entries, for
		// example by zeroing the principals.
		List<PlanCallResult> repayPlanList = new ArrayList<>(10);
		repayPlanList.addAll(getRepayPlanList(loanBill));
		return repayPlanList;
	}

	public static List<PlanCallResult> getRepayPlanList(DynamicObject loanBill) {
		List<PlanCallResult> repayPlanList = new ArrayList<>(10);
		//还款计划
		DynamicObjectCollection colls = loanBill.getDynamicObjectCollection("repayplan_entry");
		for (DynamicObject repayPlan : colls) {
			// Entries keep the collection's order and are not sorted; the pay-interest flag is not
			// set on planned rows.
			repayPlanList.add(buildPlanCallResult(repayPlan.getDate("exrepaymentdate"),
					repayPlan.getBigDecimal("exdrawamount")));
		}
		return repayPlanList;
	}

	/**
	 * 还款后更新还款计划：已还款金额按计划还款日期先后冲抵各期，余下为各期未还金额
	 */
	public static void updateLoanBillRepayPlanByPayment(DynamicObject loanBill, LoanWriteParam param) {
		BigDecimal repayAmount = loanBill.getBigDecimal("repayamount");
		List<DynamicObject> repayPlans = new ArrayList<>(loanBill.getDynamicObjectCollection("repayplan_entry"));
		repayPlans.sort(Comparator.comparing(p -> p.getDate("exrepaymentdate")));
		for (DynamicObject repayPlan : repayPlans) {
			BigDecimal planAmount = repayPlan.getBigDecimal("exdrawamount");
			BigDecimal payedAmount = repayAmount.min(planAmount);
			repayPlan.set("enotrepayamount", planAmount.subtract(payedAmount));
			repayAmount = repayAmount.subtract(payedAmount);
		}
	}

	/**
	 * 还款计划保存后：按计划还款日期排序并重排序号，再按已还款金额更新各期未还金额
	 */
	public static void updateLoanBillRepayPlanList(DynamicObject loanBill) {
		DynamicObjectCollection repayPlans = loanBill.getDynamicObjectCollection("repayplan_entry");
		repayPlans.sort(Comparator.comparing(p -> p.getDate("exrepaymentdate")));
		for (int i = 0; i < repayPlans.size(); i++) {
			repayPlans.get(i).set("seq", i + 1);
		}
		updateLoanBillRepayPlanByPayment(loanBill, null);
	}

	private static PlanCallResult buildPlanCallResult(Date bizDate, BigDecimal principle) {
		PlanCallResult plan = new PlanCallResult();
		plan.setBizDate(bizDate);
		plan.setPrinciple(principle);
		return plan;
	}
}
