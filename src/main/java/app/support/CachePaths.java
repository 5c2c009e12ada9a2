/*
 * Holds only a shared INSTANCE and a static changeQuickRedirect, with no fields or methods of its
 * own.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Start-up step that picks the speech cache directory.
 */
public final class CachePaths {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final CachePaths INSTANCE = new CachePaths();
}
