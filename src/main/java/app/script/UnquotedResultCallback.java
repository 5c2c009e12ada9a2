/*
 * Unwraps a WebView evaluateJavascript result and delivers it to the callback reached through the
 * ScriptResultTask's outer task. It uses the same cleanup as ScriptResultCallback: one leading and
 * one trailing quote are removed, then every backslash.
 */
package app.script;

import android.webkit.ValueCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.util2.ObjectPathUtils;

public final class UnquotedResultCallback implements ValueCallback<String> {
    public final DataFetcher.WebViewTask.ScriptResultTask task;

    public UnquotedResultCallback(final DataFetcher.WebViewTask.ScriptResultTask task) {
        this.task = task;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceiveValue(final String value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, "04f36a5ae21784ecd86aed74e9822704", new Class[]{Object.class}, Void.TYPE).isSupported) {
            if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, "3f5ba715e0a34a656f1bc7858503ce34", new Class[]{String.class}, Void.TYPE).isSupported) {
                String unquoted = value;
                // Only text that ObjectPathUtils.isNotEmptyString accepts is unwrapped, and
                // anything else is forwarded unchanged. For example, "x\"y" becomes x"y.
                if (ObjectPathUtils.isNotEmptyString(unquoted)) {
                    if (unquoted.startsWith("\"")) {
                        unquoted = unquoted.substring(1);
                    }
                    if (unquoted.endsWith("\"")) {
                        unquoted = unquoted.substring(0, unquoted.length() - 1);
                    }
                    unquoted = unquoted.replaceAll("\\\\", "");
                }
                // The callback is reached through the ScriptResultTask's outer task.
                task.outer.callback.onResult(unquoted);
            }
        }
    }
}
