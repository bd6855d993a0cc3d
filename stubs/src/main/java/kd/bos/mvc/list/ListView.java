/* Stand-in for the platform (kd.bos): a list form's view, with the rows the user selected. */
package kd.bos.mvc.list;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.list.IListView;
import kd.bos.list.ListShowParameter;
import kd.bos.mvc.bill.BillView;

public class ListView extends BillView implements IListView {

    /**
     * Empty, and filled by nothing here; the platform fills it from the user's selection.
     */
    private final ListSelectedRowCollection selectedRows = new ListSelectedRowCollection();

    public ListView(ListShowParameter parameter) {
        super(parameter, new DynamicObject(new DynamicObjectType(parameter.getFormId())));
    }

    public String getBillFormId() {
        return ((ListShowParameter) getFormShowParameter()).getBillFormId();
    }

    @Override
    public ListSelectedRowCollection getSelectedRows() {
        return selectedRows;
    }
}
