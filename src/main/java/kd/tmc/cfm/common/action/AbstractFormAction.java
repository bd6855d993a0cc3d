/*
 * Turns the three IFormAction entry points into simpler protected hooks. Each entry point first
 * stores the plugin's view, the plugin's page cache, the plugin itself and the passed model into
 * fields, and then calls the matching hook. Subclasses must implement execute() and may override
 * the two callback hooks, reading context only through the protected getters. Nothing clears the
 * fields afterwards, so an instance keeps the context of the most recent call until the next entry
 * point overwrites it.
 */
package kd.tmc.cfm.common.action;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.form.plugin.IFormPlugin;

/**
 * 页面操作包装类 对view,model,page cache做封装 在执行时传入
 */
public abstract class AbstractFormAction implements IFormAction {

    public static final String BILLLISTID = "billlistap";

    private IFormView view;

    private IDataModel model;

    private IPageCache cache;

    private IFormPlugin plugin;

    @Override
    public FormActionResult execute(AbstractFormPlugin plugin, IDataModel model) {
        // Context must be set before the hook runs, because the getters the hook uses throw while
        // their field is still null.
        initContext(plugin, model);
        return execute();
    }

    @Override
    public void confirmCallback(AbstractFormPlugin plugin, IDataModel model, MessageBoxClosedEvent evt) {
        initContext(plugin, model);
        confirmCallback(evt);
    }

    @Override
    public void closeCallback(AbstractFormPlugin plugin, IDataModel model, ClosedCallBackEvent evt) {
        initContext(plugin, model);
        closeCallback(evt);
    }

    /**
     * Overwrites all four fields on every entry; the view and the cache come from the plugin,
     * while the model is whatever the caller passed.
     */
    private void initContext(AbstractFormPlugin plugin, IDataModel model) {
        this.view = plugin.getView();
        this.model = model;
        this.cache = plugin.getPageCache();
        this.plugin = plugin;
    }

    protected abstract FormActionResult execute();

    /**
     * No-op by default, so only actions that react to a message box result need to override it.
     */
    protected void confirmCallback(MessageBoxClosedEvent evt) {
    }

    protected void closeCallback(ClosedCallBackEvent evt) {
    }

    protected IDataModel getModel() {
        // A null field means no entry point has run yet on this instance; all four getters throw
        // the same message key in that case.
        if (model != null) return model;
        else
            throw new KDBizException(ResManager.loadKDString("请在执行方法内调用该方法。", "AbstractFormAction_0", "tmc-cfm-common", new Object[0]));
    }

    protected IFormView getView() {
        if (view != null) return view;
        else
            throw new KDBizException(ResManager.loadKDString("请在执行方法内调用该方法。", "AbstractFormAction_0", "tmc-cfm-common", new Object[0]));
    }

    protected IPageCache getPageCache() {
        if (cache != null) return cache;
        else
            throw new KDBizException(ResManager.loadKDString("请在执行方法内调用该方法。", "AbstractFormAction_0", "tmc-cfm-common", new Object[0]));
    }

    protected IFormPlugin getPlugin() {
        if (plugin != null) return plugin;
        else
            throw new KDBizException(ResManager.loadKDString("请在执行方法内调用该方法。", "AbstractFormAction_0", "tmc-cfm-common", new Object[0]));
    }


}
