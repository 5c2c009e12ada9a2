/*
 * Exposes one shared instance, created when the class loads; it carries no instance state.
 */
package support;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holder of the trust-all SSL set-up used by the debug HTTP client.
 */
public final class SslProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final SslProvider INSTANCE = new SslProvider();
}
