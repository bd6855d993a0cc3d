/*
 * Decides whether a loan contract may be extended, finds whether an extend bill is the newest for
 * its contract, and applies or reverses an extension on the contract and its draw bills.
 * isExtendAllowed checks the product's deferral flag, any extend bill still in progress, and the
 * maximum extension count. doExtend copies the extend bill's renewal dates onto the contract and
 * the flagged loan bills. undoExtend restores the dates from the most recent earlier extend bill,
 * or clears them when none exists.
 */
package kd.tmc.cfm.common.helper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.cfm.common.enums.ContractExtendStatusEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 合同展期操作校验工具类
 *
 */
public class ExtendHelper {

    /**
     * 当前合同是否可以继续展期
     * @param billDO 合同单，展期单
     * @param billType contract: 合同单
     *                 extend: 展期单
     *
     * @return Pair<boolean, String> boolean true：可以展期，false：不可以；
     *                               string 当前不允许展期的原因
     */
    public static Pair<Boolean, String> isExtendAllowed(DynamicObject billDO, String billType) {

        // 是否允许展期性检查
        DynamicObject pf = billDO.getDynamicObject("productfactory");
        // A product factory whose iscandefer flag is false blocks extension; bond loans get a
        // message worded for issuance plans.
        if (EmptyUtil.isNoEmpty(pf) && !pf.getBoolean("iscandefer")) {
            String msg = ResManager.loadKDString("该合同不允许展期。", "ExtendHelper_0", "tmc-cfm-common");
            if ("bond".equals(billDO.getString("loantype"))) {
                msg = ResManager.loadKDString("该发行计划的发债模型不允许展期，请重新选择数据。", "ExtendHelper_3", "tmc-cfm-common");
            }
            return Pair.of(Boolean.FALSE, msg);
        }

        Long contractId = null;
        Long extendBillId = null;
        // A contract is its own id; an extend bill points to its contract through sourcebillid,
        // and its own id is excluded from the counts below.
        if ("contract".equals(billType)) {
            contractId = (Long) billDO.getPkValue();
        }else {
            contractId = billDO.getLong("sourcebillid");
            extendBillId = (Long) billDO.getPkValue();
        }
        // 在途展期单检查
        QFilter conFilter = new QFilter("sourcebillid","=", contractId);
        // Treats extend bills as in progress when they are saved, submitted, or audited but not
        // yet confirmed, all for this contract.
        QFilter extendBillQF = new QFilter("billstatus", "in", new Object[] {
                BillStatusEnum.SAVE.getValue(), BillStatusEnum.SUBMIT.getValue() });
        QFilter unconfirmStatus = new QFilter("billstatus", "=", BillStatusEnum.AUDIT.getValue());
        unconfirmStatus.and(new QFilter("confirmstatus", "!=", ConfirmStatusEnum.YETCONFIRM.getValue()));
        extendBillQF = extendBillQF.or(unconfirmStatus);  // 正在流转
        extendBillQF = extendBillQF.and(conFilter);
        QFilter excludeQF = null;
        if (null != extendBillId) {
            excludeQF = new QFilter("id", "!=", extendBillId);
            extendBillQF = extendBillQF.and(excludeQF);
        }
        // 存在在途展期单
        int ongoingBillCount = TmcDataServiceHelper.count("cfm_contractextendbill",extendBillQF.toArray());
        if (ongoingBillCount > 0) {
            return Pair.of(Boolean.FALSE, ResManager.loadKDString("已经存在在途展期单,请先完成在途展期。", "ExtendHelper_1", "tmc-cfm-common"));
        }
        // 是否允许展期性检查 over


        // 是否允许展期次数检查

        int renewalLimit = 99; // 默认99次
        // The product's defermaxcount replaces the default of 99 when set.
        if (EmptyUtil.isNoEmpty(pf)) {
            Object renewalLimitObj = pf.get("defermaxcount");
            if (renewalLimitObj != null) {
                renewalLimit = (int) renewalLimitObj ;
            }
        }

        if (excludeQF != null) {
            conFilter = conFilter.and(excludeQF);
        }
        // Counts every extend bill of the contract in any status, excluding the current one. With
        // a limit of 3 and three existing bills, 3 >= 3, so extension is refused.
        int count = TmcDataServiceHelper.count("cfm_contractextendbill", conFilter.toArray());
        if (count >= renewalLimit) {
            return Pair.of(Boolean.FALSE, ResManager.loadKDString("该合同的展期次数已等于所选融资模型的展期最大次数。", "ExtendHelper_2", "tmc-cfm-common"));

        }

        // 是否允许展期次数检查 over
        return Pair.of(Boolean.TRUE, "");
    }

    /**
     * The fields undoExtend loads from earlier extend bills: the contract-level renewal date,
     * creation time for ordering, and each loan row's draw bill id, renewal date and renewal flag.
     */
    private static String[] SELECT_PROPS = new String[] {
            "renewalexpiredate",
            "createtime",
            "loanbilllist.drawbillid",
            "loanbilllist.lrenewalexpiredate",
            "loanbilllist.isrenewal"
    };

    public static Pair<Boolean, String> isExtendAllowed(DynamicObject contractDO) {
        return isExtendAllowed(contractDO, "contract");
    }

    /**
     * Returns false when any other extend bill of the same contract was created after this one.
     */
    public static boolean isTheLatestExtendBill(DynamicObject extendBill) {
        Long contractId = extendBill.getLong("sourcebillid");
        QFilter cQFilter = new QFilter("sourcebillid", "=",contractId);
        cQFilter.and(new QFilter("id", "!=", extendBill.getPkValue()));
        cQFilter.and(new QFilter("createtime", ">", extendBill.get("createtime")));
        // 找已存在后续展期单
        int cntOfExtendBills = TmcDataServiceHelper.count("cfm_contractextendbill", cQFilter.toArray());
        if (cntOfExtendBills > 0) { // 是否是最新展期单
            return false;
        }
        return true;
    }

    /**
     * 执行展期动作，更新合同和借款单
     *
     * @param extendBill
     */
    public static void doExtend(DynamicObject extendBill) {

        // The contract is loaded from the extend bill's sourcebillid; when it is not found,
        // nothing is updated.
        DynamicObject contractBill = TmcDataServiceHelper.loadSingle(extendBill.get("sourcebillid"), "cfm_loancontractbill");
        if (EmptyUtil.isNoEmpty(contractBill)) {
            Map<Long, DynamicObject> entryMap = new HashMap<Long, DynamicObject>();
            List<Long> pkList = new ArrayList<Long>();

            /**更新合同**/
            contractBill.set("extendstatus", ContractExtendStatusEnum.AUDIT.getValue());
            contractBill.set("isextend", true);
            contractBill.set("renewalexpiredate", extendBill.getDate("renewalexpiredate"));
            // The contract is saved before the loan rows are read, so it stays extended even when
            // the bill has no loan rows.
            SaveServiceHelper.save(contractBill.getDataEntityType(), new DynamicObject[] { contractBill });

            /**更新借款单**/
            DynamicObjectCollection entrys = extendBill.getDynamicObjectCollection("loanbilllist");
            if (EmptyUtil.isEmpty(entrys)) {
                return ;
            }
            // Only rows marked isrenewal are applied, keyed by draw bill id so each loaded loan
            // bill can find its row.
            for (DynamicObject entry : entrys) {
                if (entry.getBoolean("isrenewal")) {
                    entryMap.put(entry.getLong("drawbillid"), entry);
                    pkList.add(entry.getLong("drawbillid"));
                }
            }
            DynamicObject[] loanBills = TmcDataServiceHelper.load(pkList.toArray(), EntityMetadataCache.getDataEntityType("cfm_loanbill"));
            if (EmptyUtil.isNoEmpty(loanBills)) {
                for (DynamicObject loanBill : loanBills) {
                    DynamicObject entry = entryMap.get(loanBill.getPkValue());
                    // Each loan bill takes the renewal date from its own row, not the
                    // contract-level date.
                    loanBill.set("renewalexpiredate",  entry.get("lrenewalexpiredate"));
                }
                SaveServiceHelper.save(loanBills[0].getDataEntityType(), loanBills);
            }
        }
    }

    /**
     * 撤销展期动作，回写合同和借款单
     *
     * @param extendBill 展期单
     */
    public static void undoExtend(DynamicObject extendBill) {

        Long contractId = extendBill.getLong("sourcebillid");
        QFilter cQFilter = new QFilter("sourcebillid", "=",contractId);
        cQFilter.and(new QFilter("id", "!=", extendBill.getPkValue()));
        // Selects extend bills of the same contract created before this one; with the descending
        // sort, element 0 is the closest earlier bill.
        cQFilter.and(new QFilter("createtime", "<", extendBill.get("createtime")));

        DynamicObject[] hisExtendBills = TmcDataServiceHelper.load("cfm_contractextendbill",
                String.join(",", SELECT_PROPS), cQFilter.toArray(), "createtime desc");

        String extendStatus = ContractExtendStatusEnum.SAVE.getValue();
        boolean isExtend = false;
        Date previousRenewalDate = null;
        // With no earlier extend bill, the contract returns to SAVE status, not extended, with no
        // renewal date.
        if (EmptyUtil.isNoEmpty(hisExtendBills)) {
            previousRenewalDate = hisExtendBills[0].getDate("renewalexpiredate");
            extendStatus = ContractExtendStatusEnum.AUDIT.getValue();
            isExtend = true;
        }
        /**回写合同**/
        DynamicObject contractDO = TmcDataServiceHelper.loadSingle(contractId, "cfm_loancontractbill");
        contractDO.set("renewalexpiredate", previousRenewalDate);
        contractDO.set("isextend", isExtend);
        contractDO.set("extendstatus", extendStatus);
        SaveServiceHelper.save(new DynamicObject[] {contractDO});

        /**回写借款**/
        DynamicObjectCollection entrys = extendBill.getDynamicObjectCollection("loanbilllist");
        if (EmptyUtil.isEmpty(entrys)) {
            return ;
        }
        List<Long> pkList = new ArrayList<Long>(entrys.size());
        for (DynamicObject entry : entrys) {
            if (entry.getBoolean("isrenewal")) {
                pkList.add(entry.getLong("drawbillid"));
            }
        }
        Map<Long, Date> loanBillRenewalDateMap = new HashMap<Long, Date>();
        if (EmptyUtil.isNoEmpty(hisExtendBills)) {
            for (DynamicObject hisExtendBill : hisExtendBills) {
                DynamicObjectCollection hisLoanbillEntrys = hisExtendBill.getDynamicObjectCollection("loanbilllist");
                for (DynamicObject hisLoanbillEntry : hisLoanbillEntrys) {
                    if (hisLoanbillEntry.getBoolean("isrenewal")) {
                        // putIfAbsent keeps the first date seen for each draw bill, which, given
                        // the descending order, is the one from the most recent earlier extend
                        // bill.
                        loanBillRenewalDateMap.putIfAbsent(
                                hisLoanbillEntry.getLong("drawbillid"),
                                hisLoanbillEntry.getDate("lrenewalexpiredate"));
                    }
                }
            }
        }

        DynamicObject[] loanBills = TmcDataServiceHelper.load(pkList.toArray(), EntityMetadataCache.getDataEntityType("cfm_loanbill"));
        if (EmptyUtil.isNoEmpty(loanBills)) {
            for (DynamicObject loanBill : loanBills) {
                // Loan bills that no earlier extend bill renewed get a null renewal date.
                Date prevRenewalExpiredate =loanBillRenewalDateMap.getOrDefault(loanBill.getPkValue(), null);
                loanBill.set("renewalexpiredate", prevRenewalExpiredate);
            }
            SaveServiceHelper.save(loanBills);
        }

    }
}
