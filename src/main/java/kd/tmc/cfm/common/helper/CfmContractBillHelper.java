/*
 * Static helpers for loan contract bills. They keep the businessstatus of a linked loan
 * application in step with the bill status of the contracts created from it, found through BOTP
 * tracking. They decide whether a contract may or must occupy a credit limit, and pick the source
 * and target entity and layout ids used to push draw and repayment bills. They also normalise rate
 * fields before save and build query filters. setLoanApplyBillConfirmStatus runs
 * getTargetPriorityBillStautsApplyBill for each contract and saves the results in one batch, and
 * contractRepay checks its preconditions before calling pushRepaymentBill.
 */
package kd.tmc.cfm.common.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.botp.BFTrackerServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.cfm.common.enums.ApplyBusinessStatusEnum;
import kd.tmc.cfm.common.enums.BizTypeEnum;
import kd.tmc.cfm.common.enums.CfmEntityEnum;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.cfm.common.enums.DataSourceEnum;
import kd.tmc.cfm.common.enums.DrawTypeEnum;
import kd.tmc.cfm.common.enums.LoanContractStatusEnum;
import kd.tmc.cfm.common.enums.LoanTypeEnum;
import kd.tmc.cfm.common.enums.RateAdjustStyleEnum;
import kd.tmc.cfm.common.enums.RelationTypeEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.enums.CreditorTypeEnum;
import kd.tmc.fbp.common.enums.InterestTypeEnum;
import kd.tmc.fbp.common.helper.TmcBotpHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

public class CfmContractBillHelper {

    /**
     * Maps the bill status of a downstream contract to the business status its loan application
     * should take: saved and submitted both give HANDING, audited gives HANDED. It is read-only
     * after the static block and shared by every call.
     */
    private static final Map<String, String> statusMap = new HashMap<>(16);
    static {
        statusMap.put(BillStatusEnum.SAVE.getValue(), ApplyBusinessStatusEnum.HANDING.getValue());
        statusMap.put(BillStatusEnum.SUBMIT.getValue(), ApplyBusinessStatusEnum.HANDING.getValue());
        statusMap.put(BillStatusEnum.AUDIT.getValue(), ApplyBusinessStatusEnum.HANDED.getValue());
    }

    /**
     * 设置申请单的确认状态
     */
    @SuppressWarnings("unchecked")
    public static void setLoanApplyBillConfirmStatus(DynamicObject[] contractBills, boolean isDel) {
        // Only contracts that carry a lender application number take part, so contracts without a
        // linked application never cause a load or save.
        List<DynamicObject> afterFilterBizBills = Arrays.stream(contractBills).filter(o -> EmptyUtil.isEmpty(o.getString("lenderapplyno")) == false).collect(Collectors.toList());
        if (EmptyUtil.isEmpty(afterFilterBizBills) || afterFilterBizBills.size() <= 0) {
            return ;
        }
        // Each contract resolves its own application independently; a null result means the
        // application already holds the right status, and it is dropped so only changed
        // applications reach the save.
        List<DynamicObject> needSaveApplyBills = afterFilterBizBills.stream()
                .map(contractBill -> {return CfmContractBillHelper.getTargetPriorityBillStautsApplyBill(contractBill, isDel);})
                .filter(EmptyUtil::isNoEmpty).collect(Collectors.toList());
        if (!needSaveApplyBills.isEmpty()) {
            // All changed applications are written in a single batch save rather than one save per
            // contract.
            SaveServiceHelper.save(needSaveApplyBills.toArray(new DynamicObject[0]));
        }
    }

    /** 来源申请单发生变化的合同, 将原申请单重置为未处理 */
    public static void resetApplyBillConfirmStatus(DynamicObject[] contractBills){
        // The contract ids are used to read the persisted sourcebillid, so this must run before
        // the new values are saved; once saved, the stored and in-memory values would match and
        // nothing would be reset.
        List<Long> contractIds = Arrays.stream(contractBills).map(o -> o.getLong("id")).filter(EmptyUtil::isNoEmpty).collect(Collectors.toList());
        // Only contracts whose stored sourcebillid is above zero come back, so contracts that
        // never had a source application are ignored.
        DynamicObjectCollection contractDOs = QueryServiceHelper.query("cfm_loancontractbill", "id, sourcebillid", new QFilter[]{new QFilter("id", "in", contractIds),
                new QFilter("sourcebillid", ">", 0L)});
        if (EmptyUtil.isEmpty(contractDOs))
            return;
        List<Long> needResetApplyIds = new ArrayList<>(contractBills.length);
        Map<Long, Long>  idSourceBillIdMap = new HashMap<>(10);
        for (DynamicObject contract : contractDOs) {
            idSourceBillIdMap.put(contract.getLong("id"), contract.getLong("sourcebillid"));
        }
        for (DynamicObject contract : contractBills) {
            Long sourceBillId = idSourceBillIdMap.get(contract.getLong("id"));
            // Example: stored sourcebillid 100 and in-memory 200 resets application 100; in-memory
            // 0, as set by dealFieldValueOnSave when the application number is cleared, also
            // resets 100; a contract not yet stored has no map entry and is skipped.
            if (EmptyUtil.isNoEmpty(sourceBillId) && !sourceBillId.equals(contract.getLong("sourcebillid"))) {
                needResetApplyIds.add(sourceBillId);
            }
        }
        if (EmptyUtil.isEmpty(needResetApplyIds))
            return;
        // Only id and businessstatus are loaded, which is enough to set the status back to not
        // handled and save.
        DynamicObject[] applyDOs = TmcDataServiceHelper.load(CfmEntityEnum.LOAN_APPLY.getValue(), "id,businessstatus", new QFilter[]{new QFilter("id", "in", needResetApplyIds)});
        for (DynamicObject applyDo : applyDOs) {
            applyDo.set("businessstatus", ApplyBusinessStatusEnum.NOTHAND.getValue());
        }
        if (EmptyUtil.isNoEmpty(applyDOs))
            SaveServiceHelper.save(applyDOs);
    }

    /**
     * 根据上下游单据的状态返回要置为的状态
     */
    @SuppressWarnings("unchecked")
    public static DynamicObject getTargetPriorityBillStautsApplyBill(DynamicObject contractBill, boolean isDelOp) {
        // Equal statuses collapse into one entry, and last() then yields the highest-ranked status
        // among all contracts found.
        TreeSet<String> tagBillBillStatus = new TreeSet<>(Comparator.comparingInt(String::hashCode)); // 按照hashCode, 排序规则 已审核-审核中-已保存, 满足用户不管在哪个环节反写被解决, 以最后一个值作为优先值
        String lenderApplyNo = contractBill.getString("lenderapplyno");
        // The application is looked up by its bill number, not by id, and may be null when no
        // application has that number.
        DynamicObject lenderApplyDo = TmcDataServiceHelper.loadSingle(CfmEntityEnum.LOAN_APPLY.getValue(),
                "id,businessstatus", new QFilter[]{new QFilter("billno","=", lenderApplyNo)});
        if (!EmptyUtil.isEmpty(lenderApplyDo)) {
            // The tracker returns downstream bill ids grouped by entity number, so each group is
            // loaded with its own entity type.
            Map<String, HashSet<Long>> targetBills = BFTrackerServiceHelper.findTargetBills(CfmEntityEnum.LOAN_APPLY.getValue(), new Long[]{lenderApplyDo.getLong("id")});
            for(Map.Entry<String, HashSet<Long>> targetBillMap : targetBills.entrySet()) {
                DynamicObject[] targetDOs = TmcDataServiceHelper.load(targetBillMap.getValue().toArray(), MetadataServiceHelper.getDataEntityType(targetBillMap.getKey()));
                // 获取下符合的信贷合同和投资合同
                if (!EmptyUtil.isEmpty(targetDOs)) {
                    // Only credit contracts and investment contracts count; if a group has none,
                    // the method returns null at once and the remaining groups are not examined.
                    List<DynamicObject> contractTarList = Arrays.stream(targetDOs).filter( o ->
                            CfmEntityEnum.INVEST_CONTRACT.getValue().equals(o.getDynamicObjectType().getName())
                                    || CfmEntityEnum.CONTRACTBILL.getValue().equals(o.getDynamicObjectType().getName())).collect(Collectors.toList());
                    if (contractTarList.isEmpty()) {
                        return null;
                    }
                    // On delete, the contract being deleted is excluded by primary key so the
                    // result reflects only the contracts that will remain.
                    if (isDelOp) { // 删除时排除当前合同本身
                        for (DynamicObject targetDO : contractTarList) {
                            if (!contractBill.getPkValue().equals(targetDO.getPkValue()))
                                tagBillBillStatus.add(targetDO.getString("billstatus"));
                        }
                    }else {
                        for (DynamicObject targetDO : targetDOs) {
                            tagBillBillStatus.add(targetDO.getString("billstatus"));
                        }
                    }
                }
            }
        }
        // Example: remaining contracts are saved and audited, so last() gives audited and the
        // target is HANDED; if the application already holds HANDED, null is returned and nothing
        // is saved.
        if (!tagBillBillStatus.isEmpty()) {
            String priorityBillStatus = tagBillBillStatus.last();
            String businessStatus = lenderApplyDo.getString("businessstatus");
            if (!statusMap.get(priorityBillStatus).equals(businessStatus)) {
                lenderApplyDo.set("businessstatus", statusMap.get(priorityBillStatus));
                return lenderApplyDo;
            }
        }else if (isDelOp && lenderApplyDo != null) {
            lenderApplyDo.set("businessstatus", ApplyBusinessStatusEnum.NOTHAND.getValue());
            return lenderApplyDo;
        }
        return null;
    }

    /**
     * SL类型的合同，或借款类型可占用额度且产品工厂为网贷模式的合同，可以占用额度
     * @param contractBill  合同对象
     */
    public static boolean mayUseCreditLimit(DynamicObject contractBill){
        // Loan type SL may always occupy the limit, regardless of product factory; other types
        // must pass creditLoanType and have a product factory with isloancommit set.
        DynamicObject pfDO = contractBill.getDynamicObject("productfactory");
        String loanType = contractBill.getString("loantype");
        String dataSource = contractBill.getString("datasource");
        String creditType = contractBill.getString("creditortype");
        // For contracts sourced from investment, the counterparty type is held in debtortype, so
        // it replaces creditortype in the check.
        if(DataSourceEnum.INVEST.getValue().equals(dataSource))
            creditType = contractBill.getString("debtortype");

        if(BizTypeEnum.SL.getValue().equals(loanType)){
            return true;
        }
        if(creditLoanType(loanType, creditType) && EmptyUtil.isNoEmpty(pfDO) && pfDO.getBoolean("isloancommit")){
            return true;
        }
        return false;
    }
    /**
     * Same rule as the DynamicObject overload, but read from form model values; productfactory is
     * cast to DynamicObject only after the empty check.
     */
    public static boolean mayUseCreditLimit(IDataModel model){
        Object pfDO = model.getValue("productfactory");
        String loanType = (String) model.getValue("loantype");
        String creditType = (String) model.getValue("creditortype");
        String dataSource = (String) model.getValue("datasource");
        if(DataSourceEnum.INVEST.getValue().equals(dataSource))
            creditType = (String) model.getValue("debtortype");

        if(BizTypeEnum.SL.getValue().equals(loanType)){
            return true;
        }
        if(creditLoanType(loanType, creditType) && EmptyUtil.isNoEmpty(pfDO) && ((DynamicObject) pfDO).getBoolean("isloancommit")){
            return true;
        }
        return false;
    }

    /**
     *  借款类型可占用额度、产品工厂为网贷模式且使用授信额度的合同，必须占用额度
     * @param contractBill  合同对象
     */
    public static boolean mustUseCreditLimit(DynamicObject contractBill){
        // Stricter than mayUseCreditLimit: SL is not accepted on its own, and iscreditlimit must
        // also be set, so every contract that must occupy the limit also may.
        DynamicObject pfDO = contractBill.getDynamicObject("productfactory");
        String loanType = contractBill.getString("loantype");
        String creditType = contractBill.getString("creditortype");
        String dataSource = contractBill.getString("datasource");
        if(DataSourceEnum.INVEST.getValue().equals(dataSource))
            creditType = contractBill.getString("debtortype");

        if(creditLoanType(loanType, creditType) && EmptyUtil.isNoEmpty(pfDO) && pfDO.getBoolean("isloancommit") && pfDO.getBoolean("iscreditlimit")){
            return true;
        }
        return false;
    }

    /**
     * Defaults push a generic loan contract to the generic draw bill; known source layouts change
     * only the target layout, or, for bond, investment and ifm contracts, both entities as well.
     * An unknown layout id keeps the defaults.
     */
    public static void pushLoanBill(IFormView view, Long contractId) {
        String srcLayoutFormId = CfmBillCommonHelper.getFormIdByShowParameter(view);
        String targetLayoutFormId = "cfm_loanbill";
        String targetEntityNumber = "cfm_loanbill";
        String srcEntityNumber = "cfm_loancontractbill";

        if("cfm_loancontract_bl_l".equals(srcLayoutFormId))
            targetLayoutFormId = "cfm_loanbill_b_l";
        else if("cfm_loancontract_ic_l".equals(srcLayoutFormId))
            targetLayoutFormId = "cfm_loanbill_e_l";
        else if("cfm_loancontract_bo".equals(srcLayoutFormId)) {
            srcEntityNumber = "cfm_loancontract_bo";
            targetLayoutFormId = "cfm_loanbill_bond";
            targetEntityNumber = "cfm_loanbill_bond";
        }
        else if("cim_invest_contract".equals(srcLayoutFormId)){
            srcEntityNumber = "cim_invest_contract";
            targetLayoutFormId = "cim_invest_loanbill";
            targetEntityNumber = "cim_invest_loanbill";
        }else if("ifm_loancontractbill".equals(srcLayoutFormId)) {
            srcEntityNumber = "ifm_loancontractbill";
            targetLayoutFormId = "ifm_loanbill";
            targetEntityNumber = "ifm_loanbill";
        }
        TmcBotpHelper.doPush(view, contractId, srcEntityNumber, targetEntityNumber, srcLayoutFormId, targetLayoutFormId);
    }

    /**
     * 提款单下推还款单
     */
    public static void pushRepaymentBill(IFormView view, DynamicObject[] loanBills) {
        // Decides entities and layouts from the first bill's loantype and the opening form, so the
        // caller must pass at least one bill and all bills are treated as one type.
        String thisSrcFormId = CfmBillCommonHelper.getFormIdByShowParameter(view);
        String srcEntityNumber = "cfm_loanbill";
        String srcLayoutFormId = "cfm_loanbill_b_l";
        String biztype = loanBills[0].getString("loantype");

        String targetEntityNumber = "cfm_repaymentbill";
        String targetLayoutFormId = "cfm_repaymentbill_b_l";
        // Bond bills keep cfm_repaymentbill as the target entity and change only the layouts;
        // entrust and EC bills change only when opened from the entrusted or investment contract
        // forms.
        if(BizTypeEnum.BOND.getValue().equals(biztype)){
            srcEntityNumber = "cfm_loanbill_bond";
            srcLayoutFormId = "cfm_loanbill_bond";
            targetLayoutFormId = "cfm_repaymentbill_bond";
        }
        else if(BizTypeEnum.ENTRUST.getValue().equals(biztype) || BizTypeEnum.EC.getValue().equals(biztype)){
            if("cfm_loancontract_ic_l".equals(thisSrcFormId)){
                srcLayoutFormId = "cfm_loanbill_e_l";
                targetLayoutFormId = "cfm_repaymentbill_e_l";
            }
            else if("cim_invest_contract".equals(thisSrcFormId)){
                srcEntityNumber = "cim_invest_loanbill";
                srcLayoutFormId = "cim_invest_loanbill";
                targetEntityNumber = "cim_invest_repaybill";
                targetLayoutFormId = "cim_invest_repaybill";
            }
        }
        else if("ifm_loancontractbill".equals(thisSrcFormId)){
            srcEntityNumber = "ifm_loanbill";
            srcLayoutFormId = "ifm_loanbill";
            targetEntityNumber = "ifm_repaymentbill";
            targetLayoutFormId = "ifm_repaymentbill";
        }
        List<Long> loanIds = Arrays.stream(loanBills).map(v -> v.getLong("id")).collect(Collectors.toList());
        TmcBotpHelper.doPush(view, loanIds, srcEntityNumber, targetEntityNumber, srcLayoutFormId, targetLayoutFormId);
    }


    /** 保存前处理参数值 */
    public static void dealFieldValueOnSave(DynamicObject[] dataEntities) {
        // For fixed or agreed interest, every floating-rate field is cleared, with the adjust
        // cycle set to 0 rather than null, so stale float settings are not saved.
        for(DynamicObject dataEntity : dataEntities){
            String intType = dataEntity.getString("interesttype");
            if(InterestTypeEnum.FIXED.getValue().equals(intType) || InterestTypeEnum.AGREE.getValue().equals(intType)){
                dataEntity.set("rateadjuststyle", null);
                dataEntity.set("rateadjustcycle", 0);
                dataEntity.set("rateadjustcycletype", null);
                dataEntity.set("rateadjustdate", null);
                dataEntity.set("referencerate", null);
                dataEntity.set("ratesign", null);
                dataEntity.set("ratefloatpoint", null);
            }
            if(InterestTypeEnum.FLOAT.getValue().equals(intType)){
                // Floating rate values are first normalised by the shared helper; the cycle fields
                // are then kept only when the adjust style is cyclic.
                CfmBillCommonHelper.dealFloatRateVal(dataEntity);
                String adjuststyle = dataEntity.getString("rateadjuststyle");
                if(!RateAdjustStyleEnum.CYCLE.getValue().equals(adjuststyle)){
                    dataEntity.set("rateadjustcycle", 0);
                    dataEntity.set("rateadjustcycletype", null);
                    dataEntity.set("rateadjustdate", null);
                }
            }
            // Without an application number, the link fields are cleared; sourcebillid 0 is what
            // resetApplyBillConfirmStatus treats as a changed source.
            if(EmptyUtil.isEmpty(dataEntity.getString("lenderapplyno"))){
                dataEntity.set("loanapply", null);
                dataEntity.set("sourcebillid", 0L);
            }
        }
    }

    /** 判断合同数据来源与当前合同表单是否匹配 */
    public static boolean isCanOpContract(String dataSource, String contractBillFormId) {

        // An empty form id, a bond data source or the generic contract form always passes;
        // otherwise the data source must match its own form. Example: IFM data on
        // cfm_loancontract_bl_l returns false.
        if(EmptyUtil.isEmpty(contractBillFormId)
                || DataSourceEnum.BOND.getValue().equals(dataSource)
                || "cfm_loancontractbill".equals(contractBillFormId)){
            return true;
        }
        if(DataSourceEnum.INVEST.getValue().equals(dataSource) && "cim_invest_contract".equals(contractBillFormId)){
            return true;
        }
        if(DataSourceEnum.CFM.getValue().equals(dataSource)
                && ("cfm_loancontract_ic_l".equals(contractBillFormId)
                || "cfm_loancontract_bl_l".equals(contractBillFormId))){
            return true;
        }
        if(DataSourceEnum.IFM.getValue().equals(dataSource)
                && "ifm_loancontractbill".equals(contractBillFormId)){
            return true;
        }
        return false;
    }


    public static void contractRepay(Long id, IFormView view){
        // 判断合同是否存在
        DynamicObject contractBill = TmcDataServiceHelper.loadSingle(id, "cfm_loancontractbill", "id,contractstatus");
        if(EmptyUtil.isEmpty(contractBill)){
            view.showTipNotification(ResManager.loadKDString("执行中的单据才能进行此操作。", "CfmContractBillHelper_0", "tmc-cfm-common"));
            return;
        }

        QFilter filter = new QFilter("loancontractbill.id", "=", id)
                .and(new QFilter("drawtype", "in", Arrays.asList(DrawTypeEnum.DRAWED.getValue(), DrawTypeEnum.PARTPAYMENT.getValue())));
        // Only draw bills that are drawn or partly repaid can be repaid; loantype is selected
        // because pushRepaymentBill reads it from the first row.
        DynamicObjectCollection loanBills = QueryServiceHelper.query("cfm_loanbill", "id,loantype,repaymentway", filter.toArray());

        // 没有已提款或部分还款的提款单时, 按合同状态给出提示
        if(EmptyUtil.isEmpty(loanBills)){
            // With no eligible draw bills, the tip depends on the contract status: an executing
            // contract has no suitable downstream bills, while any other status is not executing.
            if(LoanContractStatusEnum.EXECUTING.getValue().equals(contractBill.getString("contractstatus")))
                view.showTipNotification(ResManager.loadKDString("没有符合状态的下游单据,不能进行此操作。", "CfmContractBillHelper_1", "tmc-cfm-common"));
            else
                view.showTipNotification(ResManager.loadKDString("执行中的单据才能进行此操作。", "CfmContractBillHelper_0", "tmc-cfm-common"));
            return;
        }

        // 再查询下是否有正在进行中的还款/收回单
        QFilter repayFilter = new QFilter("loancontractbill.id", "=", id)
                .and(new QFilter("confirmstatus", "!=", ConfirmStatusEnum.YETCONFIRM.getValue()));
        // Any repayment bill on this contract that is not yet confirmed blocks a new push, so only
        // one repayment is in progress at a time.
        boolean isHasIngRepayBill = TmcDataServiceHelper.exists("cfm_repaymentbill", repayFilter.toArray());
        if(isHasIngRepayBill){
            view.showTipNotification(ResManager.loadKDString("该单据有正在进行中的还款/收回单,请先处理。", "CfmContractBillHelper_2", "tmc-cfm-common"));
            return;
        }
        // loanBills is non-empty here, which meets pushRepaymentBill's need for a first element.
        pushRepaymentBill(view, loanBills.toArray(new DynamicObject[0]));
    }

    /**
     * 债权人类型不为其他，且借款类型是银行借款、银行融资借款、委托贷款、关联方拆借时才能占用额度
     */
    public static boolean creditLoanType(String type, String creditType) {

        // The creditor type OTHER is rejected before the loan type is checked; a null loan type is
        // not in the list and also returns false.
        if (CreditorTypeEnum.OTHER.getValue().equals(creditType))
            return false;

        List<String> types = Arrays.asList(
                LoanTypeEnum.BANKLOAN.getValue(),
                LoanTypeEnum.BANKSLOAN.getValue(),
                LoanTypeEnum.ENTRUSTLOAN.getValue(),
                LoanTypeEnum.LINKLEND.getValue());
        return types.contains(type);
    }
    /**
     * A settle-center creditor never pre-uses the limit; otherwise only the BANKLOAN and BANKSLOAN
     * types do.
     */
    public static boolean creditPreUse(String type, String creditorType) {
        if (CreditorTypeEnum.SETTLECENTER.getValue().equals(creditorType))
            return false;
        List<String> types = Arrays.asList(
                LoanTypeEnum.BANKLOAN.getValue(),
                LoanTypeEnum.BANKSLOAN.getValue());
        return types.contains(type);
    }

    public static QFilter getLcArrivalQfilter(DynamicObject org) {
        // Selects bills for the given org with billstatus C, arrival status arrival_confirm, not
        // protested and not yet linked to this module.
        QFilter lcArrivalQF = new QFilter("billstatus", "=", "C").and(new QFilter("org.id", "=", org.getPkValue()))
                .and("arrivalstatus", "=", "arrival_confirm").and("arrivalway", "!=", "protest").and("islinkcfm", "=", false);
        DynamicObject[] lcBills = TmcDataServiceHelper.load(RelationTypeEnum.IL.getEntiy(),"id,todoamount,lockamount", lcArrivalQF.toArray());
        List<Long> arrivalIds = Arrays.stream(lcBills).filter( o -> o.getBigDecimal("todoamount").compareTo(o.getBigDecimal("lockamount")) > 0).map(o -> o.getLong("id")).collect(Collectors.toList());
        return new QFilter("id", "in", arrivalIds);
    }

    public static QFilter getLcPresentQfilter(DynamicObject org) {
        // Builds the filter only, without loading anything: present-confirmed bills of the org
        // that are not protested, not received, not forfaited and not linked.
        QFilter lcPresentQF = new QFilter("org.id", "=", org.getPkValue());
        lcPresentQF.and(new QFilter("billstatus", "=", "C")).and("arrivalstatus", "=", "present_confirm")
                .and("arrivalway", "!=", "protest").and("isreceipt", "=", false).and("isforfaiting", "=", false)
                .and(new QFilter("islinkcfm", "=", "0"));
        return lcPresentQF;
    }

    /**
     * 获取有效币种值
     */
    public static Set<Long> getCurrencyPks(Long acctId){
        // Queries the currency entries of one bank account id, keeping only enabled currencies; an
        // unknown account yields an empty set.
        DynamicObjectCollection queryAcctColl = QueryServiceHelper.query("bd_accountbanks", "id,currency.fbasedataid.id,currency.fbasedataid.enable",
                new QFilter[]{
                        new QFilter("id", "=", acctId),
                        new QFilter("currency.fbasedataid.enable", "=", '1')}, null);
        // A set is used so that a currency appearing in more than one row is returned once.
        Set<Long> currencyIdSet = new HashSet<>(queryAcctColl.size());
        for(int i = 0; i < queryAcctColl.size(); ++i) {
            DynamicObject acctObj = queryAcctColl.get(i);
            currencyIdSet.add(acctObj.getLong("currency.fbasedataid.id"));
        }
        return currencyIdSet;
    }
}
