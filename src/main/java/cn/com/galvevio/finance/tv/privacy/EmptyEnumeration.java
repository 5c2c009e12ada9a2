/*
 * Supplies an Enumeration with no elements. PrivacyMethodAdapter.getInetAddresses returns it when
 * consent is missing, so callers' iteration loops end at once.
 */
package cn.com.galvevio.finance.tv.privacy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Enumeration;

public final class EmptyEnumeration implements Enumeration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // java.util.Enumeration
    public final boolean hasMoreElements() {
        return false;
    }

    /**
     * Returns null rather than an element unless PatchProxy supplies a result. Loops guarded by
     * hasMoreElements never reach this call.
     */
    @Override // java.util.Enumeration
    public final Object nextElement() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5b086cc1f3853cbe42638807547fabd9", new Class[0], Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return null;
    }
}
