/*
 * Defines three hooks a form plugin calls on an action: running it, and reacting when its message
 * box or the form it opened closes.
 */
package kd.tmc.cfm.common.action;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.plugin.AbstractFormPlugin;

/**
 * 页面操作 由表单插件在执行、确认回调、关闭回调时调用
 */
public interface IFormAction {

    /**
     * The returned `FormActionResult` has no fields of its own.
     */
    FormActionResult execute(AbstractFormPlugin plugin, IDataModel model);

    void confirmCallback(AbstractFormPlugin plugin, IDataModel model, MessageBoxClosedEvent evt);

    void closeCallback(AbstractFormPlugin plugin, IDataModel model, ClosedCallBackEvent evt);
}
