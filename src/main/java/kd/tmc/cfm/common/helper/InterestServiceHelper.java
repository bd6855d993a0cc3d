/*
 * Supports interest bill handling: it supplies the field list read when auditing interest bills,
 * fills confirmation info, and moves data between interest bills and repayment bills.
 * writeBackRePayment loads the repayment bills named by pay-principal-and-interest interest bills.
 * It replaces each matching loan row's actual interest, adjusts the repayment total, and saves all
 * loaded repayments in one batch. updatePayIntAcct copies the counterparty bank from a repayment
 * bill onto an interest bill.
 */
package kd.tmc.cfm.common.helper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DataEntityBase;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.fbp.common.enums.InterestbillctgEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

public class InterestServiceHelper {

    /*
       返回利息单审核的查询字段
    */
    public static List<String> getAuditSelector() {
        // The capacity of 20 is only an initial size, and the list grows past it. Entries keep
        // insertion order, and some names, such as datasource and sourcebillid, appear more than
        // once.
        List<String> selectFields = new ArrayList<>(20);
        selectFields.add("sourcebillid");
        selectFields.add("billno");//单据编号
        selectFields.add("billstatus");//单据状态
        selectFields.add("repaymentid");//还款单
        selectFields.add("actualinstamt");//实际利息金额
        selectFields.add("startinstdate");//利息计算起始日
        selectFields.add("bizdate");//业务日期
        selectFields.add("bechargeinstamt");//应还利息
        selectFields.add("afterchargeinstamt");
        selectFields.add("instbillctg");//生成利息原因
        selectFields.add("endinstdate");//利息计算结束日
        selectFields.add("confirmstatus");//确认状态
        selectFields.add("lendernature");
        selectFields.add("datasource");//来源
        selectFields.add("creditorg");
        selectFields.add("org");
        selectFields.add("confirmer");//确认人
        selectFields.add("confirmtime");//确认时间
        selectFields.add("loaneracctbank");
        selectFields.add("instbankacct");//付息账户
        selectFields.add("datasource");//来源
        selectFields.add("auditdate");//审核日期
        selectFields.add("auditor");//审核人
        selectFields.add("modifier");//修改人
        selectFields.add("modifytime");//最新修改日期
        selectFields.add("loantype");//贷款类型
        selectFields.add("settlestatus");//结算状态
        selectFields.add("creditortype");
        selectFields.add("loanbillno"); //借款单号
        selectFields.add("actualinstamt");//实付利息
        selectFields.add("instbillctg");
        selectFields.add("repaymentid");
        selectFields.add("sourcebillid");
        selectFields.add("convertintamt");//折算利息
        return selectFields;
    }

    /**
     * Delegates entirely to BusinessHelper.fillConfirmInfo with the given entity.
     */
    public static void confirmProcess(DynamicObject interestEntity) {
        BusinessHelper.fillConfirmInfo(interestEntity);
    }


    /**
     * 付本付息产生的利息单,需要回写还款单的实付利息和合计金额
     */
    public static void writeBackRePayment(DynamicObject[] intBills) {
        /* 收集付本付息且还款单id不为空的还款单id */
        Object[] rePaymentIds = Arrays.stream(intBills)
                .filter(v -> StringUtils.equals(v.getString("instbillctg"),
                        InterestbillctgEnum.PAYPRINANDINTE.getValue())).map(
                        v -> v.get("repaymentid")).
                        filter(EmptyUtil::isNoEmpty).toArray();
        // When no interest bill has the pay-principal-and-interest category together with a
        // repayment id, nothing is loaded or saved.
        if (EmptyUtil.isEmpty(rePaymentIds)) {
            return;
        }
        // Only the listed fields, including the loans entry rows, are loaded, and the update at
        // the end writes back these same objects.
        DynamicObject[] repayments = TmcDataServiceHelper.load("cfm_repaymentbill",
                "amount,totalamt,loans,e_loanbill,e_actintamt,e_ispayinst,e_combineinst,needpayamt",
                new QFilter[]{new QFilter("id", "in", rePaymentIds)});
        // Keyed by primary key, so interest bills that share one repayment id all reach the same
        // repayment object, and their changes add up before the single save.
        Map<Object, DynamicObject> repaymentMap = Arrays.stream(repayments).collect(Collectors.toMap(DataEntityBase::getPkValue, Function.identity()));
        for (DynamicObject intBill : intBills) {
            String instBillCtg = intBill.getString("instbillctg");
            Object rePaymentId = intBill.get("repaymentid");
            Object loanBillId = intBill.get("sourcebillid");
            // These checks repeat the stream filter because the loop walks every interest bill. A
            // bill with no source loan bill is also skipped.
            if (EmptyUtil.isEmpty(loanBillId) || !StringUtils.equals(instBillCtg, InterestbillctgEnum.PAYPRINANDINTE.getValue())
                    || EmptyUtil.isEmpty(rePaymentId)) {
                continue;
            }
            DynamicObject repayment = repaymentMap.get(rePaymentId);
            // A repayment id that matched no loaded repayment bill is skipped.
            if (repayment == null) {
                continue;
            }
            DynamicObjectCollection loans = repayment.getDynamicObjectCollection("loans");
            for (DynamicObject loan : loans) {
                // Only the loan row whose loan bill equals this interest bill's source bill is
                // changed, and the break stops at the first match.
                if (!loan.getDynamicObject("e_loanbill").getPkValue().equals(loanBillId)) {
                    continue;
                }
                BigDecimal actualInstAmt = intBill.getBigDecimal("actualinstamt");
                // The row's old interest is removed before the new one is added, so the total is
                // replaced rather than doubled. For example, a total of 1000, row interest of 50
                // and actual interest of 60 give 1000 - 50 + 60 = 1010, and the row becomes 60.
                BigDecimal totalAmt = repayment.getBigDecimal("totalamt").subtract
                        (loan.getBigDecimal("e_actintamt")).add(actualInstAmt);
                repayment.set("totalamt", totalAmt);
                loan.set("e_actintamt", actualInstAmt);
                break;
            }
            // 重新设置应还金额
            CfmBillCommonHelper.setNeedPayAmt(repayment, true);
        }
        // Saves every loaded repayment bill in one call, including any that no interest bill
        // changed.
        SaveServiceHelper.update(repayments);

    }

    /**
     * 将还款单上的对方开户行更新到利息单
     */
    public static void updatePayIntAcct(DynamicObject interestBill, DynamicObject repaymentBill) {
        Object loanerAcctBank = repaymentBill.get("loaneracctbank");
        // An empty bank on the repayment bill leaves the interest bill's existing value in place.
        if (EmptyUtil.isNoEmpty(loanerAcctBank)) {
            interestBill.set("loaneracctbank", loanerAcctBank);
        }
    }
}
