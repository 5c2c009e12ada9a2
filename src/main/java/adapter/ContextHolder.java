/*
 * Keeps a Context through a weak reference, so holding this object does not by itself keep the
 * context alive; getContext2 returns null once the context has been collected, unless a patch
 * supplies the result.
 */
package adapter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有上下文
 */
public class ContextHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /// 弱引用的上下文
    public final WeakReference<Context> contextRef;
    
    public ContextHolder(Context context) {
        contextRef = new WeakReference<>(context);
    }
    
    public final Context getContext2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "6c5410b04aa32be48e61347ba1661d76", new Class[0], Context.class);
        return (Context) (result.isSupported ? result.result : contextRef.get());
    }
    
    public void release() {
    }
}
