/* Stand-in for the platform (kd.bos): a form's view. BillView and ListView hold what is set and shown. */
package kd.bos.form;

import kd.bos.entity.datamodel.IDataModel;

public interface IFormView {

    IPageCache getPageCache();

    FormShowParameter getFormShowParameter();

    IDataModel getModel();

    Object getControl(String key);

    void setVisible(Boolean visible, String... keys);

    void showTipNotification(String message);

    void showErrorNotification(String message);

    void showForm(FormShowParameter parameter);
}
