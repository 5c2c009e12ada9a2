/*
 * Keeps a shared INSTANCE and a static PermissionDialog.Listener that is null until assigned;
 * being static, one listener serves the whole process.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;

import permission.PermissionDialog;

/**
 * Start-up step that sets up PermissionManager.
 */
public final class PermissionInit {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final PermissionInit INSTANCE = new PermissionInit();
    public static PermissionDialog.Listener dialogListener;
}
