/*
 * Computes loan-bill interest and returns the amount in an IntBillExtInfo. The batch path loads
 * repayment records for all bills at once, then handles each request. Equal-installment (debx)
 * bills are computed once per matched plan period and the results summed; other bills are computed
 * in a single call. The callInt family clamps the date range and filters rates. It optionally
 * restricts repayment plans to that range, then builds its own InterestCalcParam. Every path ends
 * in the three-argument callLoanBillInt, which sets the amount scale and hands off to the shared
 * normal or SOFR handler.
 */
package kd.tmc.cfm.common.service.calcint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tmc.cfm.common.bean.BatchInterestCalcRequest;
import kd.tmc.cfm.common.bean.InterestCalcParam;
import kd.tmc.cfm.common.bean.InterestCalcRequest;
import kd.tmc.cfm.common.helper.InterestCalcHelper;
import kd.tmc.cfm.common.helper.LoanBillHelper;
import kd.tmc.fbp.common.enums.IntHTRuleEnum;
import kd.tmc.fbp.common.enums.RepaymentWayEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.model.interest.IntBillExtInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.model.interest.PlanCallResult;
import kd.tmc.fbp.common.model.interest.RateExtInfo;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;

public class LoanBillCalcIntService {
    private static final Log logger = LogFactory.getLog(LoanBillCalcIntService.class);

    /**
     * Both handlers are created once per service instance and reused for every bill. The SOFR
     * handler is used only when LoanBillHelper.isSofrRate is true for the bill.
     */
    private LoanBillCalcNormalIntHandle calcNormalIntHandle = new LoanBillCalcNormalIntHandle();
    private LoanBillCalcSofrIntHandle calcSofrIntHandle = new LoanBillCalcSofrIntHandle();


    /**
     * Bills whose result is null or has an empty amount are left out of the returned map, and an
     * empty request list yields an empty map.
     */
    public Map<Long, IntBillExtInfo> batchCalcLoanBillInt(BatchInterestCalcRequest request) {
        List<InterestCalcRequest> requests = request.getRequests();
        Map<Long, IntBillExtInfo> map = new HashMap<>();
        if (EmptyUtil.isEmpty(requests)) {
            return map;
        }
        // 批量查询各单据的还款记录
        List<Long> loanBillIds = requests.stream().map(r -> r.getLoanBill().getLong("id")).collect(Collectors.toList());
        // Repayment records for all bills are loaded in one query. A bill with no entry gets a
        // null repay list; in the ordinary path, getInterestCalcParam then loads that bill's
        // records itself.
        Map<Long, List<PlanCallResult>> repayListMap = LoanBillRepaymentPlanHelper.getAllRepayListMap(loanBillIds);
        for (InterestCalcRequest calcRequest : requests) {
            DynamicObject loanBill = calcRequest.getLoanBill();
            long loanBillId = loanBill.getLong("id");
            // 设置实际还款计划
            calcRequest.setRepayList(repayListMap.get(loanBillId));
            IntBillExtInfo intBillInfo = null;
            try {
           	// 等额本息取实际还款信息，其余取 利率期限信息
           	if (RepaymentWayEnum.isDebx(loanBill.getString("repaymentway"))) {
           		intBillInfo = this.calcIntForDebx(calcRequest);
           	} else {
           		intBillInfo = this.callLoanBillInt(calcRequest);
           	}
           	if (intBillInfo != null && EmptyUtil.isNoEmpty(intBillInfo.getAmount())) {
           		map.put(loanBillId, intBillInfo);
           	}
			} catch (Exception e) {
				if (request.isSkipException()) {
					logger.error("batchCalcLoanBillInt error, loanBillId = " + loanBillId, e);
				} else {
					throw e;
				}
			}
        }
        return map;
    }

    /**
     * 外部调用接口
     *
     * @param loanBillIds
     * @param beginDate
     * @param endDate
     * @param isPreInt
     * @return
     */
    @SuppressWarnings("rawtypes")
    public Map<Long, IntBillInfo> batchCallInt(List<Long> loanBillIds, Date beginDate, Date endDate, boolean isPreInt) {
        Map<Long, IntBillInfo> intBillMap = new HashMap<>();
        List<DynamicObject> loanBills = InterestCalcHelper.getLoanBills(loanBillIds);
        if(loanBills.isEmpty()){
            return intBillMap;
        }

        List<InterestCalcRequest> requests = new ArrayList<>(loanBills.size());
        for (DynamicObject loanBill : loanBills) {
            requests.add(InterestCalcRequest.build(loanBill, beginDate, endDate, isPreInt).setSkipRateCheck(true));
        }

        Map<Long, IntBillExtInfo> intBillExtMap = this.batchCalcLoanBillInt(new BatchInterestCalcRequest(requests).setSkipException(true));

        intBillMap.putAll(intBillExtMap);
        return intBillMap;
    }

    /**
     * For each actual repayment, the plan entries with the same business date are found. The plan
     * position i becomes period i+1. For example, with plan dates on the last days of January,
     * February and March, a repayment on the February date computes period 2. The same param
     * object is reused with its period overwritten. The first non-null result keeps its other
     * fields and accumulates the later amounts. If no repayment date matches a plan date, the
     * method returns null.
     */
    private IntBillExtInfo calcIntForDebx(InterestCalcRequest calcRequest) {
    	IntBillExtInfo intBill = null;
    	InterestCalcParam param = this.getInterestCalcParam(calcRequest);
    	List<PlanCallResult> repayList = param.getRepayPlanList();
    	DynamicObject loanBill = calcRequest.getLoanBill();
		List<PlanCallResult> repayPlanList = LoanBillRepaymentPlanHelper.getRepayPlanList(loanBill);
    	for (PlanCallResult repayInfo : repayList) {
    		Date repayDate = repayInfo.getBizDate();
    		int size = repayPlanList.size();
    		for (int i = 0; i < size; i++) {
    			if (repayDate.equals(repayPlanList.get(i).getBizDate())) {
    				param.setPeriod(i + 1).setRepayPlanList(repayPlanList);
    				IntBillExtInfo extInfo = this.callLoanBillInt(loanBill, param);
    				if (extInfo != null) {
    					if (intBill == null) {
    						intBill = extInfo;
    					} else {
    						intBill.setAmount(intBill.getAmount().add(extInfo.getAmount()));
    					}
    				}
    			}
    		}
    	}
    	return intBill;
    }
    
    
    /**
     * 根据贷款单据体计算利息（利率和利息计算首尾日的处理规则）
     *
     * @param loanBill
     * @param calcParam
     * @return
     */
    private IntBillExtInfo callLoanBillInt(DynamicObject loanBill, InterestCalcParam calcParam) {
	    // Treated as a non-plan calculation, so SOFR results are rounded to currency precision.
	    return this.callLoanBillInt(loanBill, calcParam, false);
    }

	/**
	 * 根据贷款单据体计算利息（利率和利息计算首尾日的处理规则）
	 *
	 * @param loanBill
	 * @param calcParam
	 * @param isPlan
	 * @return
	 */
	public IntBillExtInfo callLoanBillInt(DynamicObject loanBill, InterestCalcParam calcParam, boolean isPlan) {
		// calcParam is mutated, so for SOFR bills it is left with scale 10 after this call.
		int currencyScale = this.getLoanBillScale(loanBill);//币别原币精度
		calcParam.setScale(currencyScale);

		if (!LoanBillHelper.isSofrRate(loanBill)) {// 非SOFR利率按普通方式计算
			return calcNormalIntHandle.callLoanInt(loanBill, calcParam);
		}
		// SOFR利率按10位小数计算，非计划计算时再按币别精度四舍五入
		calcParam.setScale(10);
		IntBillExtInfo intBillExtInfo = calcSofrIntHandle.callLoanInt(loanBill, calcParam);
		// For example, a SOFR amount of 123.4567891234 with currency precision 2 becomes 123.46.
		// When isPlan is true, the 10-decimal value is returned unchanged.
		if (!isPlan && EmptyUtil.isNoEmpty(intBillExtInfo)) {
			intBillExtInfo.setAmount(intBillExtInfo.getAmount().setScale(currencyScale, RoundingMode.HALF_UP));
		}
		return intBillExtInfo;
	}

    /**
     * Reads amtprecision from the currency already attached to the bill. If that read throws, the
     * currency is reloaded by id from the cache and its amtprecision is used instead.
     */
    public int getLoanBillScale(DynamicObject loanBill) {
        //币别原币精度
        int currencyScale;
        try {
            currencyScale = loanBill.getDynamicObject("currency").getInt("amtprecision");
        } catch (Exception e) {
            DynamicObject currency = TmcDataServiceHelper.loadSingleFromCache(loanBill.getDynamicObject("currency").getLong("id"), "bd_currency", "amtprecision");
            currencyScale = currency.getInt("amtprecision");
        }
        return currencyScale;
    }

    public IntBillExtInfo callLoanBillInt(InterestCalcRequest request) {
        logger.info("callLoanBillInt request: {}", request.toString());
        return this.callLoanBillInt(request.getLoanBill(), getInterestCalcParam(request));
    }

    /**
     * The begin date falls back to startintdate. The principal is the bill's drawamount, and the
     * repayment list is the one supplied on the request, otherwise loaded for the bill. Float
     * rates are derived from the same rate list used for the base rates.
     */
    private InterestCalcParam getInterestCalcParam(InterestCalcRequest request) {
        DynamicObject loanBill = request.getLoanBill();
        IntHTRuleEnum intHTRule = getIntHTRule(loanBill);
        Date beginDate = getBeginIntDate(loanBill, request.getBeginDate());
        BigDecimal principle = loanBill.getBigDecimal("drawamount");
        RepaymentWayEnum repayWay = RepaymentWayEnum.valueOf(loanBill.getString("repaymentway"));
        long loanBillId = loanBill.getLong("id");
        List<PlanCallResult> repayList = request.getRepayList() == null ? LoanBillRepaymentPlanHelper.getAllRepayList(loanBillId) : request.getRepayList();

        List<RateExtInfo> rateList = LoanBillRateHelper.getRateList(loanBill);
        List<RateExtInfo> floatRateList = LoanBillRateHelper.getFloatRateList(loanBill, rateList);
        return InterestCalcParam.build(repayList, rateList, beginDate, request.getEndDate(), principle, repayWay, intHTRule, request.isPreInt()).
                setFloatRateList(floatRateList).setCalcOverInt(request.isCalcOverInt());
    }

    private IntHTRuleEnum getIntHTRule(DynamicObject loanBill) {
        DynamicObject factory = loanBill.getDynamicObject("productfactory");
        // Without a product factory, the head-and-tail rule defaults to headnotail.
        return EmptyUtil.isNoEmpty(factory) ? IntHTRuleEnum.valueOf(factory.getString("intheadtailrule")) : IntHTRuleEnum.headnotail;
    }

    private Date getBeginIntDate(DynamicObject loanBill, Date beginDate) {
        return EmptyUtil.isEmpty(beginDate) ? loanBill.getDate("startintdate") : beginDate;
    }
    /**
     * 外部调用接口：
     * 从上次结息日次日（无则起息日）起计算至结束日的利息
     *
     * @param loanBillid
     * @param endDate
     * @param repayAmt
     * @return
     */
    @SuppressWarnings("rawtypes")
	public IntBillExtInfo callInt(Long loanBillid, Date endDate, BigDecimal repayAmt) {
        DynamicObject loanBill = InterestCalcHelper.getLoanBill(loanBillid);
        return this.callInt(loanBill, endDate, repayAmt);
    }

    /**
     * Interest starts the day after the last settlement date endinstdate; for example, settlement
     * on the 20th starts interest on the 21st. Without a settlement date it starts at
     * startintdate. isRpt is false, so no repayment plans are applied and repayAmt is the
     * principal for the whole range.
     */
    public IntBillExtInfo callInt(DynamicObject loanBill, Date endDate, BigDecimal repayAmt) {
        Date beginDate = loanBill.getDate("endinstdate");
        if (EmptyUtil.isEmpty(beginDate)) {
            beginDate = loanBill.getDate("startintdate");
        } else {
            beginDate = DateUtils.getNextDay(beginDate, 1);
        }
        return this.callInt(loanBill, beginDate, endDate, repayAmt, false);
    }

    /**
     * 利息计算
     *
     * @param loanBill
     * @param beginDate
     * @param endDate
     * @param principle
     * @param isRpt
     * @return
     */
    @SuppressWarnings("rawtypes")
    private IntBillExtInfo callInt(DynamicObject loanBill, Date beginDate, Date endDate, BigDecimal principle, boolean isRpt) {
        // 利息计算首尾日处理规则
    	IntHTRuleEnum intHTRule = this.getIntHTRule(loanBill);
    	List<RateExtInfo> rateList = LoanBillRateHelper.getRateList(loanBill);
    	// 只保留利率大于0的期限利率
    	rateList = rateList.stream().filter(r -> r.getNormalRate().compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());
    	if (rateList.size() == 0 || EmptyUtil.isEmpty(loanBill.getString("repaymentway"))) { // 无期限利率或无还款方式则不计算利息
    		return null;
    	}

        RepaymentWayEnum repayWay = RepaymentWayEnum.valueOf(loanBill.getString("repaymentway"));
        // 取计息区间内的还款计划
        List<PlanCallResult> repayPlanList = new ArrayList<>(16);
        int period = 0;
        // Only in repayment mode are the plans inside the interest range applied. Otherwise the
        // plan list stays empty and period stays 0.
        if (isRpt) {
            List<PlanCallResult> repayPlans = LoanBillRepaymentPlanHelper.getAllRepayPlanList(loanBill);
            for(PlanCallResult rp : repayPlans){
                // The range is inclusive at both ends: a plan dated exactly on beginDate or
                // endDate is kept.
                if(rp.getBizDate().compareTo(beginDate) >= 0 && rp.getBizDate().compareTo(endDate) <= 0){
                    // 区间内的还款计划不计付息
                    rp.setPayInt(false);
                    repayPlanList.add(rp);
                }
            }
            if (RepaymentWayEnum.debx.getValue().equals(loanBill.getString("repaymentway"))) {
            	// 等额本息：还款计划本金清0，期数取区间内计划数
            	repayPlanList = initDebxPrinciple(repayPlanList);
            	period = repayPlanList.size();
            	if(period==0){
            		return null;// 区间内无还款计划，直接不计息
            	}
            }
        }
        List<RateExtInfo> floatRateList = LoanBillRateHelper.getFloatRateList(loanBill, rateList);

		// isPreInt is always false on this path.
		InterestCalcParam param = InterestCalcParam.build(repayPlanList, rateList, beginDate, endDate, principle, period, repayWay, intHTRule, false).
				setFloatRateList(floatRateList);
    	// 计算利息
        return this.callLoanBillInt(loanBill, param);
    }

	/**
	 * 将还款计划的本金清0
	 * 
	 * @param repayList
	 * @return
	 */
	private List<PlanCallResult> initDebxPrinciple(List<PlanCallResult> repayList) {
		for (PlanCallResult repayPlan : repayList) {
			repayPlan.setPrinciple(BigDecimal.ZERO);
		}
		return repayList;
	}
    
	/**
	 * Clamps the range to the bill before computing in repayment mode. A null or earlier beginDate
	 * becomes startintdate. endDate is cut to the expiry date, and renewalexpiredate replaces
	 * expiredate when present. For example, an end date after the renewal expiry becomes the
	 * renewal expiry.
	 */
	public IntBillExtInfo callInt(DynamicObject loanBill, Date beginDate, Date endDate, BigDecimal principle) {
		// 起息日
        Date startIntDate = loanBill.getDate("startintdate");
        // 到期日
        Date expireDate = loanBill.getDate("expiredate");
        Date renewalExpireDate = loanBill.getDate("renewalexpiredate");
        Date clearDate = loanBill.getDate("cleardate");
        if (EmptyUtil.isNoEmpty(renewalExpireDate)) {
            expireDate = renewalExpireDate;
        }
        if (EmptyUtil.isEmpty(beginDate)) {
            beginDate = startIntDate;
        } else {
            beginDate = beginDate.compareTo(startIntDate) >= 0 ? beginDate : startIntDate;
        }
        endDate = endDate.compareTo(expireDate) >= 0 ? expireDate : endDate;
        //已结清的单据，计息结束日期不晚于结清日期
        if (EmptyUtil.isNoEmpty(clearDate)) {
            // A cleared bill's end date is also capped at its clear date, even if that is earlier
            // than the expiry cap above.
            endDate = endDate.compareTo(clearDate) >= 0 ? clearDate : endDate;
        }
		return this.callInt(loanBill, beginDate, endDate, principle, true);
    }
}
