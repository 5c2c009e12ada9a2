/*
 * Decodes a script payload on the bridge's engine and hands the resulting text to the callback. It
 * prepares the engine, strips every var name=" prefix, keeps the text up to the next quote, and
 * evaluates api_decode on it. Any exception along the way turns ChartDataHelper's enabled flag
 * off. The untouched script then goes to the bridge's WebView decoder, which reports to the same
 * callback.
 */
package app.script;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.chart2.ChartDataHelper;
import app.context.Formats;

public final class DecodeScriptTask implements Runnable {
    public final DataFetcher bridge;
    public final String name;
    public final String script;
    public final DataFetcher.FetchCallback callback;

    public DecodeScriptTask(final DataFetcher bridge,
                            final String name,
                            final String script,
                            final DataFetcher.FetchCallback callback) {
        this.bridge = bridge;
        this.name = name;
        this.script = script;
        this.callback = callback;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        DataFetcher.FetchCallback callback = this.callback;
        String name = this.name;
        String script = this.script;
        DataFetcher bridge = this.bridge;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d953133681ee7ff789ef129f31f802aa", new Class[0], Void.TYPE).isSupported) {
            try {
                DataFetcher.prepareEngine(bridge);
                // With name k and script var k="abc"; the prefix is removed to leave abc";, then
                // the quote at index 3 cuts it to abc.
                String definition = String.format("var %s=\"", name);
                String reducedScript = script.contains(definition) ? script.replace(definition, "") : script;
                final int index = reducedScript.indexOf("\"");
                // A quote at index 0, as with an empty payload, or no quote at all (-1), leaves
                // the text uncut.
                if (index > 0) {
                    reducedScript = reducedScript.substring(0, index);
                }
                String result = bridge.engine.evaluate("api_decode('" + reducedScript + "');");
                callback.onResult(result);
            } catch (Exception e) {
                if (Formats.isFlagSet()) {
                    e.printStackTrace();
                }
                ChartDataHelper.INSTANCE.enabled = false;
                bridge.decodeInWebView(script, name, callback);
            }
        }
    }
}
