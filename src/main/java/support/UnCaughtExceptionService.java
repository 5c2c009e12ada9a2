/*
 * Exposes one shared instance, created when the class is first loaded; it carries no instance
 * state.
 */
package support;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Reports caught exceptions to the crash service; Logger2 reports through it.
 */
public final class UnCaughtExceptionService {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final UnCaughtExceptionService INSTANCE = new UnCaughtExceptionService();
}
