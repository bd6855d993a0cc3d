/* Stand-in for the platform (kd.bos): the event before a reference picker (F7) opens its list. */
package kd.bos.form.field.events;

import kd.bos.list.ListShowParameter;

public class BeforeF7SelectEvent {

    private final ListShowParameter formShowParameter = new ListShowParameter();

    private boolean cancel;

    public ListShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
