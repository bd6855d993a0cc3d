/*
 * Builds a loan bill's interest plan: it works out the interest settlement dates, then walks them
 * in date order, computing the interest for each period through the shared LoanBillCalcIntService
 * and summing the amounts. The public callIntPlan first returns a zero total and an empty list for
 * bills that need no generated plan, generates the dates through the plan strategy factory and
 * then hands them to genIntPlan. callIntPlanByHand skips date generation and prices the dates the
 * caller supplies. Each period starts where the previous one ended, one day later unless the
 * head/tail rule says otherwise, and the first period starts the day after any interest already
 * settled.
 */
package kd.tmc.cfm.common.service.calcint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.cfm.common.bean.InterestCalcParam;
import kd.tmc.cfm.common.enums.InschemeEnum;
import kd.tmc.cfm.common.helper.LoanBillHelper;
import kd.tmc.fbp.common.enums.AdjustMethodEnum;
import kd.tmc.fbp.common.enums.IntHTRuleEnum;
import kd.tmc.fbp.common.enums.RateCycleWayEnum;
import kd.tmc.fbp.common.enums.RepaySchemeEnum;
import kd.tmc.fbp.common.enums.RepaymentWayEnum;
import kd.tmc.fbp.common.enums.SettleIntModeEnum;
import kd.tmc.fbp.common.helper.TermHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.model.interest.IntBillDetailExtInfo;
import kd.tmc.fbp.common.model.interest.IntBillExtInfo;
import kd.tmc.fbp.common.model.interest.PlanCallResult;
import kd.tmc.fbp.common.model.interest.RateExtInfo;
import kd.tmc.fbp.common.model.interest.RepayPlanCallRequest;
import kd.tmc.fbp.common.model.interest.RepaySchemeInfo;
import kd.tmc.fbp.common.model.interest.WorkCalendarAdjustParam;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fbp.common.util.ListUtils;
import kd.tmc.fbp.service.factory.PlanCallStragetyFactory;

import org.apache.commons.lang3.tuple.Pair;

public class LoanBillIntPlanService {

	private static final LoanBillCalcIntService loanBillCalcIntService = new LoanBillCalcIntService();

	/**
	 * 重算利息计划
	 */
	public Pair<BigDecimal, List<IntBillExtInfo>> callIntPlan(DynamicObject loanBill) {

		// Starts the calculation the day after endinstdate when interest has already been settled,
		// otherwise on startintdate.
		Date beginDate = getIntBeginDate(loanBill);;
		//利息计划终止日期 = 到期时间
		Date endDate = loanBill.getDate("expiredate");
		// A renewal expiry date, when set, replaces expiredate, so the plan runs to the extended
		// end.
		Date extendDate = loanBill.getDate("renewalexpiredate");
		if (EmptyUtil.isNoEmpty(extendDate)) {
			endDate = extendDate;
		}

		// For repayment ways where isHbfx is false, a bill with nothing outstanding gets a zero
		// total and no periods.
		if (!RepaymentWayEnum.isHbfx(loanBill.getString("repaymentway"))
				&& loanBill.getBigDecimal("notrepayamount").compareTo(BigDecimal.ZERO) <= 0) {
			return Pair.of(BigDecimal.ZERO, new ArrayList<>(10));
		}

		DynamicObject intSchema = loanBill.getDynamicObject("interestsettledplan");
		// A custom interest scheme gets no generated plan here.
		if (intSchema != null && InschemeEnum.isCustom(intSchema.getString("intereststpd"))){
			return Pair.of(BigDecimal.ZERO, new ArrayList<>(10));
		}

		// The generated dates start from startintdate, not from beginDate; the calculation below
		// starts at beginDate.
		List<PlanCallResult> intPlanList = callIntPlan(loanBill, endDate);

		return genIntPlan(loanBill, intPlanList,  beginDate);
	}

	public Pair<BigDecimal, List<IntBillExtInfo>> callIntPlanByHand(DynamicObject loanBill, List<PlanCallResult> intPlanList) {

		Date beginDate = getIntBeginDate(loanBill);

		return genIntPlan(loanBill, intPlanList, beginDate);
	}

	private Date getIntBeginDate(DynamicObject loanBill) {
		//计算起始日期
		Date beginDate = loanBill.getDate("startintdate");
		//若贷款借据已产生利息时，则取已发生的利息的结束日期的下一天
		Date lastIntDate = loanBill.getDate("endinstdate");
		if (EmptyUtil.isNoEmpty(lastIntDate)) {
			beginDate = DateUtils.getNextDay(lastIntDate, 1);
		}
		return beginDate;
	}

	private  Pair<BigDecimal, List<IntBillExtInfo>> genIntPlan(DynamicObject loanBill, List<PlanCallResult> intPlanList, Date startDate) {

		List<IntBillExtInfo> list = new ArrayList<>(10);

		RepaymentWayEnum repayWay = RepaymentWayEnum.valueOf(loanBill.getString("repaymentway"));
		IntHTRuleEnum htRuleEnum = this.getIntHTRule(loanBill);
		//总放款金额，也即贷款本金
		BigDecimal principle = loanBill.getBigDecimal("drawamount");
		List<RateExtInfo> rateList = LoanBillRateHelper.getRateList(loanBill);
		//还款计划
		List<PlanCallResult> repayPlanList = LoanBillRepaymentPlanHelper.getAllRepayPlanList(loanBill);
		//重置还款计划本金
		boolean isDebx = RepaymentWayEnum.isDebx(loanBill.getString("repaymentway"));
		// The planned principals are zeroed here; each period's principal is then written back
		// from the first detail line of that period's result.
		if (isDebx) {
			initDebxPrinciple(repayPlanList);
		}

		//获取浮动产生的新增利率
		List<RateExtInfo> floatRateList = LoanBillRateHelper.getFloatRateList(loanBill,rateList);

		BigDecimal totalAmt = BigDecimal.ZERO;
		//按照利息计划时间升序排列
		intPlanList.sort(Comparator.comparing(PlanCallResult::getBizDate));
		//计息
		int size = intPlanList.size();
		for (int index = 0;index < size; index++) {
			PlanCallResult intPlan = intPlanList.get(index);
			//利息计算开始日
			Date beginDate = startDate;
			//利息计算结束日
			Date endDate = intPlan.getBizDate();

			// rateList may already hold the normal rates, reset by getFloatRateList, while the
			// float part travels separately in floatRateList; the period number is index + 1 and
			// the prior total interest is zero.
			InterestCalcParam calcParam = InterestCalcParam.build(repayPlanList, rateList, beginDate, endDate,
					principle, index + 1, repayWay,htRuleEnum,false)
					.setLastTotalInt(BigDecimal.ZERO).setFloatRateList(floatRateList);
			IntBillExtInfo intBillExt = loanBillCalcIntService.callLoanBillInt(loanBill, calcParam, true);
			// A null result skips the period without moving startDate, so the next period also
			// covers these days.
			if (null == intBillExt) {continue;}
			List<IntBillDetailExtInfo> details = intBillExt.getExtDetails();
			//业务日期与计息结束日不一致时，以计息结束日为准
			if (endDate.compareTo(intBillExt.getBizDate()) != 0) {
				intBillExt.setBizDate(endDate);
			}
			//等额本息方式，把本金计入计息期数的还款本金字段
			if (isDebx && EmptyUtil.isNoEmpty(details)) {
				// Relies on the repay plan entry at the same index as this interest period.
				repayPlanList.get(index).setPrinciple(details.get(0).getPrinciple());
			}
			BigDecimal amount = intBillExt.getAmount();
			// Periods whose amount fails isNoEmpty are left out of both the list and the total.
			if (EmptyUtil.isNoEmpty(amount)) {
				list.add(intBillExt);
				totalAmt = totalAmt.add(amount);
			}
			//更新起始日期为计息结束日+1天
			if (intPlan.getBizDate().after(startDate)) {
				// Under noheadnotail and noheadtail the next period starts with an offset of 0
				// days from this period's end instead of 1. Under the other rules, a period ending
				// on day 20 is followed by one starting on day 21. startDate only moves when this
				// date is later than it.
				int addDays = htRuleEnum == IntHTRuleEnum.noheadnotail || htRuleEnum == IntHTRuleEnum.noheadtail ? 0 : 1;
				startDate = DateUtils.getNextDay(intBillExt.getEndDate(), addDays);
			}
		}
		//总利息计算金额，根据贷款币币别精度
		int loanBillScale = loanBillCalcIntService.getLoanBillScale(loanBill);
		// Only the total is rounded, HALF_UP to the loan currency scale, so 12.345 at scale 2
		// becomes 12.35; the per-period amounts are left as they are.
		return Pair.of(totalAmt.setScale(loanBillScale, RoundingMode.HALF_UP), list);
	}

	/**
	 * Zeroes the principals in place, so the caller's list entries change.
	 */
	private List<PlanCallResult> initDebxPrinciple(List<PlanCallResult> repayList) {
		for (PlanCallResult repayPlan : repayList) {
			repayPlan.setPrinciple(BigDecimal.ZERO);
		}
		return repayList;
	}

	/**
	 * Falls back to headnotail when the bill has no product factory; otherwise the factory's code
	 * must match an IntHTRuleEnum constant.
	 */
	private IntHTRuleEnum getIntHTRule(DynamicObject loanBill) {
		DynamicObject factory = loanBill.getDynamicObject("productfactory");
		//息头息尾规则
		IntHTRuleEnum intHTRule = IntHTRuleEnum.headnotail;
		if (EmptyUtil.isNoEmpty(factory)) {
			intHTRule = IntHTRuleEnum.valueOf(factory.getString("intheadtailrule"));
		}
		return intHTRule;
	}


	/**
	 * 根据借据重算结息计划
	 */
	private List<PlanCallResult> callIntPlan(DynamicObject loanBill, Date endDate) {

		//还款计划
		List<PlanCallResult> repayPlanList = LoanBillRepaymentPlanHelper.getAllRepayPlanList(loanBill);

		//还款方式及利息结算方式
		RepaymentWayEnum repayWay = RepaymentWayEnum.valueOf(loanBill.getString("repaymentway"));
		SettleIntModeEnum settleMode = SettleIntModeEnum.valueOf(loanBill.getString("settleintmode"));

		RepayPlanCallRequest request = new RepayPlanCallRequest();
		// The repay plan entries go in as the balance list that the plan strategy works from.
		request.setBeginDate(loanBill.getDate("startintdate"))
				.setEndDate(endDate)
				.setRepayWay(repayWay)
				.setBalanceList(repayPlanList)
				.setSettleIntMode(settleMode);
		//利息方案
		RepaySchemeInfo schemeInfo = trans2RepaySchemeInfo(loanBill);
		// schemeInfo is null when the bill has no interest scheme, which makes isFixCycleAdjust
		// false.
		request.setSchemeInfo(schemeInfo);

		//付息日调整规则
		WorkCalendarAdjustParam adjustParam = LoanBillHelper.buildWorkCalendarAdjustParam(loanBill,"payintadjustrule");
		//只有利息方案为周期结息且利率周期方式为固定周期时，才在生成计划时按调整规则调整结息日
		boolean isFixCycleAdjust = schemeInfo != null
				&& RepaySchemeEnum.isToCycle(schemeInfo.getRepayScheme().getValue())
				&& RateCycleWayEnum.FixCycle == adjustParam.getRateCycleWay();
		if (isFixCycleAdjust) {
			request.setWorkCalendarAdjustParam(adjustParam);
		}

		//获取结息计划
		List<PlanCallResult> callResults = PlanCallStragetyFactory.createIntPlanCallStragety().createPlan(request);

		//其他情况在生成计划后按付息日调整规则调整利息计划
		if (!isFixCycleAdjust) {
			callResults = updatePlanListByAdjustRule(callResults,adjustParam);
		}

		return callResults;
	}

	/**
	 * Moves each plan date to the date TermHelper returns from the work calendars and the adjust
	 * method, then returns the plans sorted by date. Keying by date means that if two dates move
	 * to the same working day, only the one processed last remains. Collectors.toMap throws
	 * IllegalStateException if the input already holds two plans with the same date. The
	 * PlanCallResult objects are changed in place. When adjustParam is null or cannot adjust, the
	 * list comes back untouched.
	 */
	public List<PlanCallResult> updatePlanListByAdjustRule(List<PlanCallResult> callResults,
			WorkCalendarAdjustParam adjustParam) {

		if (adjustParam != null && adjustParam.isCanAdjust()) {
			AdjustMethodEnum adjustMethod = adjustParam.getAdjustMethod();
			Map<Date, PlanCallResult> datePlanMap = callResults.stream()
					.collect(Collectors.toMap(PlanCallResult::getBizDate, r -> r));
			for (PlanCallResult callResult : callResults) {
				Date bizDate = callResult.getBizDate();
				Date adjustBizDate = TermHelper.callAdjustSettleDate(adjustParam.getWorkCalendars(), bizDate, adjustMethod);
				if (bizDate.compareTo(adjustBizDate) != 0) {
					datePlanMap.remove(bizDate);
					callResult.setBizDate(adjustBizDate);
					datePlanMap.put(adjustBizDate, callResult);
				}
			}
			List<PlanCallResult> planList = new ArrayList<>(datePlanMap.values());
			planList.sort(Comparator.comparing(PlanCallResult::getBizDate));
			return planList;
		}
		return callResults;
	}

	private RepaySchemeInfo trans2RepaySchemeInfo(DynamicObject loanBill) {
		DynamicObject intSchema = loanBill.getDynamicObject("interestsettledplan");
		if (intSchema == null){
			return null;
		}
		// Loads the full scheme record from cache by id, because the reference on the bill is used
		// only for its id.
		DynamicObject schemeObj = TmcDataServiceHelper.loadSingleFromCache(intSchema.getLong("id"), "cfm_inscheme");
		RepaySchemeInfo schemeInfo = new RepaySchemeInfo();
		schemeInfo.setRepayScheme(RepaySchemeEnum.getByValue(schemeObj.getString("intereststpd")));
		// intereststmh is turned into a list of month numbers.
		schemeInfo.setRepayMonths(ListUtils.strToIntList(schemeObj.getString("intereststmh")));
		String day = schemeObj.getString("intereststday");
		// The repay day is set only when intereststday is not blank; a non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		if (EmptyUtil.isNotBlank(day)) {
			schemeInfo.setRepayDay(Integer.parseInt(day));
		}
		schemeInfo.setOffetDay(schemeObj.getInt("offetday"));
		schemeInfo.setRepayMonthSettle(schemeObj.getBoolean("drawmonthsettle"));
		return schemeInfo;
	}
}
