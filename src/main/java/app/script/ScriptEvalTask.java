/*
 * Keyed variant of the script decode. It builds the variable name from name plus a setting key
 * derived from the decoder and key, strips that var prefix, and keeps the text up to the next
 * quote. It then evaluates api_decode on the bridge's engine and passes the result to the
 * callback. On any exception it disables ChartDataHelper, optionally prints the trace, and falls
 * back to the bridge's keyed WebView decoder with the original arguments.
 */
package app.script;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.chart2.ChartDataHelper;
import app.context.Formats;
import finance.stock.MarketType;

public final class ScriptEvalTask implements Runnable {
    public final DataFetcher bridge;
    public final MarketType decoder;
    public final String key;
    public final String name;
    public final String script;
    public final DataFetcher.FetchCallback callback;

    public ScriptEvalTask(final DataFetcher bridge,
                          final MarketType decoder,
                          final String key,
                          final String name,
                          final String script,
                          final DataFetcher.FetchCallback callback) {
        this.bridge = bridge;
        this.decoder = decoder;
        this.key = key;
        this.name = name;
        this.script = script;
        this.callback = callback;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        DataFetcher bridge = this.bridge;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "30615a24bd7b8cc8153dffdafb40ad7f", new Class[0], Void.TYPE).isSupported) {
            try {
                DataFetcher.prepareEngine(bridge);
                // If buildSettingKey returns s for name n, varName is n_s and the prefix stripped
                // is var n_s=". Because name is a format argument, a percent sign in it is copied
                // as is.
                final String settingKey = DataFetcher.buildSettingKey(decoder, key);
                final String varName = String.format("%s_%s", name, settingKey);
                final String definition = String.format("var %s=\"", varName);

                String reducedScript = script;
                if (reducedScript.contains(definition)) {
                    reducedScript = reducedScript.replace(definition, "");
                }

                final int index = reducedScript.indexOf("\"");
                // Cutting only when index > 0 keeps a payload that starts with a quote or has no
                // quote at all intact.
                if (index > 0) {
                    reducedScript = reducedScript.substring(0, index);
                }

                // This local shadows the script field, which is why the catch block reads
                // this.script to pass the unstripped payload.
                final String script = "api_decode('" + reducedScript + "');";
                final String result = bridge.engine.evaluate(script);

                callback.onResult(result);
            } catch (Exception e) {
                if (Formats.isFlagSet()) {
                    e.printStackTrace();
                }
                ChartDataHelper.INSTANCE.enabled = false;
                bridge.decodeKeyedInWebView(this.script, this.name, this.decoder, this.key, this.callback);
            }
        }
    }
}
