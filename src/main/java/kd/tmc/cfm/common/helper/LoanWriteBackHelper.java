/*
 * Keeps a drawdown (loan) bill and its loan contract consistent after related documents change:
 * repayments, interest payments, interest accruals, repayment plan edits and extensions. The main
 * writeBack loads the loan bill with its full contract attached and runs only the steps matching
 * the write-back type, or all of them on a re-save. The steps are repayment totals, paid-interest
 * totals, the accrual cutoff date, draw and contract status, and the interest projection and plan
 * rows. All steps change the same two in-memory objects, and later steps read fields that earlier
 * steps set, so their order matters. Both objects are saved at the end. writeBackContract is a
 * separate path: it re-totals a contract from its audited, confirmed loan bills and saves the
 * contract itself.
 */
package kd.tmc.cfm.common.helper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.cfm.common.bean.LoanBillIntBillInfo;
import kd.tmc.cfm.common.bean.LoanWriteParam;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.cfm.common.enums.DataSourceEnum;
import kd.tmc.cfm.common.enums.DrawTypeEnum;
import kd.tmc.cfm.common.enums.LoanContractStatusEnum;
import kd.tmc.cfm.common.enums.LoanTypeEnum;
import kd.tmc.cfm.common.enums.LoanWBTypeEnum;
import kd.tmc.cfm.common.enums.RateAdjustStyleEnum;
import kd.tmc.cfm.common.enums.RepayStateEnum;
import kd.tmc.cfm.common.enums.WriteOffStatusEnum;
import kd.tmc.cfm.common.helper.op.loanbill.LoanBillDAOHelper;
import kd.tmc.cfm.common.helper.op.repaymentbill.RepaymentBillDAOHelper;
import kd.tmc.cfm.common.service.calcint.LoanBillRepaymentPlanHelper;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.enums.InterestTypeEnum;
import kd.tmc.fbp.common.enums.InterestbillctgEnum;
import kd.tmc.fbp.common.enums.RepaymentWayEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.model.interest.IntBillDetailExtInfo;
import kd.tmc.fbp.common.model.interest.IntBillExtInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 提款单数据回写
 *
 */
public class LoanWriteBackHelper {

    private static final Log logger = LogFactory.getLog(LoanWriteBackHelper.class);

    /**
     * Columns read for each loan bill when writerContractInfo totals a contract.
     */
    private static final String LOAN_BILL_SELECT_PROPS = "amount,drawamount,convertdrawamt,calculaterateamount,notrepayamount,convertrate";
    /**
     * Interest bill header columns loaded by getComfirmInterestBills; the entry columns below are
     * appended when entries are requested.
     */
    private static final String INTEREST_BILL_SELECT_PROPS = "actualinstamt,startinstdate,endinstdate,instbillctg,bizdate,instbankacct,convertintamt,isoverseaentfill";
    /**
     * Entry columns copied into plan sub-entries by addLoanBillIntPlanByPayedInt when a paid
     * interest bill becomes a plan row.
     */
    private static final String INTEREST_BILL_ENTRYS_SELECT_PROPS = "entrys.inststartdate,entrys.instenddate,entrys.instdays,entrys.instprincipalamt,entrys.rate,entrys.ratetrandays,entrys.instamt,entrys.instctg,entrys.floatint,entrys.floatrate,entrys.lasttotalint,entrys.curtotalint,entrys.confirmratedate,entrys.lookdays,entrys.totalint";
    /**
     * Columns loaded for accrual bills in getPreInstEndDate.
     */
    private static final String PRE_INTEREST_BILL_SELECT_PROPS = "prestenddate,prestartdate,instenddate";
    /**
     * Columns loaded for paid interest bills in preInterestBillDo.
     */
    private static final String INST_BILL_SELECT_PROPS = "afterchargeinstamt,bizdate,endinstdate,instenddate";

    /**
     * 提款单反写
     *
     * @param loanBillId 提款单ID
     */
    public static void writeBack(Long loanBillId, LoanWBTypeEnum loanWBTypeEnum) {
        // Not a re-save and not from the integration source, so only the steps matching the given
        // type run.
        writeBack(loanBillId, loanWBTypeEnum, false, false);
    }

    /**
     * Loads the loan bill again under the bond entity when its loan type is bond, so bond fields
     * are present. Then loads the full contract and puts it in place of the reference, so
     * writeBack reads and saves the same contract object. A load that throws is logged and treated
     * as not found. A null result makes writeBack return without doing anything.
     */
    private static DynamicObject getLoanBill(long loanBillId) {
        DynamicObject loanBill = null;
        try {
            loanBill = TmcDataServiceHelper.loadSingle(loanBillId, "cfm_loanbill");
        } catch (Exception e) {
            logger.error(e);
            logger.info("查询提款单为空,loanBillId:" + loanBillId);
        }
        if (loanBill == null) {
            return null;
        }
        String loanType = loanBill.getString("loantype");
        if (StringUtils.equals(LoanTypeEnum.BOND.getValue(), loanType)) {
            loanBill = TmcDataServiceHelper.loadSingle(loanBillId, "cfm_loanbill_bond");
        }
        Long contractId = loanBill.getDynamicObject("loancontractbill").getLong("id");
        DynamicObject contractBill = null;
        try {
            contractBill = TmcDataServiceHelper.loadSingle(contractId, "cfm_loancontractbill");
        } catch (Exception e) {
            logger.error(e);
            logger.info("查询合同单为空,contractId:" + contractId);
        }
        if (contractBill == null) {
            return null;
        }
        // Later steps call getDynamicObject("loancontractbill") and expect this fully loaded
        // contract, not the lighter reference that came with the loan bill.
        loanBill.set("loancontractbill", contractBill);
        return loanBill;
    }

    /**
     * 提款单逻辑反写
     *
     * @param param 参数
     */
    public static void writeBack(LoanWriteParam param) {
        long loanBillId = param.getLoanBillId();
        LoanWBTypeEnum loanWBTypeEnum = param.getLoanWBType();
        boolean isReSaveLoan = param.isReSaveLoan();
        boolean isFromIsc = param.isFromIsc();
        logger.info("是否来自集成云" + isFromIsc);

        // Returns early when either the loan bill or its contract could not be loaded, so no
        // partial write-back happens.
        DynamicObject loanBill = getLoanBill(loanBillId);
        if (loanBill == null) {
            return;
        }
        DynamicObject contractBill = loanBill.getDynamicObject("loancontractbill");
        // The extension fix to the last plan date runs first, so writeForCalInt further down sees
        // it on the same in-memory bill.
        if (LoanWBTypeEnum.EXTEND == loanWBTypeEnum) {
            updateRepayPlanByExtendBqhb(loanBill);
        }
        // This order matters. repaymentDo sets repayamount, notrepayamount and lastrepaydate, and
        // both the repay plan update and lastRepayInstWriteBack read them right after.
        if (isReSaveLoan || LoanWBTypeEnum.REPAYMENT == loanWBTypeEnum) {
            logger.info("loanBillId:{} 还款单确认、取消确认", loanBillId);
            repaymentDo(loanBill, contractBill, param);
            //更新还款计划
            LoanBillRepaymentPlanHelper.updateLoanBillRepayPlanByPayment(loanBill, param);
            lastRepayInstWriteBack(loanBill);
        }
        if (isReSaveLoan || LoanWBTypeEnum.INTEREST == loanWBTypeEnum) {
            logger.info("loanBillId:{} 付息单确认、取消确认", loanBillId);
            // Sets payinterestamount, endinstdate and lastpayinstdate. On a re-save this runs
            // after lastRepayInstWriteBack, so its endinstdate replaces the one set there.
            interestBillDo(loanBill, contractBill);
        }
        if (isReSaveLoan || LoanWBTypeEnum.PREINTEREST == loanWBTypeEnum) {
            logger.info("loanBillId:{} 利息预提单保存和删除反写提款单上一预提结息日", loanBillId);

            preInterestBillDo(loanBill);
        }
        // Runs after the repayment and interest steps because the draw status reads repayamount,
        // notrepayamount, lastrepaydate and lastpayinstdate. On an interest-only call the
        // repayment fields are the stored ones.
        if (isReSaveLoan || LoanWBTypeEnum.REPAYMENT == loanWBTypeEnum || LoanWBTypeEnum.INTEREST == loanWBTypeEnum) {
            contractAndLoanBillStatusWriteBack(loanBill, contractBill);
        }
        // Called for every type. writeForCalInt decides for itself whether to recalculate
        // interest.
        writeForCalInt(loanWBTypeEnum, loanBill, isReSaveLoan);
        if (isReSaveLoan || LoanWBTypeEnum.REPAYPLAN == loanWBTypeEnum) {
            logger.info("loanBillId:{} 还款计划保存反写", loanBillId);
            LoanBillRepaymentPlanHelper.updateLoanBillRepayPlanList(loanBill);
        }
        // The steps above changed only these two objects in memory. They are handed to
        // constomSaveOp here, the loan bill first and then the contract.
        CfmBillCommonHelper.constomSaveOp(loanBill);
        CfmBillCommonHelper.constomSaveOp(contractBill);
        logger.info("loanBill,contractBill --save end");
    }

    /**
     * 提款单逻辑反写
     *
     * @param loanBillId 提款单
     */
    public static void writeBack(long loanBillId, LoanWBTypeEnum loanWBTypeEnum, boolean isReSaveLoan, boolean isFromIsc) {
        // Wraps the positional arguments in a LoanWriteParam through its fluent setters and runs
        // the main write-back.
        writeBack(LoanWriteParam.build(loanBillId, loanWBTypeEnum).setReSaveLoan(isReSaveLoan).setFromIsc(isFromIsc));
    }

    /**
     * 展期时，分期还本方式下还款计划最后一期还款日期更新为展期到期日（无则取到期日）
     *
     * @param loanBill 提款单
     */
    private static void updateRepayPlanByExtendBqhb(DynamicObject loanBill) {
        String repaymentWay = loanBill.getString("repaymentway");
        // Applies only to the two repayment ways tested here. Other repayment ways leave the plan
        // untouched.
        if (RepaymentWayEnum.isBqhblsbq(repaymentWay) || RepaymentWayEnum.isBqhbdqhx(repaymentWay)) {
            DynamicObjectCollection repayPlanEntryDC = loanBill.getDynamicObjectCollection("repayplan_entry");
            if (EmptyUtil.isNoEmpty(repayPlanEntryDC)) {
                // The renewal expiry date wins; if it is empty, the original expiry date is used.
                // Only the last plan row, by collection position, gets the new date. Earlier rows
                // keep theirs.
                Date repayPlanLastDate = loanBill.getDate("renewalexpiredate");
                if (EmptyUtil.isEmpty(repayPlanLastDate)) {
                    repayPlanLastDate = loanBill.getDate("expiredate");
                }
                repayPlanEntryDC.get(repayPlanEntryDC.size() - 1).set("exrepaymentdate", repayPlanLastDate);
            }
        }
    }

    /**
     * 非免息计算提款单利息并反写
     *
     * @param loanWBTypeEnum
     * @param loanBill
     * @param isReSaveLoan
     */
    private static void writeForCalInt(LoanWBTypeEnum loanWBTypeEnum, DynamicObject loanBill, boolean isReSaveLoan) {
        // A free-rate bill skips the projection entirely, even on a re-save.
        if (isFreeRate(loanBill)) {
            return;
        }
        DynamicObject productFactory = loanBill.getDynamicObject("productfactory");
        // A bill with no product factory always calculates interest. Otherwise the factory's
        // iscallint flag decides.
        boolean isCallInt = EmptyUtil.isEmpty(productFactory) || productFactory.getBoolean("iscallint");
        // A re-save always recalculates. Otherwise an accrual (PREINTEREST) write-back never does,
        // and any other type recalculates only when isCallInt is true. For example, an INTEREST
        // call with iscallint false changes nothing here.
        if (isReSaveLoan || (!(LoanWBTypeEnum.PREINTEREST == loanWBTypeEnum) && isCallInt)) {
            logger.info("非免息,loanBill统一处理利息测算");
            // The rate-adjust list is refreshed on a plan change or an extension. It is also
            // refreshed on an interest confirmation when the rate-adjust style passes isAfterint.
            boolean isAfterIntAudit = LoanWBTypeEnum.INTEREST == loanWBTypeEnum && RateAdjustStyleEnum.isAfterint(loanBill.getString("rateadjuststyle"));
            if (LoanWBTypeEnum.REPAYPLAN == loanWBTypeEnum || LoanWBTypeEnum.EXTEND == loanWBTypeEnum || isAfterIntAudit) {
                logger.info("loanBill更新汇率重置列表");
                CfmRateAdjustHelper.updateRateAdjustList(loanBill, loanWBTypeEnum);
            }
            DynamicObject contractBill = loanBill.getDynamicObject("loancontractbill");
            // A hand-made interest plan is kept and reconciled with the paid interest bills.
            // Otherwise the plan is rebuilt from a fresh projection.
            if (loanBill.getBoolean("handinstplan")) {
                logger.info("非免息,手工付息计划,loanBill计算和反写利息相关的信息");
                handPlanWriteBackInstInfo(loanBill, contractBill);
            } else {
                logger.info("非免息,非手工付息计划,loanBill计算和反写利息相关的信息");
                calAndWriteInstInfo(loanWBTypeEnum, loanBill, contractBill);
            }
        }
    }

    /**
     * 手工利息计划
     *
     * @param loanBill
     * @param contractBill
     */
    private static void handPlanWriteBackInstInfo(DynamicObject loanBill, DynamicObject contractBill) {
        BigDecimal calculateRateAmount = loanBill.getBigDecimal("calculaterateamount");
        DynamicObjectCollection intPlans = loanBill.getDynamicObjectCollection("interest_entry");
        // Confirmed interest bills with entries, newest business date first.
        DynamicObject[] interestBills = getComfirmInterestBills(loanBill.getLong("id"), false, true);
        updateIntPlanByHand(loanBill, intPlans, interestBills);
        // 计划利息合计
        BigDecimal totalIntPlanAmts = intPlans.stream().map(o -> o.getBigDecimal("interestcalamount")).reduce(BigDecimal.ZERO, BigDecimal::add);
        // 付息单已付利息
        BigDecimal yetPayInstAmts = Arrays.stream(interestBills).map(o -> o.getBigDecimal("actualinstamt")).reduce(BigDecimal.ZERO, BigDecimal::add);
        // 还款付息后总未付息
        BigDecimal afterTotalIntPlanAmts = totalIntPlanAmts.subtract(yetPayInstAmts);
        // Unpaid = the sum of all plan rows, including the paid rows just rebuilt, minus the
        // actualinstamt of the paid bills. For example, rows totalling 1,000 with 400 paid give
        // 600.
        loanBill.set("calculaterateamount", afterTotalIntPlanAmts);
        // 更新合同的未付利息
        if (StringUtils.equals(loanBill.getString("billstatus"), BillStatusEnum.AUDIT.getValue())) {
            BigDecimal convertRate = loanBill.getBigDecimal("convertrate");
            // 汇率非正时按1处理
            convertRate = convertRate.compareTo(BigDecimal.ZERO) > 0 ? convertRate : BigDecimal.ONE;
            BigDecimal subtractAmount = afterTotalIntPlanAmts.subtract(calculateRateAmount);
            contractBill.set("notpayinterestamount", contractBill.getBigDecimal("notpayinterestamount").add(subtractAmount.multiply(convertRate)));
        }
    }

    /**
     * 手动计划计划分录更新
     *
     * @param loanBill
     * @param intPlans
     * @param interestBills
     */
    private static void updateIntPlanByHand(DynamicObject loanBill, DynamicObjectCollection intPlans, DynamicObject[] interestBills) {
        // A plan date counts as paid when any confirmed interest bill has that business date.
        Map<Date, List<DynamicObject>> interestBillMap = Arrays.stream(interestBills).collect(Collectors.groupingBy(p -> p.getDate("bizdate")));
        // Every paid row ("1") is dropped and rebuilt from the current bills in the next loop, so
        // the paid rows match the confirmed bills. The loop runs backwards so a removal does not
        // shift rows that are still to be visited.
        for (int i = intPlans.size() - 1; i >= 0; i--) {
            DynamicObject intPlan = intPlans.get(i);
            if (RepayStateEnum.isPayed(intPlan.getString("intstate"))) {
                intPlans.remove(i);
            }
        }
        // 按已确认付息单新增已付计划
        for (DynamicObject interestBill : interestBills) {
            // Sequence 0 is a placeholder; updateIntPlansReq renumbers every row at the end.
            addLoanBillIntPlanByPayedInt(loanBill, intPlans, interestBill, 0);
        }
        // 计划状态判断
        for (int i = intPlans.size() - 1; i >= 0; i--) {
            DynamicObject intPlan = intPlans.get(i);
            Date interesDate = intPlan.getDate("interesdate");
            int intState = intPlan.getInt("intstate");
            // The paid rows just added always find their date in the map, so they stay. An unpaid
            // row whose date matches a confirmed bill is removed, and the paid row takes its
            // place.
            boolean isPayed = interestBillMap.containsKey(interesDate);
            if (intState == 1 && !isPayed) {
                intPlan.set("intstate", 0);
            }
            if (intState == 0 && isPayed) {
                // 已付息日期的未付计划删除
                intPlans.remove(i);
            }
        }
        // Sorts the rows by date and rewrites seq and interestseq.
        updateIntPlansReq(intPlans);
    }

    /**
     * 把利息计划分录中的利息日期按照从小到大排序
     *
     * @param intPlans
     */
    private static void updateIntPlansReq(DynamicObjectCollection intPlans) {
        // Sorts by interest date ascending. On the same date, intstate is compared as text in
        // descending order, so a paid "1" row comes before an unpaid "0" row.
        intPlans.sort((i1, i2) -> {
            int compare = i1.getDate("interesdate").compareTo(i2.getDate("interesdate"));
            if (compare == 0) {
                compare = i2.getString("intstate").compareTo(i1.getString("intstate"));
            }
            return compare;
        });

        // After sorting, seq and interestseq are reset to 1..n in the new order, which removes any
        // gaps or placeholders left by the callers.
        int size = intPlans.size();
        for (int i = 0; i < size; i++) {
            DynamicObject intPlan = intPlans.get(i);
            intPlan.set("seq", i + 1);
            intPlan.set("interestseq", i + 1);
        }
    }

    /**
     * 非免息计算提款单利息并反写
     *
     * @param loanWBTypeEnum
     * @param loanBill
     * @param contractBill
     */
    private static void calAndWriteInstInfo(LoanWBTypeEnum loanWBTypeEnum, DynamicObject loanBill, DynamicObject contractBill) {
        String repayWay = loanBill.getString("repaymentway");
        // The value of the pair is the list of per-period interest results. Both the plan rebuild
        // and the equal-instalment plan update use it.
        Pair<BigDecimal, List<IntBillExtInfo>> interestCals = InterestCalcHelper.callIntPlan(loanBill);
        // Equal-instalment principal amounts are rewritten only on a repayment plan write-back
        // with that repayment way.
        if (LoanWBTypeEnum.REPAYPLAN == loanWBTypeEnum && RepaymentWayEnum.isDebx(repayWay)) {
            DEBXRepayPlanWriteBack(loanBill, interestCals.getValue());
        }
        // The loan bill's interest rows are rebuilt first, because the contract's unpaid interest
        // is summed from those new rows.
        loanBillWriteBack(interestCals, loanBill);
        loanContractBillWriteBack(loanBill, contractBill);
    }

    /**
     * 判断还款方式是否为还本付息
     *
     * @param loanBill
     * @return
     */
    private static boolean isHkfx(DynamicObject loanBill) {
        return RepaymentWayEnum.isHbfx(loanBill.getString("repaymentway"));
    }

    /**
     * 是否免息
     * 免息条件（初始利率 = 0 & 当前利率 = 空 & 利息类型不为空且不等于浮动利率）
     *
     * @param loanBill
     * @return
     */
    private static boolean isFreeRate(DynamicObject loanBill) {
        // Free of interest needs all three: the start rate compares equal to zero (so 0.0000
        // counts), the current rate is empty, and the interest type is set but not floating. For
        // example, a fixed type with start rate 0 and no current rate is free.
        BigDecimal startLoanRate = loanBill.getBigDecimal("startloanrate");
        BigDecimal loanRate = loanBill.getBigDecimal("loanrate");
        String interestType = loanBill.getString("interesttype");
        return BigDecimal.ZERO.compareTo(startLoanRate) == 0 && EmptyUtil.isEmpty(loanRate) && EmptyUtil.isNoEmpty(interestType) && !InterestTypeEnum.isFloat(interestType);
    }

    /**
     * 合同单状态判断
     *
     * @param loanBill
     */
    private static void contractAndLoanBillStatusWriteBack(DynamicObject loanBill, DynamicObject contractBill) {
        BigDecimal repayAmount = loanBill.getBigDecimal("repayamount");
        BigDecimal notRepayAmount = loanBill.getBigDecimal("notrepayamount");
        DrawTypeEnum drawType = DrawTypeEnum.PARTPAYMENT;
        // A free-rate bill with nothing left to repay closes at once, dated today, since no
        // interest is left to settle.
        if (isFreeRate(loanBill) && notRepayAmount.compareTo(BigDecimal.ZERO) == 0) {
            drawType = DrawTypeEnum.CLOSEOUT;
            loanBill.set("closeoffdate", DateUtils.getCurrentDate());
        } else {
            Date lastRepayDate = loanBill.getDate("lastrepaydate");
            Date lastPayInstDate = loanBill.getDate("lastpayinstdate");
            boolean isPayLastInst = false;
            // Interest counts as settled when the last interest payment is on or after the last
            // repayment.
            if (EmptyUtil.isNoEmpty(lastRepayDate) && EmptyUtil.isNoEmpty(lastPayInstDate) && lastPayInstDate.compareTo(lastRepayDate) >= 0)
                isPayLastInst = true;
            // The close date is cleared first, so a bill that reopens (for example after a
            // repayment is unconfirmed) loses its old date.
            loanBill.set("closeoffdate", null);
            // Status rules, checked in this order: nothing repaid gives DRAWED; fully repaid but
            // interest not settled gives ALLPAYMENT; fully repaid and settled gives CLOSEOUT,
            // closed on the last interest date; any other case stays PARTPAYMENT.
            if (repayAmount.compareTo(BigDecimal.ZERO) == 0) {
                drawType = DrawTypeEnum.DRAWED;
            } else if (!isPayLastInst && notRepayAmount.compareTo(BigDecimal.ZERO) == 0) {
                drawType = DrawTypeEnum.ALLPAYMENT;
            } else if (isPayLastInst && notRepayAmount.compareTo(BigDecimal.ZERO) == 0) {
                drawType = DrawTypeEnum.CLOSEOUT;
                loanBill.set("closeoffdate", lastPayInstDate);
            }
        }
        logger.info("loanBillId " + loanBill.getPkValue() + "drawType:" + drawType.getValue());
        loanBill.set("drawtype", drawType.getValue());

        BigDecimal contractRepayAmount = contractBill.getBigDecimal("repayamount");
        BigDecimal contractLoanAmt = contractBill.getBigDecimal("amount");
        // The contract's other loan bills are read from storage. This one is excluded because its
        // new drawtype exists only in memory.
        QFilter qFilter = new QFilter("sourcebillid", "=", contractBill.getPkValue())
                .and("id", "!=", loanBill.getPkValue());
        DynamicObject[] downLoanBills = TmcDataServiceHelper.load("cfm_loanbill", "id,drawtype", qFilter.toArray());
        // No other loan bills counts as all closed. The contract closes when every other bill is
        // closed, repayamount equals the contract amount exactly, this bill is closed, and the
        // contract is not a revolving (cycle) loan. Otherwise a closed contract goes back to
        // executing.
        boolean isAllCloseLoanBill = true;
        if (EmptyUtil.isNoEmpty(downLoanBills)) {
            isAllCloseLoanBill = Arrays.stream(downLoanBills)
                    .allMatch(o -> DrawTypeEnum.CLOSEOUT.getValue().equals(o.getString("drawtype")));
        }
        //合同循环额为否，应还清了才改
        if (isAllCloseLoanBill && contractRepayAmount.compareTo(contractLoanAmt) == 0 &&
                DrawTypeEnum.CLOSEOUT.getValue().equals(drawType.getValue()) && (!contractBill.getBoolean("iscycleloan"))) {
            contractBill.set("contractstatus", LoanContractStatusEnum.CLOSED.getValue());
        } else if (LoanContractStatusEnum.CLOSED.getValue().equals(contractBill.getString("contractstatus"))) {
            //不满足关闭条件时，已关闭的合同恢复为执行中
            contractBill.set("contractstatus", LoanContractStatusEnum.EXECUTING.getValue());
        }
    }

    /**
     * 等额本息还款计划更新
     *
     * @param loanBill
     * @param intBills
     */
    private static void DEBXRepayPlanWriteBack(DynamicObject loanBill, List<IntBillExtInfo> intBills) {
        // For each plan row, the result whose business date equals the row's expected repayment
        // date supplies the principal of its first detail. That value becomes both the planned and
        // the outstanding amount. Rows with no match are unchanged; if several results match, the
        // last one wins.
        for (DynamicObject repayPlan : loanBill.getDynamicObjectCollection("repayplan_entry")) {
            for (IntBillInfo intBill : intBills) {
                if (intBill.getBizDate().equals(repayPlan.getDate("exrepaymentdate"))) {
                    BigDecimal principle = intBill.getDetails().get(0).getPrinciple();
                    repayPlan.set("exdrawamount", principle);
                    repayPlan.set("enotrepayamount", principle);
                }
            }
        }
    }

    /**
     * 合同反写
     *
     * @param loanBill 提款单
     */
    public static void writeBackContract(DynamicObject loanBill) {
        Long contractId = loanBill.getDynamicObject("loancontractbill").getLong("id");
        writeBackContract(contractId);
    }

    public static void writeBackContract(Long contractId) {
        // Only audited and confirmed loan bills count toward the contract totals.
        QFilter filter = new QFilter("loancontractbill.id", "=", contractId)
                .and("billstatus", "=", BillStatusEnum.AUDIT.getValue())
                .and("confirmstatus", "=", ConfirmStatusEnum.YETCONFIRM.getValue());
        DynamicObjectCollection loanBills = QueryServiceHelper.query("cfm_loanbill", LOAN_BILL_SELECT_PROPS, filter.toArray());
        writerContractInfo(contractId, loanBills);
    }

    /**
     * Rebuilds the contract totals from the given loan bills and saves the contract here, unlike
     * writeBack where the caller saves. convertdrawamt is added as stored. Unpaid interest and
     * outstanding principal are multiplied by each bill's convertrate. For example, a bill with
     * calculaterateamount 10 and rate 7 adds 70.
     */
    private static void writerContractInfo(Long contractId, DynamicObjectCollection loanBills) {
        BigDecimal drawAmount = BigDecimal.ZERO;
        BigDecimal calculaterateAmount = BigDecimal.ZERO;
        BigDecimal notRepayAmount = BigDecimal.ZERO;
        if (!EmptyUtil.isEmpty(loanBills)) {
            for (DynamicObject loanBill : loanBills) {
                drawAmount = drawAmount.add(loanBill.getBigDecimal("convertdrawamt"));
                BigDecimal convertRate = loanBill.getBigDecimal("convertrate");
                calculaterateAmount = calculaterateAmount.add(loanBill.getBigDecimal("calculaterateamount").multiply(convertRate));
                notRepayAmount = notRepayAmount.add(loanBill.getBigDecimal("notrepayamount").multiply(convertRate));
            }
        }
        DynamicObject contractBill = TmcDataServiceHelper.loadSingle(contractId, "cfm_loancontractbill");
        // Undrawn = contract amount − drawn. A revolving contract adds back its stored repaid
        // amount. For example, 1,000 − 600 + 200 gives 600.
        BigDecimal notdrawamount = contractBill.getBigDecimal("amount").subtract(drawAmount);
        if (contractBill.getBoolean("iscycleloan")) {
            notdrawamount = notdrawamount.add(contractBill.getBigDecimal("repayamount"));
        }
        contractBill.set("drawamount", drawAmount);
        contractBill.set("notdrawamount", notdrawamount);
        contractBill.set("notpayinterestamount", calculaterateAmount);
        contractBill.set("notrepayamount", notRepayAmount);
        // The status follows only whether anything is drawn, and this also replaces a CLOSED
        // status.
        if (drawAmount.compareTo(BigDecimal.ZERO) > 0) {
            contractBill.set("contractstatus", LoanContractStatusEnum.EXECUTING.getValue());
        } else {
            contractBill.set("contractstatus", LoanContractStatusEnum.REGISTERED.getValue());
        }
        CfmBillCommonHelper.constomSaveOp(contractBill);
    }

    /**
     * 利息测算回写
     *
     * @param loanBill 提款单
     */
    public static void loanBillWriteBack(Pair<BigDecimal, List<IntBillExtInfo>> interestCals, DynamicObject loanBill) {
        // Also refreshes the loan bill's total unpaid interest.
        loanBillWriteBack(interestCals, loanBill, true);
    }

    /**
     * 利息测算回写
     *
     * @param interestCals      利息计算结果
     * @param loanBill          提款单
     * @param isUpdateCalInstAmt 是否更新总利息测算金额
     */
    public static void loanBillWriteBack(Pair<BigDecimal, List<IntBillExtInfo>> interestCals, DynamicObject loanBill,
                                         boolean isUpdateCalInstAmt) {
        DynamicObjectCollection interestEntryDC = loanBill.getDynamicObjectCollection("interest_entry");
        // 分录里利息日期：分录对象的Map,后面更新利息测算分录要用
        Map<Date, DynamicObject> intDateEntryDMap = interestEntryDC.stream()
                .collect(Collectors.toMap(i -> i.getDate("interesdate"), i -> i, (i1, i2) -> (i1)));
        // The map keeps the first row for a duplicate date. Every old row is marked unpaid, so a
        // date counts as paid only when it is added again from a confirmed interest bill below.
        intDateEntryDMap.values().forEach(e -> e.set("intstate", 0));
        // 已付息的利息计算
        interestEntryDC.clear();
        // Paid rows are added first and replace their dates in the map. The projection then skips
        // periods that already have a confirmed bill. Old rows left in the map only supply their
        // interest account.
        addIntBillEntryByPayedIntBill(loanBill, interestEntryDC, intDateEntryDMap);
        // 测算获取的利息计算
        addIntBillEntryByCalculate(interestCals.getValue(), interestEntryDC, loanBill, intDateEntryDMap);
        // Puts paid and projected rows into one date order with fresh sequence numbers.
        updateIntPlansReq(interestEntryDC);
        if (isUpdateCalInstAmt) {
            // 更新总的未支付利息
            DynamicObjectCollection interestEntrys = loanBill.getDynamicObjectCollection("interest_entry");
            // Unpaid interest = the sum of interestcalamount over the rows that
            // RepayStateEnum.isPayed rejects.
            BigDecimal loanBillUnPayInt = interestEntrys.stream().filter(i -> !RepayStateEnum.isPayed(i.getString("intstate")))
                    .map(i -> i.getBigDecimal("interestcalamount"))
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            loanBill.set("calculaterateamount", loanBillUnPayInt);
        }
    }

    /**
     * 测算的利息计算结果，更新提款单
     *
     * @param intBills       利息测算结果
     * @param interestEntryDC 利息计划分录
     * @param loanBill       提款单
     * @param intDateEntryDMap       已存在的利息计划分录
     */
    private static void addIntBillEntryByCalculate(List<IntBillExtInfo> intBills, DynamicObjectCollection interestEntryDC,
                                                   DynamicObject loanBill, Map<Date, DynamicObject> intDateEntryDMap) {

        DynamicObject accountBank = loanBill.getDynamicObject("accountbank");
        String intWay = getIntWay(loanBill);
        boolean isYkx = LoanBillHelper.isYkx(loanBill);
        // 还本付息时序号从1开始
        int startSeq = isHkfx(loanBill) ? 1 : interestEntryDC.size() + 1;
        // Sorts the caller's list in place by period start.
        intBills.sort(Comparator.comparing(IntBillInfo::getBeginDate));
        int size = intBills.size();
        for (int i = 0; i < size; i++) {
            IntBillExtInfo intBill = intBills.get(i);
            Date interestDate = intBill.getBizDate();
            DynamicObject exsitEntry = intDateEntryDMap.get(interestDate);
            // 之前已支付的利息测算不需要更新
            if (exsitEntry != null && exsitEntry.getInt("intstate") == 1) {
                continue;
            }
            Date beginDate = intBill.getBeginDate();
            // 预扣息：首条利息日期取提款单业务日期，起息日与上一条利息日期相同的跳过
            if (isYkx) {
                if (interestEntryDC.isEmpty()) {
                    interestDate = loanBill.getDate("bizdate");
                    intWay = InterestbillctgEnum.PREPAYINT.getValue();
                } else {
                    Date intDate = interestEntryDC.get(interestEntryDC.size() - 1).getDate("interesdate");
                    if (beginDate.equals(intDate)) {
                        continue;
                    }
                }
            }
            // 新增利息计划分录
            List<IntBillDetailExtInfo> details = intBill.getExtDetails();
            DynamicObject interestEntryDO = interestEntryDC.addNew();
            BigDecimal interestAmount = intBill.getAmount();
            // Skipped periods still advance i, so numbers can have gaps until they are renumbered.
            int seq = startSeq + i;
            interestEntryDO.set("seq", seq);
            interestEntryDO.set("interestseq", seq);
            interestEntryDO.set("interesdate", interestDate);
            interestEntryDO.set("interestcalamount", interestAmount);
            interestEntryDO.set("intway", intWay);

            interestEntryDO.set("intstartdate", beginDate);
            interestEntryDO.set("intenddate", intBill.getEndDate());
            interestEntryDO.set("intstate", 0);
            // 利息账户优先沿用原分录的账户
            DynamicObject intAccount = exsitEntry != null
                    ? exsitEntry.getDynamicObject("intaccount") != null ? exsitEntry.getDynamicObject("intaccount") : accountBank
                    : accountBank;
            interestEntryDO.set("intaccount", intAccount);
            // 重建利息明细
            DynamicObjectCollection interestSubEntryDC = interestEntryDO.getDynamicObjectCollection("interest_subentry");
            interestSubEntryDC.clear();
            // One sub-entry is created for each detail period of the projection.
            for (IntBillDetailExtInfo detail : details) {
                DynamicObject interestSubEntryDO = interestSubEntryDC.addNew();
                interestSubEntryDO.set("seq", detail.getSeq());
                interestSubEntryDO.set("intereststartdate", detail.getBeginDate());
                interestSubEntryDO.set("interestenddate", detail.getEndDate());
                interestSubEntryDO.set("interestdate", detail.getDays());
                interestSubEntryDO.set("interestbalance", detail.getPrinciple());
                interestSubEntryDO.set("interestrate", detail.getRate());
                interestSubEntryDO.set("interestdays", detail.getBasisDay());
                interestSubEntryDO.set("interestamount", detail.getAmount());
                interestSubEntryDO.set("interestway", detail.getIntType().getValue());
                interestSubEntryDO.set("floatint", detail.getFloatInt());
                interestSubEntryDO.set("floatrate", detail.getFloatRate());

                interestSubEntryDO.set("lasttotalint", detail.getLastTotalInt());
                interestSubEntryDO.set("curtotalint", detail.getCurTotalInt());
                interestSubEntryDO.set("confirmratedate", detail.getBeginConfirmDate());
                interestSubEntryDO.set("lookdays", detail.getConfirmDays());
            }
        }
    }


    /**
     * 已付息的付息单生成利息计算结果的分录
     *
     * @param loanBill       提款单
     * @param interestEntryDC 利息计划分录
     * @param intDateEntryDMap       已存在的利息计划分录
     */
    private static void addIntBillEntryByPayedIntBill(DynamicObject loanBill, DynamicObjectCollection interestEntryDC,
                                                      Map<Date, DynamicObject> intDateEntryDMap) {
        // 已付息：获取提款单下确认的付息单
        DynamicObject[] payedIntBills = getComfirmInterestBills(loanBill.getLong("id"), true, true);
        // Confirmed interest bills with entries, oldest business date first, so the paid rows are
        // numbered in date order.
        logger.info("提款单[{}]已付利息记录数:{}", loanBill.getString("billno"), payedIntBills.length);
        if (EmptyUtil.isEmpty(payedIntBills)) {
            return;
        }

        int lastIndex = payedIntBills.length - 1;
        for (int i = 0; i <= lastIndex; i++) {
            // 付息单
            DynamicObject payedIntBill = payedIntBills[i];
            // Putting the new row into the map replaces the old row for that date. The projection
            // then sees the date as paid (intstate 1) and skips it.
            DynamicObject intEntry = addLoanBillIntPlanByPayedInt(loanBill, interestEntryDC, payedIntBill, i + 1);
            intDateEntryDMap.put(intEntry.getDate("interesdate"), intEntry);
        }
    }

    /**
     * Builds one paid plan row (intstate 1) from an interest bill. The date is the bill's business
     * date, the amount is convertintamt, and the account falls back to the loan's accountbank.
     * Sub-entries are numbered 1..n in the bill's entry order.
     */
    private static DynamicObject addLoanBillIntPlanByPayedInt(DynamicObject loanBill, DynamicObjectCollection interestEntryDC,
                                                              DynamicObject payedIntBill, int entrySeq) {
        DynamicObject intEntry = interestEntryDC.addNew();
        DynamicObjectCollection entrys = payedIntBill.getDynamicObjectCollection("entrys");
        intEntry.set("seq", entrySeq);
        intEntry.set("interestseq", entrySeq);
        intEntry.set("interesdate", payedIntBill.getDate("bizdate"));
        intEntry.set("interestcalamount", payedIntBill.getBigDecimal("convertintamt"));
        DynamicObject intAccount = payedIntBill.getDynamicObject("instbankacct");
        intAccount = intAccount == null ? loanBill.getDynamicObject("accountbank") : intAccount;
        intEntry.set("intaccount", intAccount);
        intEntry.set("intstartdate", payedIntBill.getDate("startinstdate"));
        intEntry.set("intenddate", payedIntBill.getDate("endinstdate"));
        intEntry.set("intway", payedIntBill.getString("instbillctg"));
        intEntry.set("intstate", 1);
        // 按付息单分录重建利息明细
        DynamicObjectCollection interestSubEntryDC = intEntry.getDynamicObjectCollection("interest_subentry");
        interestSubEntryDC.clear();
        int subSeq = 0;
        for (DynamicObject entry : entrys) {
            DynamicObject interestSubEntryDO = interestSubEntryDC.addNew();
            subSeq++;
            interestSubEntryDO.set("seq", subSeq);
            interestSubEntryDO.set("intereststartdate", entry.getDate("inststartdate"));
            interestSubEntryDO.set("interestenddate", entry.getDate("instenddate"));
            interestSubEntryDO.set("interestdate", entry.getInt("instdays"));
            interestSubEntryDO.set("interestbalance", entry.getBigDecimal("instprincipalamt"));
            interestSubEntryDO.set("interestrate", entry.getBigDecimal("rate"));
            interestSubEntryDO.set("interestdays", entry.getInt("ratetrandays"));
            interestSubEntryDO.set("interestamount", entry.getBigDecimal("instamt"));
            interestSubEntryDO.set("interestway", entry.getString("instctg"));

            interestSubEntryDO.set("floatint", entry.getBigDecimal("floatint"));
            interestSubEntryDO.set("floatrate", entry.getBigDecimal("floatrate"));
            interestSubEntryDO.set("lasttotalint", entry.getBigDecimal("lasttotalint"));
            interestSubEntryDO.set("curtotalint", entry.getBigDecimal("curtotalint"));
            interestSubEntryDO.set("confirmratedate", entry.getDate("confirmratedate"));
            interestSubEntryDO.set("lookdays", entry.getInt("lookdays"));
        }
        return intEntry;
    }

    /**
     * 获取利息的计入方式
     *
     * @param loanBill 提款单
     * @return 利息计入方式
     */
    private static String getIntWay(DynamicObject loanBill) {
        return isHkfx(loanBill) ? InterestbillctgEnum.PAYPRINANDINTE.getValue() : InterestbillctgEnum.PAYINTERST.getValue();
    }

    /**
     * 更新合同未付利息（其他提款单未付利息 + 本提款单未付利息）
     *
     * @param loanBill     提款单
     * @param contractBill 合同单
     */
    private static void loanContractBillWriteBack(DynamicObject loanBill, DynamicObject contractBill) {
        // Unpaid interest of the contract's other loan bills, read from storage with this bill
        // excluded. This bill's figure comes from its fresh in-memory plan instead.
        BigDecimal unPayInterest = LoanBillDAOHelper.getUnPayIntByContractId(contractBill.getLong("id"), Collections.singletonList(loanBill.getLong("id")));
        // 本提款单未付利息
        BigDecimal loanBillUnPayInt = BigDecimal.ZERO;
        // Only an audited bill adds its own unpaid rows. For example, others 300 and this bill's
        // unpaid rows 50 + 70 give 420; if this bill is not audited, the result is 300.
        if (BillStatusEnum.isAudit(loanBill.getString("billstatus"))) {
            // 只有审核后的提款单，才加上付息后的未付利息
            DynamicObjectCollection interestEntrys = loanBill.getDynamicObjectCollection("interest_entry");
            loanBillUnPayInt = interestEntrys.stream().filter(i -> !RepayStateEnum.isPayed(i.getString("intstate")))
                    .map(i -> i.getBigDecimal("interestcalamount"))
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
        }
        contractBill.set("notpayinterestamount", unPayInterest.add(loanBillUnPayInt));
    }

    /**
     * 还款单生效逻辑
     *
     * @param loanBill
     * @param contractBill
     */
    private static void repaymentDo(DynamicObject loanBill, DynamicObject contractBill, LoanWriteParam param) {
        // 获取合同单下的已审核确认的还款单
        DynamicObjectCollection repayBills = RepaymentBillDAOHelper.getRepaymentBillByContractId(contractBill.getLong("id"));
        updateLoanBillAmount(loanBill, repayBills);
        updateContractBillAmount(loanBill, contractBill, repayBills);
    }

    /**
     * 合同执行：合同还款数据更新（已还款金额、未还款金额）
     *
     * @param loanBill
     * @param contractBill
     * @param repayBills
     */
    private static void updateContractBillAmount(DynamicObject loanBill, DynamicObject contractBill, DynamicObjectCollection repayBills) {
        QFilter qFilter = new QFilter("loancontractbill", "=", contractBill.getPkValue())
                .and("billstatus", "=", BillStatusEnum.AUDIT.getValue())
                .and("confirmstatus", "=", ConfirmStatusEnum.YETCONFIRM.getValue());
        // Drawn total = the convertdrawamt of the contract's audited, confirmed loan bills.
        DynamicObjectCollection loanBills = QueryServiceHelper.query("cfm_loanbill", "convertdrawamt", qFilter.toArray());
        BigDecimal yetLoanAmt = loanBills.stream().map(o -> o.getBigDecimal("convertdrawamt")).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal yetRepayAmt = repayBills.stream().map(o -> o.getBigDecimal("loans.e_convertrepayamt"))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        contractBill.set("repayamount", yetRepayAmt);
        // Outstanding = drawn − repaid, both in converted amounts. For example, 1,000 − 250 gives
        // 750.
        contractBill.set("notrepayamount", yetLoanAmt.subtract(yetRepayAmt));
        // The revolving flag is read from the loan bill here. Undrawn uses the contract's stored
        // drawamount, not the total above. For example, 2,000 − 1,000 + 250 gives 1,250.
        if (loanBill.getBoolean("iscycleloan")) {
            // 循环额度的合同，未提款金额 = 合同 - 已提款 + 已还款
            BigDecimal amount = contractBill.getBigDecimal("amount");
            BigDecimal drawAmount = contractBill.getBigDecimal("drawamount");
            contractBill.set("notdrawamount", amount.subtract(drawAmount).add(yetRepayAmt));
        }
    }

    /**
     * 提款单：已还款金额、未还款金额相关数据更新
     *
     * @param loanBill      提款单
     * @param repayBills 还款单
     */
    private static void updateLoanBillAmount(DynamicObject loanBill, DynamicObjectCollection repayBills) {
        // 还款记录按提款单分组
        Map<Long, List<DynamicObject>> repayBillMap = repayBills.stream().collect(Collectors.groupingBy(r -> r.getLong(
                "loans.e_loanbill")));
        // Repayment rows for other loan bills of the contract are ignored. With no rows for this
        // bill, the repaid amount is zero and the last repayment date is null.
        List<DynamicObject> repayBillList = repayBillMap.get(loanBill.getLong("id"));
        BigDecimal repayAmount = BigDecimal.ZERO;
        Date lastRepayDate = null;
        if (EmptyUtil.isNoEmpty(repayBillList)) {
            // Sorted by business date so the last element holds the latest repayment date.
            repayBillList.sort(Comparator.comparing(b -> b.getDate("bizdate")));
            lastRepayDate = repayBillList.get(repayBillList.size() - 1).getDate("bizdate");
            repayAmount = repayBillList.stream().map(o -> o.getBigDecimal("loans.e_repayamount")).reduce(BigDecimal.ZERO, BigDecimal::add);
        }
        // Outstanding uses the bill's own-currency drawamount and e_repayamount. For example, 500
        // − 200 gives 300.
        BigDecimal notRepayAmount = loanBill.getBigDecimal("drawamount").subtract(repayAmount);
        loanBill.set("repayamount", repayAmount);
        loanBill.set("notrepayamount", notRepayAmount);
        loanBill.set("lastrepaydate", lastRepayDate);
        logger.info("loanBillId:{},notRepayAmount:{}", loanBill.getPkValue(), notRepayAmount);
    }

    /**
     * 已还清提款单以最后还款日期为结清日期
     *
     * @param loanBill
     */
    private static void lastRepayInstWriteBack(DynamicObject loanBill) {
        BigDecimal notRepayAmount = loanBill.getBigDecimal("notrepayamount");
        // Only an outstanding amount of exactly zero counts as cleared.
        if (notRepayAmount.compareTo(BigDecimal.ZERO) == 0) {
            loanBill.set("cleardate", loanBill.getDate("lastrepaydate"));
            //已还清时，取最近付息单的最晚计息结束日期作为结息日期
            DynamicObject[] interestBills = getComfirmInterestBills(loanBill.getLong("id"), false, true);
            if (EmptyUtil.isNoEmpty(interestBills)) {
                Date endDate = interestBills[0].getDynamicObjectCollection("entrys").stream().map(v -> v.getDate("instenddate")).max(Comparator.naturalOrder()).orElse(null);
                if (EmptyUtil.isNoEmpty(endDate)) {
                    loanBill.set("endinstdate", endDate);
                }
            }
        } else {
            loanBill.set("cleardate", null);
        }
    }

    private static void interestBillDo(DynamicObject loanBill, DynamicObject contractBill) {
        // Paid interest is summed over every confirmed interest bill of this loan. The end and
        // last-pay dates come from getLoanBillIntBillInfo.
        LoanBillIntBillInfo intBillInfo = getLoanBillIntBillInfo(loanBill.getLong("id"));
        loanBill.set("payinterestamount", intBillInfo.getPayedIntAmount());
        loanBill.set("endinstdate", intBillInfo.getEndIntDate());
        loanBill.set("lastpayinstdate", intBillInfo.getLastPayIntDate());

        Long orgId = getLoanMainOrgId(loanBill);
        boolean isRedWriteOffParam = false;
        boolean isAutoRedWriteOffParam = false;
        if (EmptyUtil.isNoEmpty(orgId)) {
            isRedWriteOffParam = IntBillWriteOffHelper.isRedWriteOffParam(orgId);
            isAutoRedWriteOffParam = IntBillWriteOffHelper.isAutoRedWriteOffParam(orgId);
        }
        // With the red write-off parameter on, the accrual cutoff is recomputed. When auto red
        // write-off is on, the accrual date is not consulted, so the interest end date or the
        // initial cutoff decides.
        if (isRedWriteOffParam) {
            Date preInstEndDate = isAutoRedWriteOffParam ? null : getPreInstEndDate(loanBill);
            logger.info("提款单{}对应的自动红冲参数为{}", loanBill.getPkValue(), isAutoRedWriteOffParam);
            setEndPreInstDate(loanBill, preInstEndDate, intBillInfo.getEndIntDate());
        }

        // Contract-level paid interest covers every audited, confirmed interest bill carrying the
        // contract's number.
        QFilter contractNoFilter = new QFilter("contractbillno", "=", contractBill.getString("billno"))
                .and("billstatus", "=", BillStatusEnum.AUDIT.getValue())
                .and("confirmstatus", "=", ConfirmStatusEnum.YETCONFIRM.getValue());
        DynamicObjectCollection yetInterestBills = QueryServiceHelper.query("cfm_interestbill", "cfm_interestbill", "id, actualinstamt, loanbillno, convertintamt", contractNoFilter.toArray(), null);
        List<String> loanBillNos = yetInterestBills.stream().map(o -> o.getString("loanbillno")).collect(Collectors.toList());
        // This bill's number is added so its convert rate is in the map even before its own
        // interest bill shows up in the query.
        loanBillNos.add(loanBill.getString("billno"));
        QFilter qFilter = new QFilter("billno", "in", loanBillNos);
        DynamicObjectCollection loanBills = QueryServiceHelper.query("cfm_loanbill", "cfm_loanbill", "id, billno, convertrate", qFilter.toArray(), null);
        Map<String, BigDecimal> loanMap = loanBills.stream().collect(Collectors.toMap(o -> o.getString("billno"), o -> o.getBigDecimal("convertrate")));
        BigDecimal yetInstAmt = BigDecimal.ZERO;
        // Each bill's convertintamt is multiplied by its loan bill's convertrate. For example, 100
        // × 7 + 50 × 1 gives 750.
        for (DynamicObject interestBill : yetInterestBills) {
            BigDecimal convertintamt = interestBill.getBigDecimal("convertintamt");
            BigDecimal convertrate = loanMap.get(interestBill.getString("loanbillno"));
            yetInstAmt = yetInstAmt.add(convertintamt.multiply(convertrate));
        }
        contractBill.set("payinterestamount", yetInstAmt);
    }

    /**
     * 获取上一预提结息日 取非红冲预提
     *
     * @return
     */
    private static Date getPreInstEndDate(DynamicObject loanBill) {
        // Accruals of this loan that were not red written off, latest prestenddate first. The
        // cutoff is the latest entry end date of the first one, or null when there are none.
        QFilter writeOffStatusFilter = new QFilter("writeoffstatus", "!=", WriteOffStatusEnum.RED_WRITEOFF.getValue()).and("sourcebillid", "=", loanBill.getPkValue());
        DynamicObject[] preInterests = TmcDataServiceHelper.load("cfm_preinterestbill", PRE_INTEREST_BILL_SELECT_PROPS,
                writeOffStatusFilter.toArray(), "prestenddate  desc");
        Date preInstEndDate = null;
        if (EmptyUtil.isNoEmpty(preInterests)) {
            preInstEndDate = preInterests[0].getDynamicObjectCollection("entrys").stream().map(v -> v.getDate("instenddate")).max(Comparator.naturalOrder()).orElse(null);
        }
        return preInstEndDate;
    }

    /**
     * Bills are newest first. Every convertintamt is summed, and the last pay date is the newest
     * bill's business date. For overseas-filled bills, the latest endinstdate is kept. The newest
     * payment-only bill then overrides that end date when it is not overseas-filled.
     */
    private static LoanBillIntBillInfo getLoanBillIntBillInfo(Long loanBillId) {
        DynamicObject[] interestBills = getComfirmInterestBills(loanBillId, false, false);
        BigDecimal payYetInterestAmt = BigDecimal.ZERO;
        DynamicObject intBill = null;
        Date endDate = null;  //上一次结息日期
        Date bizDate = null;      //上一次付息日期
        if (EmptyUtil.isNoEmpty(interestBills)) {
            for (DynamicObject interestBill : interestBills) {
                if (intBill == null && InterestbillctgEnum.PAYINTERST.getValue().equals(interestBill.getString("instbillctg"))) {
                    intBill = interestBill;
                }
                payYetInterestAmt = payYetInterestAmt.add(interestBill.getBigDecimal("convertintamt"));
                if (interestBill.getBoolean("isoverseaentfill")) {
                    endDate = (endDate == null || (interestBill.getDate("endinstdate") != null
                            && endDate.before(interestBill.getDate("endinstdate")))) ? interestBill.getDate("endinstdate") : endDate;
                }
            }
            if (intBill != null && !intBill.getBoolean("isoverseaentfill")) {
                endDate = intBill.getDate("endinstdate");
            }
            bizDate = interestBills[0].getDate("bizdate");
        }
        return LoanBillIntBillInfo.build(endDate, bizDate, payYetInterestAmt);
    }

    /**
     * Audited, confirmed interest bills of one loan bill, ordered by business date in either
     * direction. Entry columns are optional.
     */
    private static DynamicObject[] getComfirmInterestBills(Long loanBillId, boolean isAsc, boolean includeEntrys) {
        QFilter qFilter = new QFilter("sourcebillid", "=", loanBillId)
                .and("billstatus", "=", BillStatusEnum.AUDIT.getValue())
                .and("confirmstatus", "=", ConfirmStatusEnum.YETCONFIRM.getValue());
        String props = INTEREST_BILL_SELECT_PROPS + (includeEntrys ? ("," + INTEREST_BILL_ENTRYS_SELECT_PROPS) : "");
        // 按利息日期排序
        return TmcDataServiceHelper.load("cfm_interestbill", props, qFilter.toArray(),
                "bizdate " + (isAsc ? "asc" : "desc"));
    }

    /**
     * Loans whose data source is INVEST use the creditor org; others use org. A missing org gives
     * 0.
     */
    private static Long getLoanMainOrgId(DynamicObject loanBill) {
        String mainOrgField = "org";
        if (DataSourceEnum.INVEST.getValue().equals(loanBill.getString("datasource"))) {
            mainOrgField = "creditorg";
        }
        DynamicObject orgInfo = loanBill.getDynamicObject(mainOrgField);
        return EmptyUtil.isNoEmpty(orgInfo) ? orgInfo.getLong("id") : 0L;
    }

    /**
     * 反写提款单的截止预提结息日：
     * 开启红冲参数时取最近审核的付息单结息日，非自动红冲时取最新非红冲预提单的结息日，
     * 两者取较晚者，都为空时取初始截止预提结息日
     *
     * @param loanBill
     */
    public static void preInterestBillDo(DynamicObject loanBill) {
        Date instEndDate = null;  //付息单结息日
        Long orgId = getLoanMainOrgId(loanBill);
        boolean isRedWriteOffParam = false;
        boolean isAutoRedWriteOffParam = false;
        if (EmptyUtil.isNoEmpty(orgId)) {
            isRedWriteOffParam = IntBillWriteOffHelper.isRedWriteOffParam(orgId);
            isAutoRedWriteOffParam = IntBillWriteOffHelper.isAutoRedWriteOffParam(orgId);
        }
        if (isRedWriteOffParam) {
            // Payment-only interest bills that are audited and confirmed, newest audit date first.
            // The latest non-empty entry end date of the first one is used.
            QFilter interestStatusFilter = new QFilter("billstatus", "=", BillStatusEnum.AUDIT.getValue()).and("confirmstatus", "=", ConfirmStatusEnum.YETCONFIRM.getValue());
            QFilter instbillctgFilter = new QFilter("instbillctg", "=", InterestbillctgEnum.PAYINTERST.getValue());
            QFilter sourceBillIdFilter = new QFilter("sourcebillid", "=", loanBill.getPkValue());
            DynamicObject[] interestBills = TmcDataServiceHelper.load("cfm_interestbill", INST_BILL_SELECT_PROPS,
                    new QFilter[]{sourceBillIdFilter, instbillctgFilter, interestStatusFilter}, "auditdate  desc");
            if (EmptyUtil.isNoEmpty(interestBills)) {
                instEndDate = interestBills[0].getDynamicObjectCollection("entrys").stream().map(v -> v.getDate("instenddate"))
                        .filter(v -> EmptyUtil.isNoEmpty(v)).max(Comparator.naturalOrder()).orElse(null);
            }
        }
        // Here the accrual date is looked up whenever auto red write-off is off, even if the red
        // write-off parameter itself is off.
        Date preInstEndDate = isAutoRedWriteOffParam ? null : getPreInstEndDate(loanBill);
        logger.info("提款单{}对应的自动红冲参数为{}", loanBill.getPkValue(), isAutoRedWriteOffParam);

        setEndPreInstDate(loanBill, preInstEndDate, instEndDate);
    }

    /**
     * Both dates empty gives the initial cutoff; one empty gives the other. Otherwise the later
     * date is used, and a tie goes to the interest date. For example, an accrual end of 31 March
     * and an interest end of 30 April give 30 April.
     */
    private static void setEndPreInstDate(DynamicObject loanBill, Date preInstEndDate, Date instEndDate) {
        Date initEndPreInstDate = loanBill.getDate("initendpreinstdate");
        if (EmptyUtil.isEmpty(preInstEndDate) && EmptyUtil.isEmpty(instEndDate)) {
            loanBill.set("endpreinstdate", initEndPreInstDate);
        } else if (EmptyUtil.isEmpty(preInstEndDate)) {  //取付息单上结息日
            loanBill.set("endpreinstdate", instEndDate);
        } else if (EmptyUtil.isEmpty(instEndDate)) {
            loanBill.set("endpreinstdate", preInstEndDate);
        } else {
            if (preInstEndDate != null && instEndDate != null && preInstEndDate.compareTo(instEndDate) > 0) {
                loanBill.set("endpreinstdate", preInstEndDate);
            } else {
                loanBill.set("endpreinstdate", instEndDate);
            }
        }
    }

}
