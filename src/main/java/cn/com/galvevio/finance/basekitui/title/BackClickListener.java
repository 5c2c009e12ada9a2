/*
 * Click listener that makes a view act as a back button by forwarding the click to the host
 * activity's onBackPressed.
 */
package cn.com.galvevio.finance.basekitui.title;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "b537804f49e1e456a36c803fa645b8f8", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only an Activity context can take the back press. A view whose context is anything else
        // makes the click do nothing.
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).onBackPressed();
        }
    }
}
