package app.script;

import android.webkit.ValueCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * WebView step of the keyed decode: once the first evaluation reports back, it decodes the named
 * variable.
 */
public final class EvaluateScriptCallback implements ValueCallback<String> {
    public final DataFetcher.KeyedWebViewTask.EvaluateScriptTask task;

    public EvaluateScriptCallback(final DataFetcher.KeyedWebViewTask.EvaluateScriptTask task) {
        this.task = task;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public void onReceiveValue(final String result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "7d403198ee7de14b08840fc31210dfc3", new Class[]{Object.class}, Void.TYPE).isSupported) {
            handleValue(result);
        }
    }

    private void handleValue(final String result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "a0b2db1879cf0b82a6fc0c52bac97778", new Class[]{String.class}, Void.TYPE).isSupported) {
            final DataFetcher.KeyedWebViewTask t = task.outer;
            // The variable name is passed unquoted: name n and script k give api_decode(n_k);.
            // The parts are joined as plain text, so a % in either part is kept as is.
            final String script = "api_decode(" + t.name + "_" + t.script + ");";
            t.owner.webView.evaluateJavascript(script, new ScriptResultCallback(this));
        }
    }
}
