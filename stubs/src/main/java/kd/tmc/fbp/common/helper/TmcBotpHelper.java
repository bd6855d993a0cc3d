/* Stand-in for the shared treasury library (kd.tmc.fbp): BOTP push. A push makes the target bill from the
   source's same-named header fields and entry rows (with sourcebillid and sourcebilltype, billstatus A; a loan
   bill pushed from a contract names it in loancontractbill) and records the link as a botp_link record
   (srcentity, srcid, tarentity, tarid); doPush saves the new bill and opens it in the view, push hands it
   back unsaved. */
package kd.tmc.fbp.common.helper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.db.DB;
import kd.bos.form.IFormView;
import kd.bos.orm.DataStore;

public class TmcBotpHelper {

    private static final Set<String> NOT_COPIED = Set.of("id", "billno", "billstatus");

    /** Pushes each source bill in turn. */
    public static void doPush(IFormView view, List<Long> srcIds, String srcEntity, String targetEntity,
                              String srcFormId, String targetFormId) {
        for (Long srcId : srcIds) {
            doPush(view, srcId, srcEntity, targetEntity, srcFormId, targetFormId);
        }
    }

    public static DynamicObject doPush(IFormView view, Long srcId, String srcEntity, String targetEntity,
                                       String srcFormId, String targetFormId) {
        DynamicObject source = DataStore.load(srcEntity, srcId);
        if (source == null) {
            view.showErrorNotification("no " + srcEntity + " with id " + srcId);
            return null;
        }
        DynamicObject target = push(source, targetEntity)[0];
        DataStore.save(target);
        BillShowParameter parameter = new BillShowParameter();
        parameter.setFormId(targetFormId);
        parameter.setPkId(target.getPkValue());
        parameter.setParentFormId(srcFormId);
        view.showForm(parameter);
        return target;
    }

    /** Converts the source into a new, not yet saved target bill with an id, and keeps the link. */
    public static DynamicObject[] push(DynamicObject source, String targetEntity) {
        String srcEntity = source.getDataEntityType().getName();
        DynamicObject target = new DynamicObject(new DynamicObjectType(targetEntity));
        target.set("id", DB.genLongIds(targetEntity, 1)[0]);
        for (Map.Entry<String, Object> value : source.getValues().entrySet()) {
            if (value.getValue() instanceof DynamicObjectCollection) {
                DynamicObjectCollection rows = target.getDynamicObjectCollection(value.getKey());
                ((DynamicObjectCollection) value.getValue()).forEach(row -> rows.add(TmcDataServiceHelper.clone(row)));
            } else if (!NOT_COPIED.contains(value.getKey())) {
                target.set(value.getKey(), value.getValue());
            }
        }
        target.set("billstatus", "A");
        target.set("sourcebillid", source.getPkValue());
        target.set("sourcebilltype", srcEntity);
        if (srcEntity.contains("contract") && targetEntity.contains("loanbill")) {
            target.set("loancontractbill", source);
        }
        DynamicObject link = new DynamicObject(new DynamicObjectType("botp_link"));
        link.set("srcentity", srcEntity);
        link.set("srcid", source.getPkValue());
        link.set("tarentity", targetEntity);
        link.set("tarid", target.getPkValue());
        DataStore.save(link);
        return new DynamicObject[]{target};
    }

    /** The stored bill of the target entity pushed from the source bill, or null. */
    public static DynamicObject getTargetBill(String srcEntity, long srcId, String targetEntity) {
        for (DynamicObject link : DataStore.all("botp_link")) {
            if (srcEntity.equals(link.getString("srcentity")) && srcId == link.getLong("srcid")
                    && targetEntity.equals(link.getString("tarentity"))) {
                DynamicObject target = DataStore.load(targetEntity, link.get("tarid"));
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }
}
