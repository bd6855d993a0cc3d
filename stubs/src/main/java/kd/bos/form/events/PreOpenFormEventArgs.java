/* Stand-in for the platform (kd.bos): the event before a form opens; source is the show parameter it came from. */
package kd.bos.form.events;

import kd.bos.form.FormShowParameter;

public class PreOpenFormEventArgs {

    private final FormShowParameter source;

    private boolean cancel;

    public PreOpenFormEventArgs(FormShowParameter source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    public FormShowParameter getFormShowParameter() {
        return source;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
