/*
 * Writes approved interest-rate adjustments back onto loan draw bills and, for contract-level
 * adjustments, onto their loan contracts as well. writeback indexes each adjustment entry by the
 * draw bill id it references, loads those draw bills and any contracts, and hands them to
 * reWriteBackContractLoanBillOp. That method copies the changed rate fields, then records the
 * change through genLoanRateAdjustEntry. The maps built in writeback share the draw bill id as
 * key, so the rewrite loop's lookups depend on them being filled first. Contracts are saved before
 * draw bills, once per call.
 */
package kd.tmc.cfm.common.helper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.cfm.common.enums.AdjustEleEnum;
import kd.tmc.cfm.common.enums.LoanTypeEnum;
import kd.tmc.fbp.common.enums.InterestTypeEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;

public class CfmRateAdjustWriteBackHelper {
    
    /**
     * Only entries flagged for adjustment decide which draw bills are loaded and updated. If two
     * entries point at the same draw bill, the later one overwrites the earlier in both maps.
     */
    public static void writeback(DynamicObject[] dataEntities, Map<String, String> options) {

        Map<Long, DynamicObject> loanIdEntryMap = new HashMap<Long, DynamicObject>(16);

        Map<Long, DynamicObject> loanIdHeadMap = new HashMap<Long, DynamicObject>(16);

        Map<Long, Long> loanIdContractIdMap = new HashMap<Long, Long>(16);
        for (DynamicObject dataEntity : dataEntities) {
            // 调整单分录
            DynamicObjectCollection entrys = dataEntity.getDynamicObjectCollection("entry");

            for (DynamicObject entry : entrys) {
                // 是否调息
                if (entry.getBoolean("lisadjust")) {
                    // Head and entry are stored under the same draw bill id, so the rewrite loop
                    // can fetch both for each loaded bill.
                    loanIdHeadMap.put(entry.getDynamicObject("ldrawbill").getLong("id"), dataEntity);
                    loanIdEntryMap.put(entry.getDynamicObject("ldrawbill").getLong("id"), entry);
                }
                
                // 调整要素是否是 合同要素
                if (AdjustEleEnum.ADJUSTCONTRACT.getValue().equals(dataEntity.getString("adjustele"))) {
                    // Unlike the two maps above, this one is filled for every entry of a
                    // contract-level bill, whether or not the entry is flagged. Each draw bill id
                    // maps to the header's single contract id.
                    loanIdContractIdMap.put(entry.getDynamicObject("ldrawbill").getLong("id"), dataEntity.getDynamicObject("loancontractbill").getLong("id"));
                }

            }

        }

        // Only ids from loanIdEntryMap are loaded, so every bill in drawBills has both a head and
        // an entry mapped.
        DynamicObject[] drawBills = TmcDataServiceHelper.load(loanIdEntryMap.keySet().toArray(), EntityMetadataCache.getDataEntityType("cfm_loanbill"));
        if (EmptyUtil.isNoEmpty(loanIdContractIdMap)) {
            // Each contract is loaded once by id. Several draw bills of the same contract resolve
            // to the same loaded object below, so their edits land on one instance.
            DynamicObject[] contractBills = TmcDataServiceHelper.load(loanIdContractIdMap.values().toArray(), EntityMetadataCache.getDataEntityType("cfm_loancontractbill"));
            // 重新构建借据Id与合同id的映射关系
            Map<Long, DynamicObject> loanIdContractMap = new HashMap<Long, DynamicObject>(16);
            // The nested scan pairs each draw bill id with the loaded contract whose primary key
            // equals its contract id, costing loans times contracts. A contract id that did not
            // load leaves no entry, so loanIdContractMap.get returns null for that draw bill.
            for (Map.Entry<Long, Long> entry : loanIdContractIdMap.entrySet()) {
                Long loanId = entry.getKey();
                Long contractId = entry.getValue();
                for (DynamicObject contractBill : contractBills) {
                    if (contractBill.getPkValue().equals(contractId)) {
                        loanIdContractMap.put(loanId, contractBill);
                    }
                }
            }

            reWriteBackContractLoanBillOp(loanIdHeadMap, loanIdEntryMap, loanIdContractMap, drawBills);
            // The map's values may repeat one contract object when several draw bills share it.
            SaveServiceHelper.save(loanIdContractMap.values().toArray(new DynamicObject[0]));
        } else {
            // An empty map makes every contract lookup in the rewrite return null, so only draw
            // bills are changed.
            reWriteBackContractLoanBillOp(loanIdHeadMap, loanIdEntryMap, new HashMap<Long, DynamicObject>(), drawBills);
        }
        SaveServiceHelper.save(drawBills);
    }

    /**
     * Each draw bill must have a head and an entry in the maps. The header's effective date,
     * compared with its contract's end date, decides whether fields are rewritten or only history
     * is recorded.
     */
    static void reWriteBackContractLoanBillOp(Map<Long, DynamicObject> loanIdHeadMap, Map<Long, DynamicObject> loanIdEntryMap, Map<Long, DynamicObject> loanIdContractMap, DynamicObject[] drawBills) {
        for (DynamicObject drawBill : drawBills) {
            Long loanId = drawBill.getLong("id");
            DynamicObject adjustHeadInfo = loanIdHeadMap.get(loanId);
            DynamicObject adjustEntryInfo = loanIdEntryMap.get(loanId);

            // 生效日期大于合同到期日, 只需记录利率变更记录
            if (adjustHeadInfo.getDate("adjusteffectdate").compareTo(adjustHeadInfo.getDynamicObject("loancontractbill").getDate("enddate")) > 0) {
                genLoanRateAdjustEntry(adjustHeadInfo, adjustEntryInfo, drawBill);
            } else {
                DynamicObject loanContractBill = adjustHeadInfo.getDynamicObject("loancontractbill");
                boolean isAdjustToFloat = adjustHeadInfo.getBoolean("isadjusttofloat");
                String interestType = loanContractBill.getString("interesttype");
                // For bond loans the contract's bond type overrides the stored interest type. For
                // example, a fixed-rate bond is treated as agreed-rate and so takes the rate-only
                // branch.
                if (LoanTypeEnum.isBond(drawBill.getString("loantype"))) {
                    interestType = reCalInterestType(loanContractBill,interestType);
                }

                // Null when the adjustment is not contract-level or the contract did not load,
                // which is why the contract writes below are guarded.
                DynamicObject contractBill = loanIdContractMap.get(loanId);

                // 调整要素为 合同要素
                if (AdjustEleEnum.ADJUSTCONTRACT.getValue().equals(adjustHeadInfo.getString("adjustele"))) {
                    // 非固定、协定类型，或调整为浮动时，更新浮动利率要素
                    if (!InterestTypeEnum.FIXED.getValue().equals(interestType) && !InterestTypeEnum.AGREE.getValue().equals(interestType) || isAdjustToFloat) {
                        String rateSign = drawBill.getString("ratesign");
                        String afterRateSign = adjustHeadInfo.getString("afterratesign");
                        // Each floating field below is written only when its after value differs
                        // from its before value. Switching to floating forces every write, so the
                        // new floating setup is complete.
                        if (!afterRateSign.equals(rateSign) || isAdjustToFloat) {
                            // 合同
                            if (EmptyUtil.isNoEmpty(contractBill)) {
                                contractBill.set("ratesign", afterRateSign);
                            }

                            drawBill.set("ratesign", afterRateSign);
                        }
                        BigDecimal rateFloatPoint = adjustHeadInfo.getBigDecimal("ratefloatpoint");
                        BigDecimal afterRateFloatPoint = adjustHeadInfo.getBigDecimal("afterratefloatpoint");
                        // compareTo ignores scale, so a before value of 1.5 and an after value of
                        // 1.50 count as equal and nothing is written.
                        if (afterRateFloatPoint.compareTo(rateFloatPoint) != 0 || isAdjustToFloat) {
                            // 合同
                            if (EmptyUtil.isNoEmpty(contractBill)) {
                                contractBill.set("ratefloatpoint", afterRateFloatPoint);
                            }

                            drawBill.set("ratefloatpoint", afterRateFloatPoint);

                        }
                        String rateAdjustKey = adjustHeadInfo.getString("rateadjustkey");
                        String afterRateAdjustKey = adjustHeadInfo.getString("afterrateadjustkey");
                        if (!afterRateAdjustKey.equals(rateAdjustKey) || isAdjustToFloat) {
                            // 合同
                            if (EmptyUtil.isNoEmpty(contractBill)) {
                                contractBill.set("rateadjustcycletype", afterRateAdjustKey);
                            }

                            drawBill.set("rateadjustcycletype", afterRateAdjustKey);
                        }
                        
                        Integer rateAdjustVal = adjustHeadInfo.getInt("rateadjustval");
                        Integer afterRateAdjustVal = adjustHeadInfo.getInt("afterrateadjustval");
                        if (afterRateAdjustVal.compareTo(rateAdjustVal) != 0 || isAdjustToFloat) {
                            // 合同
                            if (EmptyUtil.isNoEmpty(contractBill)) {
                                contractBill.set("rateadjustcycle", afterRateAdjustVal);
                            }

                            drawBill.set("rateadjustcycle", afterRateAdjustVal);
                        }

                        DynamicObject refRate = adjustHeadInfo.getDynamicObject("refrate");
                        DynamicObject afterRefRate = adjustHeadInfo.getDynamicObject("afterrefrate");
                        if (!afterRefRate.equals(refRate) || isAdjustToFloat) {
                            // 合同
                            if (EmptyUtil.isNoEmpty(contractBill)) {
                                // The reference rate is stored by its primary key, not as the
                                // object.
                                contractBill.set("referencerate", afterRefRate.getPkValue());
                            }

                            drawBill.set("referencerate", afterRefRate.getPkValue());
                        }
                    } else {
                        // 固定、协定类型只调整利率
                        BigDecimal interestRate = adjustHeadInfo.getBigDecimal("interestrate");
                        // Fixed and agreed types change only the rate: the draw bill's loanrate
                        // and the contract's interestrate receive the same value.
                        BigDecimal afterInterestRate = adjustHeadInfo.getBigDecimal("afterinterestrate");
                        if (afterInterestRate.compareTo(interestRate) != 0) {
                            drawBill.set("loanrate", afterInterestRate);
                            if (EmptyUtil.isNoEmpty(contractBill)) {
                                contractBill.set("interestrate", afterInterestRate);
                            }
                        }
                    }

                    // 调整为浮动
                    if (isAdjustToFloat) {
                        // 合同
                        contractBill.set("interesttype", InterestTypeEnum.FLOAT.getValue());
                        // The contract and the draw bill both take the header's adjust style and
                        // adjust date along with the floating type.
                        contractBill.set("rateadjuststyle", adjustHeadInfo.getString("rateadjuststyle"));
                        contractBill.set("rateadjustdate", adjustHeadInfo.getDate("rateadjustdate"));

                        // 借据
                        drawBill.set("interesttype", InterestTypeEnum.FLOAT.getValue());
                        drawBill.set("rateadjuststyle", adjustHeadInfo.getString("rateadjuststyle"));
                        drawBill.set("rateadjustdate", adjustHeadInfo.getDate("rateadjustdate"));
                    }
                    // 调整要素为借据分录
                } else {
                    // For an entry-level adjustment only the draw bill changes, using values from
                    // the adjustment entry rather than the header. Fixed and agreed loans get a
                    // new rate; other loans get a new rate sign and float point.
                    if (InterestTypeEnum.FIXED.getValue().equals(interestType) || InterestTypeEnum.AGREE.getValue().equals(interestType)) {
                        BigDecimal lLoanRate = adjustEntryInfo.getBigDecimal("lloanrate");
                        BigDecimal afterLLoanRate = adjustEntryInfo.getBigDecimal("afterlloanrate");
                        if (afterLLoanRate.compareTo(lLoanRate) != 0) {
                            drawBill.set("loanrate", afterLLoanRate);
                        }
                    } else {
                        String lRateSign = adjustEntryInfo.getString("lratesign");
                        String afterLRateSign = adjustEntryInfo.getString("afterlratesign");
                        if (!afterLRateSign.equals(lRateSign)) {
                            drawBill.set("ratesign", afterLRateSign);
                        }
                        BigDecimal lrateFloatPoint = adjustEntryInfo.getBigDecimal("lratefloatpoint");
                        BigDecimal afterLRateFloatPoint = adjustEntryInfo.getBigDecimal("afterlratefloatpoint");
                        if (afterLRateFloatPoint.compareTo(lrateFloatPoint) != 0) {
                            drawBill.set("ratefloatpoint", afterLRateFloatPoint);
                        }
                    }
                }

                // History is recorded after the field changes for every adjustment whose effective
                // date is not past the contract end date.
                genLoanRateAdjustEntry(adjustHeadInfo, adjustEntryInfo, drawBill);

            }
        }
    }

    // 更新或新增借据的利率变更记录分录行
    static void genLoanRateAdjustEntry(DynamicObject adjustInfo, DynamicObject adjustEntryInfo, DynamicObject drawBill) {
        // Matching on id makes this call repeatable per adjustment entry. Rerunning the same
        // adjustment updates its existing history row instead of adding another.
        DynamicObjectCollection rateHistorys = drawBill.getDynamicObjectCollection("ratehistory_entry");
        DynamicObject rateAdjustEntryDo = null;
        for (DynamicObject entryDo : rateHistorys) {
            // History row ids are set to the adjustment entry's id, so equal longs identify the
            // row written by an earlier run.
            if (entryDo.getLong("id") != adjustEntryInfo.getLong("id")) {
                continue;
            }
            entryDo.set("rh_effectdate", adjustInfo.getDate("adjusteffectdate"));
            entryDo.set("rh_rateadjno", adjustInfo.getString("billno"));
            // The modifier and modify time come from the current request and clock, not from the
            // adjustment bill.
            entryDo.set("rh_modifier", RequestContext.get().getCurrUserId());
            entryDo.set("rh_modifydate", DateUtils.getCurrentTime());
            rateAdjustEntryDo = entryDo;
            break;
        }

        if (rateAdjustEntryDo == null) {
            // The new row takes the adjustment entry's id explicitly, so later runs can find it.
            rateAdjustEntryDo = rateHistorys.addNew();
            rateAdjustEntryDo.set("rh_effectdate", adjustInfo.getDate("adjusteffectdate"));
            rateAdjustEntryDo.set("id", adjustEntryInfo.getLong("id"));
            rateAdjustEntryDo.set("rh_rateadjno", adjustInfo.getString("billno"));
            rateAdjustEntryDo.set("rh_modifier", RequestContext.get().getCurrUserId());
            rateAdjustEntryDo.set("rh_modifydate", DateUtils.getCurrentTime());

        }
    }

    public static String reCalInterestType(DynamicObject loanContractBill,String interestType) {
        // A switch on a String throws NullPointerException when bondtype is null.
        String bondType = loanContractBill.getString("bondtype");
        String resIntType = interestType;
        // Example: bondtype "zerocouponbond" returns the agreed type, while a bond type not listed
        // here returns interestType unchanged.
        switch (bondType) {
            case "floatratebond":
                resIntType = InterestTypeEnum.FLOAT.getValue();
                break;
            case "fixedratebond":
            case "zerocouponbond":
                resIntType = InterestTypeEnum.AGREE.getValue();
                break;
            default:
                break;
        }
        return resIntType;
    }
}
