/*
 * Turns a loan bill's rate adjustment entries into rate rows for interest calculation, sorted by
 * effective date. For postposition bills with a positive float point, it also splits the float
 * point out as separate rows. It also derives the overdue rate from the latest rate effective by
 * expiry and the contract's floating ratio.
 */
package kd.tmc.cfm.common.service.calcint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.tmc.cfm.common.helper.LoanBillHelper;
import kd.tmc.fbp.common.constant.Constants;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.model.interest.RateExtInfo;
import kd.tmc.fbp.common.model.interest.RateInfo;
import kd.tmc.fbp.common.util.EmptyUtil;

public class LoanBillRateHelper {

	public static List<RateExtInfo> getRateList(DynamicObject loanBill) {
		List<RateExtInfo> rateList = new ArrayList<>(16);
		//利率浮动点数
		BigDecimal rateFloatPoint = loanBill.getBigDecimal("ratefloatpoint");
		// The float point is stored in hundredths of the rate unit, so it is divided by one
		// hundred before use; a null float point counts as zero.
		rateFloatPoint = rateFloatPoint != null ? rateFloatPoint.divide(Constants.ONE_HUNDRED) : BigDecimal.ZERO;

		DynamicObjectCollection rates = loanBill.getDynamicObjectCollection("rateadjust_entry");
		for (DynamicObject rateRow : rates) {
			RateExtInfo info = new RateExtInfo();
			info.setEffectiveDate(rateRow.getDate("ra_effectdate"));
			info.setConfirmDate(rateRow.getDate("ra_confirmdate"));
			info.setRate(rateRow.getBigDecimal("ra_yearrate"));
			info.setFloatRate(rateFloatPoint);
			//稳定利率 = 利率 - 浮动点数，为负时取原利率
			BigDecimal rate = info.getRate().subtract(rateFloatPoint);
			// If subtracting the float point goes below zero, the normal rate keeps the full rate:
			// a rate of 0.03 with a point of 0.035 keeps 0.03.
			rate = rate.compareTo(BigDecimal.ZERO) >= 0 ? rate : info.getRate();
			info.setNormalRate(rate);
			rateList.add(info);
		}

		rateList.sort(Comparator.comparing(RateInfo::getEffectiveDate));

		return rateList;
	}

	/**
	 * 获取浮动利率（sofr）
	 */
	public static List<RateExtInfo> getFloatRateList(DynamicObject loanBill, List<RateExtInfo> rateList){

		List<RateExtInfo> floatRateList = new ArrayList<>(rateList.size());
		boolean isSofrRate = LoanBillHelper.isPostposition(loanBill);
		//利率浮动点数
		BigDecimal rateFloatPoint = loanBill.getBigDecimal("ratefloatpoint");

		// Returns an empty list unless the bill is postposition and the float point is above zero.
		if (!isSofrRate || rateFloatPoint == null || !(rateFloatPoint.compareTo(BigDecimal.ZERO) > 0)) {
			return floatRateList;
		}
		rateFloatPoint = rateFloatPoint.divide(Constants.ONE_HUNDRED);
		for (RateExtInfo rateInfo : rateList) {
			// Each float row copies its base row but carries only the float point as its rate, or 0
			// where the normal rate kept the full rate. The base row in the caller's list is then
			// reset to its normal rate, so the two rows together rebuild the original rate. Because
			// the caller's list is changed, this must run after getRateList and before the rates
			// are used.
			RateExtInfo floatRate = RateExtInfo.clone(rateInfo);
			floatRate.setConfirmDate(rateInfo.getConfirmDate()); // 调整确认日
			floatRate.setRate(rateInfo.getNormalRate().compareTo(rateInfo.getRate()) == 0 ? BigDecimal.ZERO : rateFloatPoint);
			floatRateList.add(floatRate);
			rateInfo.setRate(rateInfo.getNormalRate());//利率表里面的利率重置为稳定利率
		}
		return floatRateList;
	}

	/**
	 * Returns null when there is no contract, no rates, or no rate effective on or before
	 * expiredate. Otherwise it takes the latest such rate and scales it by (100 + floatingratio) /
	 * 100 at 10 decimals, so 4 with a ratio of 50 becomes 6. The result takes effect and is
	 * confirmed on overDate, with no float part.
	 */
	public static RateExtInfo getOverRate(DynamicObject loanBill, Date overDate, List<RateExtInfo> rateList) {
		DynamicObject loanContract = loanBill.getDynamicObject("loancontractbill");
		if (loanContract == null || EmptyUtil.isEmpty(rateList)) {
			return null;
		}

		Date expireDate = loanBill.getDate("expiredate");
		List<RateExtInfo> rateInfoList = rateList.stream()
				.filter(r -> r.getEffectiveDate().compareTo(expireDate) <= 0)
				.sorted(Comparator.comparing(RateInfo::getEffectiveDate))
				.collect(Collectors.toList());
		if (EmptyUtil.isEmpty(rateInfoList)) {
			return null;
		}

		// 合同未加载浮动比例时，重新加载
		if (!loanContract.containsProperty("floatingratio")) {
			// Reloads only the floatingratio field when the contract object does not carry it.
			loanContract = TmcDataServiceHelper.loadSingleFromCache(loanContract.getPkValue(), "cfm_loancontractbill", "floatingratio");
		}

		BigDecimal overRate = rateInfoList.get(rateInfoList.size() - 1).getRate();
		BigDecimal floatRatio = loanContract.getBigDecimal("floatingratio");
		if (EmptyUtil.isNoEmpty(floatRatio)) {
			overRate = overRate.multiply(Constants.ONE_HUNDRED.add(floatRatio)).divide(Constants.ONE_HUNDRED, 10, RoundingMode.HALF_UP);
		}
		return RateExtInfo.build(overDate, overRate)
				.setConfirmDate(overDate)
				.setNormalRate(overRate)
				.setFloatRate(BigDecimal.ZERO);
	}
}
