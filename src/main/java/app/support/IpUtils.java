/*
 * Carries just a shared INSTANCE and a static changeQuickRedirect, with no methods shown here.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holder of the check whether a host is an IPv4 address.
 */
public final class IpUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final IpUtils INSTANCE = new IpUtils();
}
