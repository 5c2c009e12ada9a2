/*
 * Extracts a decoded variable from a server-sent chart script, either in a Rhino scope held by
 * ScriptEngine or, through the two WebView tasks, in a WebView on the main thread. The shared
 * INSTANCE owns both the engine and the WebView and builds each only when first needed:
 * prepareEngine has to run before the engine is used, and the WebView is only created inside tasks
 * posted to the main looper, so it is built and used on that thread. Results reach the caller
 * through FetchCallback.
 */
package app.script;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

import java.io.Serializable;

import app.chart2.ChartDataHelper;
import finance.stock.MarketType;

/**
 * Turns the chart scripts the quote servers send (var NAME_symbol="…") into the JSON text they hold,
 * through api_decode in a JavaScript engine, or in a WebView when the engine fails.
 */
public final class DataFetcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * engine and webView are instance fields, so everything that goes through INSTANCE shares one
     * scope and one WebView.
     */
    public static final DataFetcher INSTANCE = new DataFetcher();
    /** api_decode(text): the JSON text that a script variable holds, percent-encoded. */
    public static final String DECODE_SCRIPT = "function api_decode(s){return decodeURIComponent(s);}";

    /**
     * Null until prepareEngine runs; evaluate is synchronized, so calls through this engine from
     * several threads run one at a time.
     */
    public ScriptEngine engine;
    /**
     * Created by ensureWebView inside main-looper tasks and reused by every later WebView decode.
     */
    public WebView webView;

    public interface FetchCallback {
        void onResult(Serializable result);
    }

    /** Decodes the variable key_symbol of the script and hands its text to the callback. */
    public void fetch(String script, String key, MarketType market, String symbol, FetchCallback callback) {
        // run is called directly, so the evaluation starts on the calling thread instead of being
        // posted.
        new ScriptEvalTask(this, market, symbol, key, script, callback).run();
    }

    /** The symbol as the chart scripts and files name it. */
    public static String getSymbol(MarketType market, String symbol) {
        // Only lowercases; market is ignored, so "ABC" becomes "abc" in every market, and a null
        // symbol stays null.
        return symbol == null ? null : symbol.toLowerCase();
    }

    public static String buildSettingKey(MarketType market, String symbol) {
        // Returns getSymbol unchanged, so a setting key is exactly the lowercased symbol.
        return getSymbol(market, symbol);
    }

    public static void prepareEngine(DataFetcher fetcher) {
        // Builds the engine only when none exists yet, so repeated calls keep the same scope and
        // any globals already in it.
        if (fetcher.engine == null) {
            fetcher.engine = new ScriptEngine();
        }
    }

    public void decodeInWebView(String script, String name, FetchCallback callback) {
        // A new main-looper Handler is made for each call; posting moves the WebView work to the
        // main thread whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(new WebViewTask(this, name, script, callback));
    }

    public void decodeKeyedInWebView(String script, String name, MarketType market, String key, FetchCallback callback) {
        // The key is lowercased through buildSettingKey before the task is built.
        new Handler(Looper.getMainLooper()).post(new KeyedWebViewTask(this, name, buildSettingKey(market, key), script, callback));
    }

    private void ensureWebView() {
        if (webView == null) {
            // Uses the Context held by ChartDataHelper.INSTANCE, so that helper must have a
            // context before the first WebView decode.
            webView = new WebView(ChartDataHelper.INSTANCE.getContext());
            // evaluateJavascript runs nothing unless JavaScript is enabled on the WebView.
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    /** One JavaScript scope holding api_decode; each evaluation gives its value as text. */
    public static final class ScriptEngine {
        private final Scriptable scope;

        ScriptEngine() {
            Context context = Context.enter();
            try {
                // Level -1 makes Rhino interpret scripts instead of generating JVM bytecode, which
                // the Android runtime cannot load.
                context.setOptimizationLevel(-1);
                // initSafeStandardObjects builds a scope without the Java access globals, so
                // scripts only reach standard JavaScript objects.
                scope = context.initSafeStandardObjects();
                // api_decode is defined once in the shared scope, so every later evaluate can call
                // it.
                context.evaluateString(scope, DECODE_SCRIPT, "api_decode", 1, null);
            } finally {
                // exit in finally balances each enter even when evaluation throws, keeping the
                // thread's Rhino context count correct.
                Context.exit();
            }
        }

        /**
         * Every script runs in the same scope, so a var declared by one call stays visible to
         * later calls, and a later script declaring the same name overwrites it.
         */
        public synchronized String evaluate(String script) {
            Context context = Context.enter();
            try {
                context.setOptimizationLevel(-1);
                // toString converts the value of the script's last statement, such as the string
                // an api_decode call returns.
                return Context.toString(context.evaluateString(scope, script, "script", 1, null));
            } finally {
                Context.exit();
            }
        }
    }

    /** Evaluates the script with api_decode(name) in the WebView. */
    public final class WebViewTask implements Runnable {
        public final DataFetcher owner;
        public final String name;
        public final String script;
        public final FetchCallback callback;

        WebViewTask(DataFetcher owner, String name, String script, FetchCallback callback) {
            this.owner = owner;
            this.name = name;
            this.script = script;
            this.callback = callback;
        }

        @Override
        public void run() {
            ensureWebView();
            // The code is DECODE_SCRIPT, then the server script, then a call on name; for name
            // "k_abc" it ends with ";api_decode(k_abc);", so that call's value is what the WebView
            // hands to the callback.
            webView.evaluateJavascript(DECODE_SCRIPT + script + ";api_decode(" + name + ");", new UnquotedResultCallback(new ScriptResultTask(this)));
        }

        public final class ScriptResultTask {
            public final WebViewTask outer;

            ScriptResultTask(WebViewTask outer) {
                this.outer = outer;
            }
        }
    }

    /** Loads the script into the WebView, then decodes its variable name_script. */
    public final class KeyedWebViewTask implements Runnable {
        public final DataFetcher owner;
        public final String name;
        public final String script;
        public final String source;
        public final FetchCallback callback;

        KeyedWebViewTask(DataFetcher owner, String name, String settingKey, String source, FetchCallback callback) {
            this.owner = owner;
            this.name = name;
            this.script = settingKey;
            this.source = source;
            this.callback = callback;
        }

        @Override
        public void run() {
            ensureWebView();
            // This step runs only DECODE_SCRIPT and the source; name and key stay on the task for
            // the callback that follows.
            webView.evaluateJavascript(DECODE_SCRIPT + source, new EvaluateScriptCallback(new EvaluateScriptTask(this)));
        }

        public final class EvaluateScriptTask {
            public final KeyedWebViewTask outer;

            EvaluateScriptTask(KeyedWebViewTask outer) {
                this.outer = outer;
            }
        }
    }
}
