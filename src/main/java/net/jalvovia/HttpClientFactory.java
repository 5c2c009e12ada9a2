package net.jalvovia;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ue.o;

import monitor.GlobalSettings;

public final class HttpClientFactory implements o.c_2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final o create(ue.d_2 request) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, "aa99841381571287f0bb5ff3b44747fd", new Class[]{ue.d_2.class}, o.class);
        if (patchProxyResult.isSupported) {
            return (o) patchProxyResult.result;
        }
        return new GlobalSettings();
    }
}
