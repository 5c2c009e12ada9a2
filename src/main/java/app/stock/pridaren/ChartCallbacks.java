/*
 * Adapts Task completion into two narrower callbacks: ParsedSymbolListener turns a task's string
 * result into a PridaRenData and passes it to a ResultCallback, while CompleteListener tells a
 * DoneCallback that a task succeeded. Every method first asks PatchProxy.proxy whether a
 * registered patch handles the call and, if so, skips its own body. A parse listener reports on
 * both success and failure, whereas a completion listener ignores failure. getInstance hands out
 * one lazily created shared object.
 */
package app.stock.pridaren;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;

import task.Task;

/**
 * 图表回调接口集合
 * <p>
 * 职责：封装对比数据解析结果和完成回调
 * </p>
 */
public final class ChartCallbacks {
    /**
     * Stays null until the first getInstance call that a patch does not serve.
     */
    public static ChartCallbacks instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the patched result when a patch supports the call; otherwise creates the instance on
     * first use and returns that same object on later calls.
     */
    public static ChartCallbacks getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, "20d96e3e04ee66f2666140dfa3ab4b9c", clsArr, ChartCallbacks.class);
        if (proxyResult.isSupported) {
            return (ChartCallbacks) proxyResult.result;
        }
        if (instance == null) {
            instance = new ChartCallbacks();
        }
        return instance;
    }

    /**
     * 解析结果回调
     */
    public interface ResultCallback {
        void onParsed(PridaRenData data);
    }

    /**
     * 操作完成回调
     */
    public interface DoneCallback {
        void onDone();
    }

    /**
     * 解析结果监听器
     */
    public static final class ParsedSymbolListener implements Task.TaskCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * May be null; every path that notifies checks it first, so a listener without a callback
         * just drops results.
         */
        public final ResultCallback callback;

        public ParsedSymbolListener(ResultCallback callback2) {
            this.callback = callback2;
        }

        @Override
        public final void onSuccess(Task task) {
            if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "ab24670240027497d011bbb0cfa709f7", new Class[]{Task.class}, Void.TYPE).isSupported) {
                // Any exception from parsing, such as an unknown market name, is printed and
                // swallowed, so in that case the ResultCallback is not called at all.
                try {
                    parseAndNotify(task);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onFailure(Task task) {
            if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "4b9ccdb9897546c1b66db8608eaa114c", new Class[]{Task.class}, Void.TYPE).isSupported) {
                ResultCallback resultCallback = this.callback;
                if (resultCallback != null) {
                    // A failed task still reports, with an empty PridaRenData, so listeners
                    // get a result on failure too.
                    resultCallback.onParsed(new PridaRenData());
                }
            }
        }

        /**
         * Expects the result text as name;value;market;code, for example "A;1.2;us;X" fills name
         * A, value 1.2, market MarketType.us and code X.
         */
        public final void parseAndNotify(Task task) {
            if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "b8ab89cfc042230d4fa64f645dc91c62", new Class[]{Task.class}, Void.TYPE).isSupported) {
                Object result = task.getResult();
                // A null result is treated like an empty string and yields an empty
                // PridaRenData.
                String r1 = result != null ? result.toString() : "";
                PridaRenData pridaRenData = new PridaRenData();
                if (!TextUtils.isEmpty(r1)) {
                    String[] split = r1.split(";");
                    // Any other field count leaves the data empty; since String.split drops
                    // trailing empty strings, "A;1;us;" yields three parts and is rejected.
                    if (split.length == 4) {
                        pridaRenData.name = split[0];
                        pridaRenData.value = split[1];
                        // valueOf throws for a name that is not a MarketType constant, which ends
                        // this method before the callback and lands in onSuccess's catch.
                        pridaRenData.market = MarketType.valueOf(split[2]);
                        pridaRenData.code = split[3];
                    }
                }
                ResultCallback resultCallback = this.callback;
                if (resultCallback != null) {
                    resultCallback.onParsed(pridaRenData);
                }
            }
        }
    }

    /**
     * 操作完成监听器
     */
    public static final class CompleteListener implements Task.TaskCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final DoneCallback callback;

        public CompleteListener(DoneCallback callback2) {
            this.callback = callback2;
        }

        /**
         * Calls onDone only when no patch handles the call and a callback was given.
         */
        @Override
        public final void onSuccess(Task task) {
            if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "e367222be0dd0e3f234d8c43e2717092", new Class[]{Task.class}, Void.TYPE).isSupported && this.callback != null) {
                this.callback.onDone();
            }
        }

        /**
         * Empty, so a failed task never reaches the DoneCallback.
         */
        @Override
        public final void onFailure(Task task) {
        }
    }
}
