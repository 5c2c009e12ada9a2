/*
 * Provides one list read that returns null instead of throwing when the list is null or the index
 * is out of range.
 */
package app.chartutil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 统一的数组越界保护访问点。
 */
public final class ListUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 安全取 index；不存在则返回 null，不抛 IndexOutOfBounds / NPE。
     */
    public static Object getItemSafe(int index, List list) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{list, new Integer(index)}, null, changeQuickRedirect, true, "99b52c2883f2d48671833555980c181b", new Class[]{List.class, Integer.TYPE}, Object.class);
        if (_robustPR.isSupported) {
            return _robustPR.result;
        }
        // Valid indices run from 0 to size-1: for a 3-element list, 3 and -1 both give null, which
        // a caller cannot tell apart from a stored null element.
        if (list != null && index < list.size() && index >= 0) {
            return list.get(index);
        }
        return null;
    }
}
