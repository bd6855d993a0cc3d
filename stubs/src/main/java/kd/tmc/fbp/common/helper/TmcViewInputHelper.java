/* Stand-in for the shared treasury library (kd.tmc.fbp): marks fields of a view as must-fill or not. */
package kd.tmc.fbp.common.helper;

import kd.bos.form.IFormView;
import kd.bos.form.field.FieldEdit;

public class TmcViewInputHelper {

    public static void registerMustInput(IFormView view, boolean mustInput, String... keys) {
        for (String key : keys) {
            ((FieldEdit) view.getControl(key)).setMustInput(mustInput);
        }
    }
}
