/*
 * Keeps views keyed by integer id in a plain HashMap, which has no synchronization of its own.
 */
package common;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

/**
 * Views already looked up, by id.
 */
public final class ViewCache<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HashMap<Integer, T> views = new HashMap<>();
}
