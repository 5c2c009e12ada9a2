/*
 * Shows a short toast through one static Toast that persists between calls. The first call creates
 * it, and later calls change its text and show it again.
 */
package app.util2;

import android.content.Context;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ToastUtils {
    public static Toast toast;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final void showToast(Context context, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, "9106c0a7bbe840d7bc1f37edd305f2b5", new Class[]{Context.class, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A single toast instance is reused so new messages replace the shown one
        if (toast == null) {
            if (context != null) {
                // If the context is null before any toast exists, nothing is shown. After creation
                // the context argument is ignored, and 0 is Toast.LENGTH_SHORT.
                toast = Toast.makeText(context, str, 0);
            }
        } else {
            toast.setText(str);
        }
        Toast current = toast;
        if (current != null) {
            // show is called again after setText, so a repeated message is displayed again.
            current.show();
        }
    }
}
