/*
 * Writes error messages to Logcat only when AppInfo reports debug mode.
 */
package app.support;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * str is the message and str2 the tag, the reverse of the argument order Log.e takes.
     */
    public static final void logError(String str, String str2) {
        Object[] objArr = {str2, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = String.class;
        clsArr[1] = CharSequence.class;
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, "a1919aa5b79798fccb718cd078fb96ee", clsArr, Void.TYPE).isSupported) {
            if (AppInfo.instance.isDebugMode()) {
                String valueOf = String.valueOf(str);
                // A null message is logged as msg=null rather than the bare null that
                // String.valueOf would give.
                if (str == null) {
                    valueOf = "msg=null";
                }
                Log.e(str2, valueOf);
            }
        }
    }
}
