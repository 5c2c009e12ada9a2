/*
 * Receives the raw result of a WebView evaluateJavascript call and turns it into plain text for
 * the keyed task's callback. It removes one surrounding pair of quotes and then every backslash
 * before handing the text to the callback of the KeyedWebViewTask that started the evaluation.
 */
package app.script;

import android.webkit.ValueCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.util2.ObjectPathUtils;

public final class ScriptResultCallback implements ValueCallback<String> {
    public final EvaluateScriptCallback evalCallback;

    public ScriptResultCallback(final EvaluateScriptCallback evalCallback) {
        this.evalCallback = evalCallback;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public void onReceiveValue(final String value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, "8ed98fe1a06a39c3b514feffa2a0c777", new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The value passes two PatchProxy checks in a row, and a patch on either one skips the
            // default body.
            if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, "c003202e37dd0f5f512ec143489d1fad", new Class[]{String.class}, Void.TYPE).isSupported) {
                String result = value;

                if (ObjectPathUtils.isNotEmptyString(result)) {
                    // WebView reports strings JSON-encoded: "a\"b" loses its outer quotes to
                    // become a\"b, then loses its backslashes to become a"b. A lone quote becomes
                    // empty, and a\\b becomes ab.
                    if (result.startsWith("\"")) {
                        result = result.substring(1);
                    }
                    if (result.endsWith("\"")) {
                        result = result.substring(0, result.length() - 1);
                    }
                    result = result.replaceAll("\\\\", "");
                }

                final String merged = result;
                evalCallback.task.outer.callback.onResult(merged);
            }
        }
    }
}
