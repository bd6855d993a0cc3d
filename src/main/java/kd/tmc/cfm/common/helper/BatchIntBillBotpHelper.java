/*
 * Pushes loan or deposit source bills into pre-interest bills, one per entry of a batch
 * pre-interest bill, then submits and optionally audits each result and writes the outcome back
 * onto the entry. Source and target entity names come from BatchIntBillHelper.getPreIntBotpPair,
 * keyed by the batch bill's loan type and data source. doPushByPreIntEntry loads the source bills
 * and locks them with a mutex for "submit". It pushes the entries one at a time through
 * pushEntryLoanBill and doSubmitPreIntBill, then releases the locks. checkFail then saves the
 * batch bill back to saved status and throws if fewer bills were recorded than entries. The entry
 * fields status, intcomment, intdetailnum and intbillid carry the per-entry results; doAudit later
 * reads intbillid to audit the created bills.
 */
package kd.tmc.cfm.common.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DataEntityBase;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.validate.BillStatus;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.cfm.common.enums.ConfirmStatusEnum;
import kd.tmc.cfm.common.enums.DataSourceEnum;
import kd.tmc.cfm.common.enums.LoanTypeEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.enums.InvestTypeEnum;
import kd.tmc.fbp.common.helper.MutexServiceHelper;
import kd.tmc.fbp.common.helper.TmcBotpHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;
import kd.tmc.fbp.common.model.interest.IntBillDetailInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.util.EmptyUtil;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 下推逻辑类
 */
public class BatchIntBillBotpHelper {

    /**
     * Pushes every entry of the batch bill with optype "submit", so the created bills are
     * submitted but not audited; doAudit does the auditing later.
     */
    public static void doPush(DynamicObject batchPreIntBill) {
        DynamicObjectCollection batchPreIntEntrys = batchPreIntBill.getDynamicObjectCollection("entry");
        List<DynamicObject> entryList = new ArrayList<>(batchPreIntEntrys.size());
        // The entry collection is copied into a plain list because doPushByPreIntEntry takes a
        // List.
        batchPreIntEntrys.stream().forEach(batchPreIntEntry -> entryList.add(batchPreIntEntry));
        doPushByPreIntEntry(batchPreIntBill, entryList, "submit");
    }

    /**
     * Audits the bills already created for each entry, found by the entry's intbillid. Entries
     * whose bill no longer loads are skipped.
     */
    public static void doAudit(DynamicObject batchPreIntBill) {
        DynamicObjectCollection batchPreIntEntrys = batchPreIntBill.getDynamicObjectCollection("entry");
        if (CollectionUtils.isEmpty(batchPreIntEntrys)) {
            return;
        }
        String loanType = batchPreIntBill.getString("loantype");
        String datasource = batchPreIntBill.getString("datasource");
        // The right side of the pair is the pre-interest bill's entity name, which is needed to
        // load the bill by its id.
        Pair<String, String> botpPairObj = BatchIntBillHelper.getPreIntBotpPair(loanType, datasource);
        OperateOption operateOption = OperateOption.create();
        // The "WF" variable is set to "TRUE" on every submit and audit in this class.
        operateOption.setVariableValue("WF", "TRUE");
        for (DynamicObject batchPreIntEntry : batchPreIntEntrys) {
            DynamicObject targetBill = TmcDataServiceHelper.loadSingle(batchPreIntEntry.getLong("intbillid"), botpPairObj.getRight());
            if (EmptyUtil.isNoEmpty(targetBill))
                TmcOperateServiceHelper.execOperate("audit", targetBill.getDataEntityType().getName(),
                        new Object[] { targetBill.getPkValue() }, operateOption, true);
        }
    }

    /**
     * Optype "push" is anything other than "submit", so doSubmitPreIntBill audits each bill right
     * after submitting it.
     */
    public static void doPushByPreIntEntry(DynamicObject batchPreIntBill, List<DynamicObject> batchPreIntEntrys) {
        doPushByPreIntEntry(batchPreIntBill, batchPreIntEntrys, "push");
    }

    /**
     * Returns at once on an empty entry list, so no lock is taken and checkFail is not run. The
     * left side of the pair is the source entity and the right side is the target entity.
     */
    public static void doPushByPreIntEntry(DynamicObject batchPreIntBill, List<DynamicObject> batchPreIntEntrys, String optype) {
        if (CollectionUtils.isEmpty(batchPreIntEntrys)) {
            return;
        }
        String loanType = batchPreIntBill.getString("loantype");
        String datasource = batchPreIntBill.getString("datasource");
        Pair<String, String> botpPairObj = BatchIntBillHelper.getPreIntBotpPair(loanType, datasource);
        // Each entry's loanbillid is the primary key of the source bill it is pushed from.
        List<Long> loanBillIds = batchPreIntEntrys.stream().map( v -> v.getLong("loanbillid")).collect(Collectors.toList());
        String entityName = botpPairObj.getLeft();
        //存款需要根据【存款类型】加载不同的单据
        boolean isDeposit =  StringUtils.equals("cim_deposit", entityName);
        DynamicObject[] loanBills;
        // Deposits are split by investment type in getDepositBill. If none of them is fixed or
        // notice, nothing is pushed and the method returns without checkFail.
        if(isDeposit){
            List<DynamicObject> allDepositBill = getDepositBill(entityName, loanBillIds);
            if(EmptyUtil.isEmpty(allDepositBill)){
                return;
            }
            loanBills =allDepositBill.toArray(new DynamicObject[]{});
        }else{
            loanBills = TmcDataServiceHelper.load(loanBillIds.toArray(),
                EntityMetadataCache.getDataEntityType(entityName));
        }
        //记录下推生成的利息单id，用于判断是否全部下推成功
        List intBillIds = new ArrayList<>(batchPreIntEntrys.size());
        // Loaded bills are keyed by primary key so that each entry can find its own source bill in
        // pushEntryLoanBill.
        Map<Object, DynamicObject> loanBillsMap = Arrays.stream(loanBills).collect(Collectors.toMap(DataEntityBase::getPkValue, v -> v));
        List<String> ids = Arrays.stream(loanBills).map(v -> v.getPkValue().toString()).collect(Collectors.toList());
        try {
            // The locks are taken on all loaded source bills under the "submit" operation. Any
            // entry whose bill could not be locked aborts the whole batch before any push happens.
            Map<String, Boolean> lockResultMap = MutexServiceHelper.batchRequest(ids, entityName, "submit");
            batchPreIntEntrys.parallelStream().forEach(info -> {
                if (!lockResultMap.get(info.getString("loanbillid")))
                    throw new KDBizException(String.format(ResManager.loadKDString("%s正在下推预提单, 请稍后重试。",
                            "BatchIntBillBotpHelper_3", "tmc-cfm-common", new Object[0]), info.getString("loannum")));
            });
            // Entries are pushed one after another. Errors from submit or audit are recorded on
            // the entry inside doSubmitPreIntBill and do not stop the loop.
            for (DynamicObject batchPreIntEntry : batchPreIntEntrys) {
                pushEntryLoanBill(batchPreIntBill, botpPairObj, isDeposit, loanBillsMap, batchPreIntEntry, optype, intBillIds);
            }
        } catch (Exception e) {
            // Any other failure, including the lock check above, is rethrown with its message
            // wrapped in the push-failed text.
            throw new KDBizException(String.format(ResManager.loadKDString("下推预提单失败:%s。",
                    "BatchIntBillBotpHelper_4", "tmc-cfm-common", new Object[0]), e.getMessage()));
        } finally {
            // Releases the locks on every path, so a failed push does not leave the source bills
            // locked.
            MutexServiceHelper.batchRelease(ids, entityName, "submit");
        }
        // Runs only when no exception escaped, and compares the number of bills recorded against
        // the number of entries pushed.
        checkFail(intBillIds, batchPreIntBill, batchPreIntEntrys);
    }

    /**
     * Builds one pre-interest bill from the entry's source bill, overriding the pushed values with
     * the batch bill's header values and the entry's values, then hands it to doSubmitPreIntBill.
     */
    private static void pushEntryLoanBill(DynamicObject batchPreIntBill, Pair<String, String> botpPairObj, boolean isDeposit,
                                          Map<Object, DynamicObject> loanBillsMap, DynamicObject batchPreIntEntry, String optype,
                                          List intBillIds) {
        // Uses get rather than getLong, so the key matches the pk object type stored in
        // loanBillsMap.
        DynamicObject loanBill = loanBillsMap.get(batchPreIntEntry.get("loanbillid"));
        String loanType = batchPreIntBill.getString("loantype");
        String datasource = batchPreIntBill.getString("datasource");
        String billno = batchPreIntBill.getString("billno");
        Date preintDate = batchPreIntBill.getDate("preintdate");
        Date businessDate = batchPreIntBill.getDate("businessdate");
        // Only the first bill produced by the conversion is edited, although the whole array is
        // passed on to submit.
        DynamicObject[] targetBills = TmcBotpHelper.push(loanBill, botpPairObj.getRight());
        DynamicObject targetBill = targetBills[0];
        targetBill.getDynamicObjectCollection("entrys").clear(); //不保留下推生成的分录
        targetBill.set("businessdate", businessDate);
        targetBill.set("operatetype", batchPreIntBill.getString("operateType"));
        targetBill.set("prestartdate", batchPreIntEntry.getDate("startdate"));
        targetBill.set("prestenddate", preintDate); //应计提日（预提日期）
        targetBill.set("bizdate", batchPreIntEntry.getDate("enddate")); //结息日期
        targetBill.set("predictpreinstamt", batchPreIntEntry.getBigDecimal("interestamt"));
        targetBill.set("actpreinstamt", batchPreIntEntry.getBigDecimal("actualinstamt"));
        targetBill.set("creator", batchPreIntBill.get("creator"));
        targetBill.set("confirmstatus", ConfirmStatusEnum.REGISTRYING.getValue());
        // Batch number and settle center are copied only for non-deposit bills whose data source
        // is recognised by DataSourceEnum.isIfm.
        if (!isDeposit && DataSourceEnum.isIfm(datasource)) {
            targetBill.set("batchno", billno);
            targetBill.set("settlecenter", batchPreIntBill.getDynamicObject("settlecenter"));
        }
        // For deposits, the data source is forced to CIM and the interest detail rows are rebuilt
        // from the entry's JSON intdetail_tag.
        if (LoanTypeEnum.isDeposit(loanType)) {
            targetBill.set("datasource", DataSourceEnum.CIM.getValue());
            setTargetBillEntry(targetBill, batchPreIntEntry.getString("intdetail_tag"));
        }
        // calcoverint is copied only when both the target and the entry define that property, so
        // entity types without it are left alone.
        if (targetBill.containsProperty("calcoverint") && batchPreIntEntry.containsProperty("calcoverint")) {
            targetBill.set("calcoverint", batchPreIntEntry.getString("calcoverint"));
        }
        doSubmitPreIntBill(batchPreIntEntry, targetBills, optype, intBillIds);
    }


    /**
     * 提交预提单
     *
     * @param batchPreIntEntry 批量预提单分录对象
     * @param targetBills 下推生成的预提单
     */
    public static void doSubmitPreIntBill(DynamicObject batchPreIntEntry, DynamicObject[] targetBills, String optype, List intBillIds) {
        // The entity name comes from the first bill and is used for the duplicate lookup, the
        // submit and the audit.
        String entityName = targetBills[0].getDataEntityType().getName();
        OperationResult result = null;
        OperateOption operateOption = OperateOption.create();
        operateOption.setVariableValue("WF", "TRUE");
        if (EmptyUtil.isEmpty(targetBills)) {
            return;
        }
        try {
            String intDetailNum = batchPreIntEntry.getString("intdetailnum");
            // 存款预提时，若该编号的预提利息单已处于提交状态，则直接使用已存在的单据
            if (EmptyUtil.isNoEmpty(intDetailNum) && BatchIntBillHelper.isDepostPreInt(entityName)) {
                result = getSubmitResult(intDetailNum, entityName);
            }
            if (result == null) {
                result = TmcOperateServiceHelper.execOperate("submit", entityName, targetBills, operateOption);
            }
        } catch (Exception e) {
            // A submit failure marks the entry failed and keeps at most the first 60 characters of
            // the message. result stays null, so the second block returns.
            batchPreIntEntry.set("status", "fail");
            batchPreIntEntry.set("intcomment", String.format(ResManager.loadKDString("应付预提利息单生成失败：%s", "BatchIntBillBotpHelper_0", "tmc-cfm-common", new Object[0]),
                    e.getMessage() != null && e.getMessage().length() > 60 ? e.getMessage().substring(0, 60) : e.getMessage()));
        }
        try {
            if (result == null) {
                return;
            }
            // Takes the first successful primary key. For a submit this is the one new bill; for a
            // reused bill it is the synthetic id from getSubmitResult.
            Object intBillId = result.getSuccessPkIds().toArray()[0];
            // The id is recorded only when a bill number came back, and checkFail counts only
            // these recorded ids as successes.
            if(EmptyUtil.isNoEmpty(result.getBillNos())){
                batchPreIntEntry.set("intdetailnum", result.getBillNos().values().toArray()[0]);
                batchPreIntEntry.set("intbillid", intBillId);
                intBillIds.add(intBillId);
            }
            // Only the "submit" optype skips the audit; "push" and any other value audit at once.
            if (!"submit".equals(optype)) {
                TmcOperateServiceHelper.execOperate("audit", entityName, new Object[] {intBillId}, operateOption);
            }
            // Reached only when submit, and audit if one was run, did not throw, so any earlier
            // comment is cleared.
            batchPreIntEntry.set("intcomment", "");
            batchPreIntEntry.set("status", "success");
        } catch (Exception e) {
            batchPreIntEntry.set("status", "fail");
            batchPreIntEntry.set("intcomment", String.format(ResManager.loadKDString("应付预提利息单审核失败：%s", "BatchIntBillBotpHelper_1", "tmc-cfm-common", new Object[0]),
                    e.getMessage() != null && e.getMessage().length() > 60 ? e.getMessage().substring(0, 60) : e.getMessage()));
        }
    }

    /**
     * Builds a successful OperationResult for an existing bill with the given number, so the
     * caller can reuse it instead of submitting again. Returns null when no bill has that number
     * or when the first match is not in status B.
     */
    private static OperationResult getSubmitResult(String intDetailNum, String entityName) {
        QFilter qFilter = new QFilter("billno", "=", intDetailNum);
        DynamicObjectCollection preIntDepoitBills = QueryServiceHelper.query(entityName,
            "id,billno,billstatus", qFilter.toArray());
        if (EmptyUtil.isEmpty(preIntDepoitBills)) {
            return null;
        }
        DynamicObject preIntDepoitBill = preIntDepoitBills.get(0);
        String billstatus = preIntDepoitBill.getString("billstatus");
        String billNo = preIntDepoitBill.getString("billno");
        // The synthetic result carries the same fields the caller reads: success, billNos and
        // successPkIds, each holding the one found id.
        if (BillStatus.B.name().equals(billstatus)) {
            OperationResult result = new OperationResult();
            result.setSuccess(true);
            Map<Object, String> billNos = new HashMap<>(1);
            Object pkValue = preIntDepoitBill.get("id");
            billNos.put(pkValue, billNo);
            result.setBillNos(billNos);
            List<Object> pkIds = new ArrayList<>(1);
            pkIds.add(pkValue);
            result.setSuccessPkIds(pkIds);
            return result;
        }
        return null;
    }

    /**
     * 下推成功的记录数少于分录数时，保存单据并提示用户。
     * */
    private static void checkFail(List intBillIds, DynamicObject batchIntBill, List<DynamicObject> batchPreIntEntrys) {
        // Example: with 5 entries pushed and 3 ids recorded, 3 < 5, so the batch bill is reset and
        // the method throws.
        if (intBillIds.size() < batchPreIntEntrys.size()) {
            DynamicObjectCollection batchEntrys = batchIntBill.getDynamicObjectCollection("entry");
            for(DynamicObject intEntry : batchEntrys){
                // Entries whose bill id was recorded in this run are cleared back to blank, so
                // that a later resubmit treats them as not yet pushed.
                if(intBillIds.contains(intEntry.getLong("intbillid"))){
                    intEntry.set("status","");
                    intEntry.set("intcomment","");
                    intEntry.set("intdetailnum",null);
                    intEntry.set("intbillid",null);
                }
            }
            // The batch bill is saved in saved status before throwing, so the reset entries and
            // per-entry failure comments are kept.
            batchIntBill.set("billstatus", BillStatusEnum.SAVE.getValue());
            TmcOperateServiceHelper.execOperate("save", batchIntBill.getDataEntityType().getName(),
                    new DynamicObject[] {batchIntBill}, OperateOption.create(), true);
            throw new KDBizException(ResManager.loadKDString("有提交失败的记录，请重新提交，或者删除。",
                    "BatchIntBillBotpHelper_2", "tmc-cfm-common", new Object[0]));
        }
    }


    /**
     * Replaces the target bill's interest rows with one row per detail, taken from the JSON text
     * stored on the batch entry.
     */
    private static void setTargetBillEntry(DynamicObject targetBill, String detailTagInfo) {
        // The JSON text is read as an IntBillInfo, and its details list drives the loop below.
        IntBillInfo intBillInfo = SerializationUtils.fromJsonString(detailTagInfo, IntBillInfo.class);
        DynamicObjectCollection entryCol = targetBill.getDynamicObjectCollection("entrys");
        entryCol.clear();
        List<IntBillDetailInfo> details = intBillInfo.getDetails();
        // Each detail supplies start and end date, days, principal, rate, basis days and amount
        // for one row.
        for (IntBillDetailInfo detailInfo : details) {
            DynamicObject newEntry = entryCol.addNew();
            newEntry.set("inststartdate", detailInfo.getBeginDate());
            newEntry.set("instenddate", detailInfo.getEndDate());
            newEntry.set("instdays", detailInfo.getDays());
            newEntry.set("instprincipalamt", detailInfo.getPrinciple());
            newEntry.set("rate", detailInfo.getRate());
            newEntry.set("ratetrandays", detailInfo.getBasisDay());
            newEntry.set("instamt", detailInfo.getAmount());
        }
    }

    /**
     * 查询定期、通知存款
     *
     * @param entityName 存款单据标识
     * @param loanBillIds 存款单据id
     * @return List<DynamicObject> 定期、通知存款单
     */
    private static List<DynamicObject> getDepositBill( String entityName,  List<Long> loanBillIds){
        // Fixed deposits are loaded as entityName and notice deposits as cim_noticedeposit. Fixed
        // bills come first in the returned list, and ids of any other type are left out.
        List<DynamicObject> allDepositBill = new ArrayList<>();
        // This light query reads only each id and its investment type, so it can be decided which
        // entity to fully load each id as.
        DynamicObjectCollection depositCols = QueryServiceHelper.query(entityName, "id,investvarieties.investtype investtype",
                new QFilter[]{new QFilter("id","in",loanBillIds)});
        List<Long> fixedBillIds = depositCols.stream().filter(r -> InvestTypeEnum.isFixed(r.getString("investtype")))
                .map(r -> r.getLong("id")).collect(Collectors.toList());
        if(EmptyUtil.isNoEmpty(fixedBillIds)){
            DynamicObject[] fixedDeposit = TmcDataServiceHelper.load(fixedBillIds.toArray(),
                    EntityMetadataCache.getDataEntityType(entityName));
            allDepositBill.addAll(Arrays.asList(fixedDeposit));
        }
        List<Long> noticeBillIds = depositCols.stream().filter(r -> InvestTypeEnum.isNotice(r.getString("investtype")))
                .map(r -> r.getLong("id")).collect(Collectors.toList());
        if(EmptyUtil.isNoEmpty(noticeBillIds)){
            // Notice deposits keep their primary keys, so loanBillsMap still finds them by the
            // entry's loanbillid.
            DynamicObject[] noticeDeposit = TmcDataServiceHelper.load(noticeBillIds.toArray(),
                    EntityMetadataCache.getDataEntityType("cim_noticedeposit"));
            allDepositBill.addAll(Arrays.asList(noticeDeposit));
        }
        return allDepositBill;
    }
}
