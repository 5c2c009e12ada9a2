/*
 * Static forwarders for a phone-state permission check, the AppOpsManager lookup, three
 * StaticLayout.Builder setters, and clearing a popup's exit transition.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import android.widget.PopupWindow;

public final class SystemCompat {

    public static int checkPhoneStatePermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_PHONE_STATE");
    }

    /**
     * The manager is returned as Object, so callers must cast it before use.
     */
    public static Object getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static void setHyphenationFrequency(StaticLayout.Builder builder, int parameter) {
        builder.setHyphenationFrequency(parameter);
    }

    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt where) {
        builder.setEllipsize(where);
    }

    /**
     * Passing null leaves the popup with no exit transition when it is dismissed.
     */
    public static void clearExitTransition(PopupWindow window) {
        window.setExitTransition(null);
    }

}
