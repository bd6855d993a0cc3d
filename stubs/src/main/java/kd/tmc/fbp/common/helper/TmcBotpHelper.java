/* Stand-in for the shared treasury library (kd.tmc.fbp): BOTP push. A push makes the target bill in the
   store from the source's same-named header fields (saved, with sourcebillid and sourcebilltype), records
   the link as a botp_link record (srcentity, srcid, tarentity, tarid) and opens the new bill in the view. */
package kd.tmc.fbp.common.helper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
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
        DynamicObject target = new DynamicObject(new DynamicObjectType(targetEntity));
        for (Map.Entry<String, Object> value : source.getValues().entrySet()) {
            if (!NOT_COPIED.contains(value.getKey()) && !(value.getValue() instanceof DynamicObjectCollection)) {
                target.set(value.getKey(), value.getValue());
            }
        }
        target.set("billstatus", "A");
        target.set("sourcebillid", source.getPkValue());
        target.set("sourcebilltype", srcEntity);
        DataStore.save(target);
        DynamicObject link = new DynamicObject(new DynamicObjectType("botp_link"));
        link.set("srcentity", srcEntity);
        link.set("srcid", source.getPkValue());
        link.set("tarentity", targetEntity);
        link.set("tarid", target.getPkValue());
        DataStore.save(link);
        BillShowParameter parameter = new BillShowParameter();
        parameter.setFormId(targetFormId);
        parameter.setPkId(target.getPkValue());
        parameter.setParentFormId(srcFormId);
        view.showForm(parameter);
        return target;
    }
}
