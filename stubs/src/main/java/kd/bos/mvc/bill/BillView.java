/* Stand-in for the platform (kd.bos): a bill form's view over one bill. It records what is shown
   (tips, errors, hidden controls, opened forms) so a caller can read it back. */
package kd.bos.mvc.bill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.field.FieldEdit;

public class BillView implements IFormView {

    private final FormShowParameter formShowParameter;

    private final DynamicObject dataEntity;

    private final IPageCache pageCache = new IPageCache() { };

    private final Map<String, FieldEdit> controls = new HashMap<>();

    public final Set<String> hidden = new HashSet<>();

    public final List<String> tips = new ArrayList<>();

    public final List<String> errors = new ArrayList<>();

    public final List<FormShowParameter> shownForms = new ArrayList<>();

    public BillView(FormShowParameter formShowParameter, DynamicObject dataEntity) {
        this.formShowParameter = formShowParameter;
        this.dataEntity = dataEntity;
    }

    @Override
    public IPageCache getPageCache() {
        return pageCache;
    }

    public String getFormId() {
        return formShowParameter.getFormId();
    }

    @Override
    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    @Override
    public IDataModel getModel() {
        // A new model object is made on each call, whereas the platform's view returns its one
        // data model.
        return new IDataModel() {
            @Override
            public DynamicObject getDataEntity() {
                return dataEntity;
            }

            @Override
            public DynamicObjectType getDataEntityType() {
                return dataEntity.getDataEntityType();
            }

            @Override
            public IDataEntityProperty getProperty(String name) {
                return dataEntity.getDataEntityType().getProperties().get(name);
            }

            @Override
            public Object getValue(String name) {
                return dataEntity.get(name);
            }

            @Override
            public void setValue(String name, Object value) {
                // Stores the value straight on the record; the platform's model also raises
                // property-changed events for plugins, which nothing here does.
                dataEntity.set(name, value);
            }
        };
    }

    @Override
    public Object getControl(String key) {
        return controls.computeIfAbsent(key, k -> new FieldEdit());
    }

    @Override
    public void setVisible(Boolean visible, String... keys) {
        for (String key : keys) {
            if (Boolean.TRUE.equals(visible)) {
                hidden.remove(key);
            } else {
                hidden.add(key);
            }
        }
    }

    @Override
    public void showTipNotification(String message) {
        tips.add(message);
    }

    @Override
    public void showErrorNotification(String message) {
        errors.add(message);
    }

    @Override
    public void showForm(FormShowParameter parameter) {
        // Only records the parameter; no form is opened, as the platform would.
        shownForms.add(parameter);
    }
}
