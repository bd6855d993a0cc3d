/*
 * Occupies, releases and records credit-limit usage for finance bills as they are saved,
 * submitted, unsubmitted, unaudited or deleted. The private cancelCreditLimit is the core step for
 * save, submit and delete: it reloads the stored bill, releases its earlier occupation when
 * pre-use applies, deletes usage records, and reports whether the in-memory bill still carries a
 * header or entry credit limit. Save and submit then confirm a new occupation only when that
 * result is true, pre-occupying on save and occupying on submit, dated by startdate for contract
 * bills and bizdate otherwise. The remaining methods read multi-select base data, test entry rows
 * for credit limits and build usage records.
 */
package kd.tmc.cfm.common.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.tmc.fbp.common.constant.Constants;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.helper.CreditLimitServiceHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.model.CreditLimitUseBean;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * @description 信用额度控制工具类
 */
public class CreditLimitHelper {

    /**
     * 根据来源单据ID及单据类型，获取授信累计流水(最新一条)
     *
     * @param sourceBillId
     * @param sourceType   单据类型
     * @return 授信累计流水
     */
    public static DynamicObject getCreditUseBill(Long sourceBillId, String sourceType) {
        // Sorting by createtime descending and limiting the load to one row returns only the most
        // recent usage record for the source bill and type.
        DynamicObject[] creditUseBills = TmcDataServiceHelper.load("cfm_credituse",
                "id,amount,preamount,returnamt,creditlimit,realamt,bizcreditamount,creditrate,creditratio,currency",
                new QFilter[]{new QFilter("sourcebillid", "=", sourceBillId), new QFilter("sourcetype", "=", sourceType)}, "createtime desc", 1);
        // Returns null when no usage record matches.
        return EmptyUtil.isNoEmpty(creditUseBills) ? creditUseBills[0] : null;
    }

    /**
     * 获取多选基础资料字段的第一个值
     */
    public static DynamicObject getDynFormMultiple(DynamicObject obj, String field) {
        // Each row of a multi-select base-data collection holds the chosen item under fbasedataid,
        // so only the first selection is returned.
        DynamicObjectCollection dyns = obj.getDynamicObjectCollection(field);
        if (EmptyUtil.isNoEmpty(dyns)) {
            return dyns.get(0).getDynamicObject("fbasedataid");
        }
        return null;
    }

    public static void deleteCreditUse(Long sourceBillId, String sourceType) {
        // Only usage records still in SAVE status are deleted; records in any other status stay.
        DeleteServiceHelper.delete("cfm_credituse", new QFilter[]{new QFilter("sourcebillid", "=", sourceBillId), new QFilter("sourcetype", "=", sourceType), new QFilter("billstatus", "=", BillStatusEnum.SAVE.getValue())});
    }

    /**
     * 保存时做的授信额度占用或取消操作。
     *
     * @param bizBill                业务单据，如贷款申请单，贷款合同单据，投资合同，放款单
     * @param preBill                业务单据上下游单据，如业务单据的申请单
     * @param entryKey               业务单据上的融资条目标识
     * @param entryCreditLimitKey    业务单据上的融资条目授信额度的key
     */
    public static void creditBizSave(DynamicObject bizBill, DynamicObject preBill,
                                     String entryKey, String entryCreditLimitKey) {
        // Release and record deletion run first, so the confirm below starts from a bill whose
        // stored occupation has already been cancelled.
        boolean isCreditLimit = cancelCreditLimit(bizBill, preBill, entryKey, entryCreditLimitKey);
        if (isCreditLimit){
            // The upstream bill is passed as the source only when it has its own header credit
            // limit; otherwise the confirm runs without one.
            DynamicObject srcBill = (preBill != null && preBill.getDynamicObject("creditlimit") != null) ? preBill : null;
            String entityName = bizBill.getDataEntityType().getName();
            String dateProp = isContractBill(entityName) ? "startdate" : "bizdate";
            // The true flag makes this a pre-occupation; submit passes false instead.
            CreditLimitServiceHelper.confirmCreditLimit(bizBill, srcBill, true, bizBill.getDate(dateProp));
        }

    }

    public static void creditBizDel(DynamicObject bizBill, DynamicObject srcBill,
                                    String entryKey, String entryCreditLimitKey){
        cancelCreditLimit(bizBill, srcBill, entryKey, entryCreditLimitKey);
    }

    /**
     * 提交时做的授信额度占用或取消操作。
     * 提交则要占用额度
     *
     * @param bizBill                 业务单据，如贷款申请单，贷款合同单据，投资合同，放款单
     * @param preBill                 业务单据上下游单据，如业务单据的申请单
     */
    public static void creditBizSubmit(DynamicObject bizBill, DynamicObject preBill,
                                       String entryKey, String entryCreditLimitKey) {
        // Same sequence as save, except the confirm call below passes false rather than true.
        boolean isCreditLimit = cancelCreditLimit(bizBill, preBill, entryKey, entryCreditLimitKey);
        if (isCreditLimit){
            DynamicObject srcBill = (preBill != null && preBill.getDynamicObject("creditlimit") != null) ? preBill : null;
            String entityName = bizBill.getDataEntityType().getName();
            String dateProp = isContractBill(entityName) ? "startdate" : "bizdate";
            CreditLimitServiceHelper.confirmCreditLimit(bizBill, srcBill, Boolean.FALSE, bizBill.getDate(dateProp));
        }
    }

    /**
     * 取消提交时做的授信额度操作。
     * 取消提交 则释放占用额度
     */
    public static void creditBizUnSubmit(DynamicObject bizBill) {
        // Returns early when the bill has no header credit limit and no credited entry row; loan
        // bills test e_bankcreditlimit on their rows, other bills test e_creditlimit.
        if (bizBill.getDynamicObject("creditlimit") == null) {
            if("cfm_loanbill".equals(bizBill.getDataEntityType().getName())){
                if(!isLoanBillEntryCredit(bizBill)){
                    return;
                }
            }else{
                if(!isEntryCredit(bizBill)){
                    return;
                }
            }
        }
        DynamicObject applybill = null;
        String entityName = bizBill.getDataEntityType().getName();
        // When pre-use does not apply, the linked apply bill is looked up so the release can be
        // made against it.
        boolean isPre = CfmContractBillHelper.creditPreUse(bizBill.getString("loantype"), bizBill.getString("creditortype"));
        if(!isPre){
            DynamicObject loanContractBill = null;
            String loanContractEntity = null;
            // Loan contracts and investment contracts serve as their own contract; other bills
            // reach it through their loancontractbill field.
            if("cfm_loancontractbill".equals(entityName) || "cim_invest_contract".equals(entityName)){
                loanContractBill = bizBill;
                loanContractEntity = entityName;
            }else{
                loanContractBill = bizBill.getDynamicObject("loancontractbill");
                loanContractEntity = bizBill.getDataEntityType().getName();
            }
            applybill = BusinessHelper.getLoanApplyBill(loanContractBill, loanContractEntity);
        }
        // Releases the occupation with a false flag, which differs from the true flag used in
        // cancelCreditLimit.
        CreditLimitServiceHelper.cancelCreditLimit(bizBill, applybill, Boolean.FALSE); // 银行授信
        //重新预占额度
        if (isPre) {
            // Only cfm_loancontractbill dates the re-pre-occupation by startdate here; every other
            // entity, including the other contract types, uses bizdate.
            String dateProp = "cfm_loancontractbill".equals(entityName) ? "startdate" : "bizdate";
            CreditLimitServiceHelper.confirmCreditLimit(bizBill, null, Boolean.TRUE, bizBill.getDate(dateProp));
        }

    }

    /**
     * 取消审核时做的授信额度操作。
     * 取消审核 则释放占用额度
     */
    public static void creditBizUnAudit(DynamicObject bizBill) {
        // Skips bills without a header credit limit and without e_creditlimit on any
        // banksyndicate_entry row.
        if (bizBill.getDynamicObject("creditlimit") == null && !isEntryCredit(bizBill)) {
            return;
        }
        // The bill is reloaded by primary key and entity name, so the release reads the stored
        // record rather than the object passed in.
        bizBill = TmcDataServiceHelper.loadSingle(bizBill.getPkValue(), bizBill.getDynamicObjectType().getName());
        CreditLimitServiceHelper.cancelCreditLimit(bizBill, null, Boolean.FALSE);
    }

    /**
     * 当前业务单据的融资行上是否有授信额度
     *
     * @param bizBill                业务单据，如贷款申请单，贷款合同单据，投资合同，放款单
     * @param entryKey               业务单据上的融资条目标识
     * @param entryCreditLimitKey    业务单据上的融资条目授信额度的key
     */
    public static boolean isEntryCredit(DynamicObject bizBill, String entryKey, String entryCreditLimitKey) {
        // Returns false when no entry key is given or the bill lacks that entry, so the key's
        // existence is checked before the collection is read.
        if (!EmptyUtil.isNoEmpty(entryKey) || !bizBill.containsProperty(entryKey)){
            return false;
        }
        DynamicObjectCollection entryRows = bizBill.getDynamicObjectCollection(entryKey);
        List<DynamicObject> entryCredList = entryRows.stream()
                .filter(o -> o.getDynamicObject(entryCreditLimitKey) != null).collect(Collectors.toList());
        if (EmptyUtil.isNoEmpty(entryCredList)) {
            return true;
        }
        return false;
    }

    /**
     * 过滤出有融资额度的融资行ID
     * @param bizBill 业务单据，如贷款申请单，贷款合同单据，投资合同，放款单
     * @param entryKey               业务单据上的融资条目标识
     * @param entryCreditLimitKey    业务单据上的融资条目授信额度的key
     */
    public static Set<Long> filterEntryCreditRowId(DynamicObject bizBill, String entryKey, String entryCreditLimitKey){
        // Returns null, not an empty set, for a missing or empty entry key; otherwise returns the
        // ids of rows whose credit-limit field is set.
        if (!EmptyUtil.isNoEmpty(entryKey) || !bizBill.containsProperty(entryKey)){
            return null;
        }
        DynamicObjectCollection entryRows = bizBill.getDynamicObjectCollection(entryKey);
        return entryRows.stream()
                .filter(o -> o.getDynamicObject(entryCreditLimitKey) != null)
                .map(entry -> entry.getLong("id"))
                .collect(Collectors.toSet());
    }

    /**
     * 当前业务单据的融资行上是否有授信额度
     *
     * @param bizBill                业务单据，如贷款申请单，贷款合同单据，投资合同，放款单
     */
    public static boolean isEntryCredit(DynamicObject bizBill) {
        if (!bizBill.containsProperty("banksyndicate_entry")){
            return false;
        }
        DynamicObjectCollection bankSyndicateEntry = bizBill.getDynamicObjectCollection("banksyndicate_entry");
        List<DynamicObject> entryCredList = bankSyndicateEntry.stream()
                .filter(o -> o.getDynamicObject("e_creditlimit") != null).collect(Collectors.toList());
        if (EmptyUtil.isNoEmpty(entryCredList)) {
            return true;
        }
        return false;
    }

    /**
     * 当前放款单的融资行上是否有银行授信额度
     *
     * @param bizBill                业务单据，如贷款申请单，贷款合同单据，投资合同，放款单
     */
    public static boolean isLoanBillEntryCredit(DynamicObject bizBill) {
        if (!bizBill.containsProperty("banksyndicate_entry")){
            return false;
        }
        DynamicObjectCollection bankSyndicateEntry = bizBill.getDynamicObjectCollection("banksyndicate_entry");
        List<DynamicObject> entryCredList = bankSyndicateEntry.stream()
                .filter(o -> o.getDynamicObject("e_bankcreditlimit") != null).collect(Collectors.toList());
        if (EmptyUtil.isNoEmpty(entryCredList)) {
            return true;
        }
        return false;
    }

    /**
     * 获取多行值集合里面的值
     */
    public static Set<Long> getCollIds(DynamicObjectCollection colls) {
        // Returns an empty set for a null or empty collection; rows without fbasedataid are
        // skipped, and the set drops duplicate ids.
        Set<Long> ids = new HashSet<Long>(16);
        if (EmptyUtil.isEmpty(colls)) {
            return ids;
        }
        colls.forEach(o -> {
            if (o.getDynamicObject("fbasedataid") != null) {
                ids.add(o.getDynamicObject("fbasedataid").getLong("id"));
            }
        });
        return ids;
    }

    /**
     * 释放业务单据已有的授信额度占用，并删除其占用记录
     * @param bizBill                 业务单据，如贷款申请单，合同，投资合同，放款单
     * @param srcBill                 业务单据上下游单据，如业务单据的申请单
     * @return boolean 业务单据是否仍有授信额度
     */
    private static boolean cancelCreditLimit(DynamicObject bizBill, DynamicObject srcBill,
                                             String entryKey, String entryCreditLimitKey) {
        // 债券提款单不处理授信
        if ("cfm_loanbill_bond".equals(bizBill.getDynamicObjectType().getName())) {
            // Bond draw bills never touch credit, and returning false stops save and submit from
            // confirming an occupation.
            return false;
        }
        // Only the header creditlimit and, when given, the entry credit-limit key are selected
        // from the stored bill.
        ArrayList<String> propertyList = new ArrayList<String>();
        propertyList.add("creditlimit");
        if (EmptyUtil.isNoEmpty(entryCreditLimitKey)){
            propertyList.add(entryCreditLimitKey);
        }
        String selectProperties = String.join(",", propertyList);

        // 数据库中已保存的单据授信数据
        DynamicObject[] sourceBizBills = TmcDataServiceHelper
                .load(bizBill.getDataEntityType().getName(), selectProperties,
                        new QFilter[]{new QFilter("id", "=", bizBill.getPkValue())});

        // A bill not yet in the database yields no stored copy, so there is nothing to release.
        if (EmptyUtil.isNoEmpty(sourceBizBills)) {
            DynamicObject sourceBizBill = sourceBizBills[0];
            if(sourceBizBill.getDynamicObject("creditlimit") != null || isEntryCredit(sourceBizBill, entryKey, entryCreditLimitKey)){
                String loanType = bizBill.getString("loantype");
                boolean isPreUse = CfmContractBillHelper.creditPreUse(loanType, bizBill.getString("creditortype"));
                // When pre-use does not apply, the method returns true at once and skips both the
                // release and the usage-record deletion below.
                if (!isPreUse) {
                    return true;
                }
                // The release is made against the upstream bill only when it carries a header
                // credit limit.
                if(srcBill != null && srcBill.getDynamicObject("creditlimit") != null){
                    CreditLimitServiceHelper.cancelCreditLimit(bizBill, srcBill, true);
                }else{
                    CreditLimitServiceHelper.cancelCreditLimit(bizBill, null, true);
                }
            }

        }
        // 删除额度占用记录
        CreditLimitServiceHelper.deleteCreditLimitUse(bizBill.getLong("id"), filterEntryCreditRowId(bizBill, entryKey, entryCreditLimitKey));
        // The result comes from the in-memory bill, not the stored one. For example, if the stored
        // bill had a limit that the user cleared, the old occupation is released and the method
        // returns false, so no new occupation is confirmed.
        if(bizBill.getDynamicObject("creditlimit") != null || isEntryCredit(bizBill, entryKey, entryCreditLimitKey)){
            return true;
        }
        return false;
    }

    // 是否为合同单据
    private static boolean isContractBill(String entityName){
        // Three entity names count as contracts; these date occupations by startdate.
        List<String> contractEntities = Arrays.asList("cfm_loancontractbill", "cim_invest_contract", "ifm_loancontractbill");
        return contractEntities.contains(entityName) ;
    }

    /**
     * 根据金融机构ID获取其银行类别ID，找不到金融机构时返回传入的ID
     * @param finOrgId
     */
    public static Object getBankCateIdByFinOrgId(Long finOrgId){

        // Loads the financial institution with only its id and bank category.
        DynamicObject finOrg = TmcDataServiceHelper.loadSingle("bd_finorginfo","id,bank_cate",new QFilter[]{new QFilter("id","=", finOrgId)});
        // An unknown institution id is returned unchanged.
        if (EmptyUtil.isEmpty(finOrg)){
            return finOrgId;
        }
        DynamicObject bankCate = finOrg.getDynamicObject("bank_cate");

        // A known institution without a bank category gives 0L. For example, institution 42 with
        // category 7 returns 7, with no category returns 0, and if 42 is not found it returns 42.
        return bankCate != null ? bankCate.getPkValue() : 0L;
    }

    /**
     * 贷款台账，合同创建期授信额度台账查找，若没有则新建
     * @param bill 业务单据，借款申请单/合同单据
     * @param isPre 是否为预占用金额
     */
    public static void createCreditUse(DynamicObject bill, boolean isPre) {

        // Bills without a header credit limit get no usage record.
        if(bill.getDynamicObject("creditlimit") == null){
            return ;
        }
        /** 如果是新合同或新申请，不存在流水单据 */
        DynamicObject creditUseBill = CreditLimitServiceHelper.getCreditUseBill(bill.getLong("id"), bill.getDataEntityType().getName());
        // A usage record is created only when the bill has none yet, so repeated calls do not add
        // duplicates.
        if (EmptyUtil.isEmpty(creditUseBill)) {
            /** 填充Bean实体 */
            CreditLimitUseBean useBean = new CreditLimitUseBean();
            useBean.setPkId(bill.getLong("id"));
            useBean.setEntityName(bill.getDataEntityType().getName());
            String orgProp = "org";
            long creditorId = bill.getLong("creditor");
            // Loan applications carry the managing organization in company; other bills use org.
            if ("cfm_loan_apply".equals(bill.getDynamicObjectType().getName())) {
                // 如果是申请,管理组织用company
                orgProp = "company";
            }
            // Investment contracts take the financial institution from debtor instead of creditor.
            if ("cim_invest_contract".equals(bill.getDynamicObjectType().getName())) {
                creditorId = bill.getLong("debtor");
            }
            useBean.setOrgId(bill.getDynamicObject(orgProp).getLong("id"));
            useBean.setFinOrgId(creditorId);
            useBean.setCurrencyId(bill.getDynamicObject("currency").getLong("id"));
            DynamicObject finproduct = bill.getDynamicObject("finproduct");
            DynamicObject creditType = finproduct != null ? finproduct.getDynamicObject("credittype") : null;
            // Falls back to 0L when there is no financial product or the product has no credit
            // type; the variety falls back to an empty string.
            useBean.setCreditTypeId(creditType != null ? creditType.getLong("id") :  0L);
            useBean.setCreditVariety(finproduct != null ? finproduct.getString("name") : "");
            useBean.setStartDate(bill.getDate("startdate"));
            useBean.setEndDate(bill.getDate("enddate"));
            // The ratio is fixed at one hundred, and both the business amount and the maximum
            // amount take the bill's full amount.
            useBean.setCreditRatio(Constants.ONE_HUNDRED);
            useBean.setBizAmt(bill.getBigDecimal("amount"));
            useBean.setMaxAmt(bill.getBigDecimal("amount"));
            useBean.setCreditLimitNo(bill.getDynamicObject("creditlimit").getString("number"));
            useBean.setPreOccupy(isPre);
            //创建授信流水信息
            CreditLimitServiceHelper.autoUseCreditLimit(useBean);
        }
    }
}
