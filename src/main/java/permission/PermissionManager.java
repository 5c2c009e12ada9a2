/*
 * One instance is made at class load and returned by getInstance. Its three public fields are set
 * by plain assignment with no checks, so each one is null until the start code fills it.
 */
package permission;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds what the start hands over for permission requests: the context, the app's callback and
 * the dialog listener.
 */
public final class PermissionManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PermissionManager instance = new PermissionManager();
    public Context context;
    public PermissionCallback handler;
    public PermissionDialog.Listener dialogListener;

    public static PermissionManager getInstance() {
        return instance;
    }
}
