/*
 * Tests that AbstractFormAction hands the calling plugin's view, model, page cache and plugin to
 * its hooks while an IFormAction entry point runs. A recording subclass captures the four getter
 * results inside execute, confirmCallback and closeCallback. The first test drives all three entry
 * points with proxy collaborators and compares the captured sequence. The second test checks that
 * every getter throws before any entry point has run.
 */
package kd.tmc.cfm.common.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.plugin.AbstractFormPlugin;

class AbstractFormActionTest {

    /** Records what each hook sees through the protected getters. */
    static class RecordingAction extends AbstractFormAction {
        /**
         * A flat log: each hook appends its name and then the four getter results, so every hook
         * adds five entries in a fixed order.
         */
        final List<Object> seen = new ArrayList<>();

        private void record(String hook) {
            seen.add(hook);
            seen.add(getView());
            seen.add(getModel());
            seen.add(getPageCache());
            seen.add(getPlugin());
        }

        @Override
        protected FormActionResult execute() {
            record("execute");
            return new FormActionResult();
        }

        @Override
        protected void confirmCallback(MessageBoxClosedEvent evt) {
            record("confirm");
        }

        @Override
        protected void closeCallback(ClosedCallBackEvent evt) {
            record("close");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T any(Class<T> type, Object pageCache) {
        // Every proxy method returns null except getPageCache, which returns the supplied cache. A
        // view built this way hands back a known page cache without a real form behind it.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> "getPageCache".equals(method.getName()) ? pageCache : null);
    }

    @Test
    void eachEntryPointReachesItsHookWithThePluginsContext() {
        IPageCache cache = any(IPageCache.class, null);
        IFormView view = any(IFormView.class, cache);
        IDataModel model = any(IDataModel.class, null);
        AbstractFormPlugin plugin = new AbstractFormPlugin() { };
        plugin.setView(view);
        RecordingAction action = new RecordingAction();

        // The calls go through the interface type, so the test exercises the public three-argument
        // entry points rather than the protected hooks.
        IFormAction entry = action;
        entry.execute(plugin, model);
        entry.confirmCallback(plugin, model, new MessageBoxClosedEvent());
        entry.closeCallback(plugin, model, new ClosedCallBackEvent());

        // The hooks appear in call order, and each one sees the same view, model, cache and
        // plugin; the cache comes from the view proxy.
        assertEquals(List.of("execute", view, model, cache, plugin, "confirm", view, model, cache, plugin,
                "close", view, model, cache, plugin), action.seen);
    }

    @Test
    void gettersThrowBeforeAnyEntryPoint() {
        RecordingAction action = new RecordingAction();
        KDBizException e = assertThrows(KDBizException.class, action::getModel);
        // Only getModel's message text is checked; the other three getters are checked by
        // exception type alone.
        assertEquals("请在执行方法内调用该方法。", e.getMessage());
        assertThrows(KDBizException.class, action::getView);
        assertThrows(KDBizException.class, action::getPageCache);
        assertThrows(KDBizException.class, action::getPlugin);
    }
}
