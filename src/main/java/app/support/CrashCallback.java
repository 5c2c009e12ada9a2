/*
 * Bugly crash callback that keeps the library's default behavior: onCrashHandleStart hands its
 * four arguments straight to the superclass and returns the map it builds, unless a patch claims
 * the call first.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

/**
 * 崩溃回调实现类
 */
public final class CrashCallback extends CrashReport.CrashHandleCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(crashType), errorType, errorMessage, errorStack}, this, changeQuickRedirect, false, "dc8ed6d4da5032a9988a17a761b803f4", new Class[]{Integer.TYPE, String.class, String.class, String.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // The returned map is exactly what the superclass produces; this class adds no entries of
        // its own.
        Map<String, String> onCrashHandleStart = super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
        return onCrashHandleStart;
    }
}
