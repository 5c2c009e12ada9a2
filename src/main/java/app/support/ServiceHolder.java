/*
 * Holds one shared instance and the patch hook field, and has no behavior.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;

public final class ServiceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ServiceHolder instance = new ServiceHolder();
}
