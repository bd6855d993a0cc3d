/*
 * Computes loan interest in up to three consecutive segments. The normal segment runs to the
 * contract expiry, the extension segment runs to the renewal expiry, and the overdue segment runs
 * to the requested end date. Each segment clones the calculation parameters with its own dates and
 * passes them to calcLoanBillInt. Whenever a segment returns a result, the next segment starts the
 * day after that result's end date. Segment results are folded into the first non-empty one by
 * summing amounts and appending details, and its begin and end dates are then reset from the
 * details. calcLoanBillInt builds a request from the bill and parameters, checks that a rate
 * covers the start date, and runs a strategy chosen by repayment way.
 */
package kd.tmc.cfm.common.service.calcint;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tmc.cfm.common.bean.InterestCalcParam;
import kd.tmc.cfm.common.enums.LoanTypeEnum;
import kd.tmc.fbp.common.enums.BasisEnum;
import kd.tmc.fbp.common.enums.IntCalMethodEnum;
import kd.tmc.fbp.common.enums.IntPrincipleRuleEnum;
import kd.tmc.fbp.common.enums.InterTypeEnum;
import kd.tmc.fbp.common.enums.RoundRuleEnum;
import kd.tmc.fbp.common.enums.SettleIntModeEnum;
import kd.tmc.fbp.common.errorcode.TmcErrorCode;
import kd.tmc.fbp.common.exception.TmcBizException;
import kd.tmc.fbp.common.model.interest.BizBillInfo;
import kd.tmc.fbp.common.model.interest.IntBillDetailInfo;
import kd.tmc.fbp.common.model.interest.IntBillExtInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.model.interest.IntCalRequest;
import kd.tmc.fbp.common.model.interest.RateExtInfo;
import kd.tmc.fbp.common.model.interest.RateInfo;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fbp.service.factory.IntCallFactory;
import kd.tmc.fbp.service.inst.interest.IIntCallStragety;

/**
 * 计算利息服务
 */
public class LoanBillCalcNormalIntHandle {

	private static final Log logger = LogFactory.getLog(LoanBillCalcNormalIntHandle.class);
	public IntBillExtInfo callLoanInt(DynamicObject loanBill,InterestCalcParam calcParam){

        Date endDate = calcParam.getEndDate();

        // 1.默认的正常期利息计算
        Date beginDate = calcParam.getBeginDate();

        // 合同到期日
        Date expireDate = loanBill.getDate("expiredate");
        // b)假如计息结束日<=合同到期日, 计算正常期利息：
        // c)假如计息结束日>合同到期日,正常期利息的计息结束日=合同到期日,
        Date callDate = endDate.after(expireDate) ? expireDate : endDate;
        // The normal segment works on a clone so the caller's end date is untouched. When the
        // requested end is after the contract expiry, this segment stops at the expiry.
        IntBillInfo normalInt = this.calcLoanBillInt(loanBill,
                calcParam.clone().setEndDate(callDate));
        // If the normal segment yields nothing, beginDate keeps the parameter's original begin
        // date, so the next segment starts there.
        if (EmptyUtil.isNoEmpty(normalInt)) {
            // 展期利息的计息开始日=上一段试算利息的结束日加一天
            beginDate = DateUtils.getNextDay(normalInt.getEndDate(), 1);
        }
        // 2.展期利息
        IntBillInfo extendInt = this.calcLoanBillExtendInt(loanBill, calcParam, beginDate);
        if (EmptyUtil.isNoEmpty(extendInt)) {
            // 逾期期利息的计息开始日=上一段试算利息的结束日加一天
            beginDate = DateUtils.getNextDay(extendInt.getEndDate(), 1);
        }
        // 3.逾期利息
        IntBillInfo overInt = null;
        // When overdue calculation is off, overInt stays null and the second merge below leaves
        // the result unchanged.
        if(calcParam.isCalcOverInt()) {
            overInt = this.calcLoanBillOverInt(loanBill, calcParam, beginDate);
        }
        // 合并利息列表
        // Merging changes normalInt in place when it is non-empty. When it is empty, extendInt
        // becomes the base instead.
        IntBillInfo intBill = this.mergeIntBillInfo(normalInt, extendInt);
        intBill = this.mergeIntBillInfo(intBill, overInt);

        // 计算利息计息开始结束日期
        if(EmptyUtil.isNoEmpty(intBill)){
            // The merged bill's dates are recomputed from all details, so they span from the
            // earliest detail begin to the latest detail end rather than only the base segment's
            // range.
            this.setCallIntDate(intBill);
        }

        // 各段利息合并后为空，返回null
        if(EmptyUtil.isEmpty(intBill)){
            return null;
        }
		return IntBillExtInfo.clone(intBill);
	}

    /**
     * 计算展期期利息
     */
    private IntBillInfo calcLoanBillExtendInt(DynamicObject loanBill, InterestCalcParam calcParam, Date beginDate) {
        IntBillInfo extendInt = null;
        Date extendDate = loanBill.getDate("renewalexpiredate");
        Date expireDate = loanBill.getDate("expiredate");
        Date endDate = calcParam.getEndDate();
        // a)假如存在展期,并且计息结束日>实际到期日,计算展期利息
        if (EmptyUtil.isNoEmpty(extendDate) && endDate.after(expireDate)) {
            InterestCalcParam param = calcParam.clone();
            param.setBeginDate(beginDate);
            //展期期计息结束日 = 假如展期结束日>计息结束日,展期期的计息结束日=计息结束日,否则展期期的计息结束日=展期结束日
            param.setEndDate(extendDate.after(endDate) ? endDate : extendDate);
            extendInt = this.calcLoanBillInt(loanBill, param);
            if (EmptyUtil.isNoEmpty(extendInt) && EmptyUtil.isNoEmpty(extendInt.getDetails())) {
                // Details are retagged as extension so they stay distinguishable after being
                // appended to the normal segment's list.
                extendInt.getDetails().forEach(e -> e.setIntType(InterTypeEnum.extend));
            }
        }
        return extendInt;
    }

    /**
     * 计算逾期利息
     */
    private IntBillInfo calcLoanBillOverInt(DynamicObject loanBill, InterestCalcParam calcParam, Date beginDate) {
        IntBillInfo overInt = null;
        Date extendDate = loanBill.getDate("renewalexpiredate");
        // b)逾期期计息逻辑
        // 1)假如存在展期，开展期结束日=展期结束日
        // 2)开展期结束日=实际到期日
        Date expireDate = (extendDate != null) ? extendDate : loanBill.getDate("expiredate");
        // 3)逾期期计息结束时的逻辑＝计息结束日
        if (calcParam.getEndDate().after(expireDate)) {
            // The overdue threshold is the renewal expiry when one exists, otherwise the contract
            // expiry. The end date is not capped, so this segment runs to the requested end.
            InterestCalcParam param = calcParam.clone();
            param.setBeginDate(beginDate);
            // The overdue rate is appended to the cloned parameter's rate list, so the strategy
            // sees the regular rates plus the overdue rate starting at this segment's begin date.
            List<RateExtInfo> rateList = param.getRateList();
            // 取出逾期利率
            RateExtInfo overRateInfo = LoanBillRateHelper.getOverRate(loanBill, beginDate, rateList);
            // When no overdue rate is found, the segment is computed with the existing rates only.
            if (overRateInfo != null) {
                rateList.add(overRateInfo);
            }
            param.setRateList(rateList);
            overInt = this.calcLoanBillInt(loanBill, param);
            if (EmptyUtil.isNoEmpty(overInt) && EmptyUtil.isNoEmpty(overInt.getDetails())) {
                overInt.getDetails().forEach(e -> e.setIntType(InterTypeEnum.overdue));
            }
        }
        return overInt;
    }

    /**
     * 合并利息
     */
    private IntBillInfo mergeIntBillInfo(IntBillInfo intBill, IntBillInfo otherInt) {
        // A non-empty second bill is merged only if its amount is non-empty. A second bill with an
        // empty amount is dropped even if it has details.
        if (EmptyUtil.isEmpty(intBill)) {
            intBill = otherInt;
        } else if (EmptyUtil.isNoEmpty(otherInt) && EmptyUtil.isNoEmpty(otherInt.getAmount())) {
            intBill.setAmount(intBill.getAmount().add(otherInt.getAmount()));
            intBill.getDetails().addAll(otherInt.getDetails());
        }

        return intBill;
    }

    /**
     * 设置计息开始和结束日期
     */
    private void setCallIntDate(IntBillInfo intBill) {

        // An empty detail list makes both min and max return null, so the bill keeps its existing
        // dates.
        List<IntBillDetailInfo> detailList = intBill.getDetails();
        // 开始日期
        IntBillDetailInfo detail = detailList.stream()
                .min(Comparator.comparing(IntBillDetailInfo::getBeginDate)).orElse(null);
        if (EmptyUtil.isNoEmpty(detail)) {
            intBill.setBeginDate(detail.getBeginDate());
        }
        // 结束日期
        detail = detailList.stream()
                .max(Comparator.comparing(IntBillDetailInfo::getEndDate)).orElse(null);
        if (EmptyUtil.isNoEmpty(detail)) {
            intBill.setEndDate(detail.getEndDate());
        }
    }

	/**
	 * 计算利息
	 * @param loanBill
	 */
	public IntBillInfo calcLoanBillInt(DynamicObject loanBill, InterestCalcParam param) {
		IntCalRequest request = new IntCalRequest();
		request.setRepayList(param.getRepayPlanList());
		BizBillInfo bizBill = getBizBill(loanBill, param);
		request.setBizBill(bizBill);
		request.setRateList(RateExtInfo.convertRateInfo(param.getRateList()));
		request.setPreInt(param.isPreInt());
		logger.info("calcLoanBillInt verifyInput request: {}:\n" + SerializationUtils.toJsonString(request));
		// Validation runs before the strategy lookup, so a request whose begin date has no
		// effective rate fails with a business exception instead of being calculated.
		verifyInput(request);
		// The strategy is keyed on the repayment way that getBizBill copied from the parameters.
		IIntCallStragety stragety = IntCallFactory.getInstance(bizBill.getRepayWay());
		return stragety.callInt(request);
	}

	/**
	 * 入参校验
	 * @param request
	 */
	private void verifyInput(IntCalRequest request) {
		Date beginDate = request.getBizBill().getBeginDate();
		// This is the earliest effective date among all rates. It is null when the rate list is
		// empty.
		Date minRateDate = request.getRateList().stream().map(RateInfo::getEffectiveDate).min(Comparator.comparing(Date::getTime)).orElse(null);
		// Rates effective from day 10 with a begin date of day 5 are rejected. A rate effective
		// exactly on the begin date passes.
		if(minRateDate == null || minRateDate.compareTo(beginDate) > 0 ){
			throw new TmcBizException(TmcErrorCode.COMMON, new Object[]{ResManager.loadKDString("利息计算开始日必须要有可用利率。", "InterestCalcHelper_0",
					"tmc-cfm-common", new Object[0])});
		}
	}

	/**
	 * 填充业务单据信息
	 * @param loanBill
	 * @return
	 */
	private BizBillInfo getBizBill(DynamicObject loanBill, InterestCalcParam param) {
		// Amount, dates, period, scale and previous total interest come from the parameters.
		// Scheme ids, basis, currency, settle mode, rounding and start date come from the loan
		// bill.
		BizBillInfo bizBill = new BizBillInfo();
		bizBill.setLoanAmount(param.getPrinciple());
		bizBill.setBeginDate(param.getBeginDate());
		bizBill.setEndDate(param.getEndDate());
		DynamicObject stagePlan = loanBill.getDynamicObject("stageplan");
		if (EmptyUtil.isNoEmpty(stagePlan)) {
			bizBill.setRepaySchemeId(stagePlan.getLong("id"));
		}
		DynamicObject instSettledPlan = loanBill.getDynamicObject("interestsettledplan");
		if (EmptyUtil.isNoEmpty(instSettledPlan)) {
			bizBill.setIntSchemeId(instSettledPlan.getLong("id"));
		}
		bizBill.setRepayWay(param.getRepayWay());
		BasisEnum basis = BasisEnum.getEnum(loanBill.getString("basis"));
		// An unrecognised or empty basis code falls back to Actual_365.
		bizBill.setBasis(basis == null ? BasisEnum.Actual_365 : basis);
		bizBill.setCurrencyId(loanBill.getDynamicObject("currency").getLong("id"));
		bizBill.setPeriod(param.getPeriod());
		String settleMode = loanBill.getString("settleintmode");
		// An empty settle mode defaults to gdpljx. A non-empty value must match an enum constant
		// name or valueOf throws.
		bizBill.setSettleIntMode(!EmptyUtil.isEmpty(settleMode) ? SettleIntModeEnum.valueOf(settleMode) : SettleIntModeEnum.gdpljx);
		DynamicObject productFactory = loanBill.getDynamicObject("productfactory");
		if (EmptyUtil.isNoEmpty(productFactory)) {
			// Both product factory codes must be enum constant names. When there is no product
			// factory, the principle and round rules are left unset.
			bizBill.setPrincipleRule(IntPrincipleRuleEnum.valueOf(productFactory.getString("intcapitalrule")));
			bizBill.setRound(RoundRuleEnum.valueOf(productFactory.getString("introundrule")));
		}
		bizBill.setIntCalMethod(this.getIntCalMethod(loanBill, param.isSofrFloatInt()));
		//动态设置计息处理规则
		bizBill.setHtRule(param.getIntHTRule());
		bizBill.setLastTotalInt(param.getLastTotalInt());
		bizBill.setScale(param.getScale());
		bizBill.setStartIntDate(loanBill.getDate("startintdate"));
		return bizBill;
	}

	/**
	 * Bonds default to onecallint and other loans to totalcallint. In SOFR float mode that default
	 * is returned as is. Otherwise a product factory method overrides the default, and a contract
	 * method overrides both, but only for non-bond loans. A bond with a product factory setting
	 * therefore uses that setting regardless of the contract.
	 */
	private IntCalMethodEnum getIntCalMethod(DynamicObject loanBill,boolean isSofrFloatInt) {
		String loanType = loanBill.getString("loantype");
		//1-债券类产品特殊构造的默认为一次性计息
		IntCalMethodEnum result = !LoanTypeEnum.isBond(loanType) ? IntCalMethodEnum.totalcallint : IntCalMethodEnum.onecallint;
		if(isSofrFloatInt) {
			return result;
		}
		//历史逻辑兼容
		// 2-优先根据产品工厂判断计息方式(产品工厂设置),存在就按照产品工厂设置取
		DynamicObject productFactory = loanBill.getDynamicObject("productfactory");
		if (productFactory != null && EmptyUtil.isNoEmpty(productFactory.getString("intcalmethod"))) {
			result = IntCalMethodEnum.valueOf(productFactory.getString("intcalmethod"));
		}
		// 3-根据贷款合同的计息方式配置进行取值
		DynamicObject contractBill = loanBill.getDynamicObject("loancontractbill");
		if (contractBill != null && !LoanTypeEnum.isBond(loanType)
				&& EmptyUtil.isNoEmpty(contractBill.getString("intcalmethod"))) {
			result = IntCalMethodEnum.valueOf(contractBill.getString("intcalmethod"));
		}
		return result;
	}


}
