/*
 * Flips one of two debug settings from a DebugCheckBoxItemView. Type 0 sets trust-all HTTPS
 * certificates on a DebugActivity, and any other type sets the remote host flag on a
 * HostConfigActivity. The stored target is cast to the activity its branch expects, so a
 * mismatched type and activity throws a ClassCastException on click. In both branches the new
 * value is the inverse of the box's current checked state, written before the activity refreshes
 * its views.
 */
package app.debug.click;

import android.view.View;

import app.base.ContentActivity;
import app.debug.DebugHostConfig;
import app.kotlin.NullCheckKt;
import app.support.KvStore;
import cn.com.galvevio.finance.tv.debug.ui.DebugActivity;
import cn.com.galvevio.finance.tv.debug.ui.HostConfigActivity;
import cn.com.galvevio.finance.tv.debug.view.DebugCheckBoxItemView;
import net.jalvovia.OkHttpUtil;

import com.meituan.robust.PatchProxy;

public final class DebugToggleClickListener implements View.OnClickListener {
    /**
     * 0 for the certificate setting; every other value for the remote host.
     */
    public final int $type;
    public final DebugCheckBoxItemView $checkBox;
    public final ContentActivity $target;

    public DebugToggleClickListener(DebugCheckBoxItemView debugCheckBoxItemView, ContentActivity contentActivity, int i) {
        this.$type = i;
        this.$checkBox = debugCheckBoxItemView;
        this.$target = contentActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$type;
        DebugCheckBoxItemView debugCheckBoxItemView = this.$checkBox;
        ContentActivity contentActivity = this.$target;
        // Each branch runs its body only when no Robust hot patch handles the call.
        switch (i) {
            case 0:
                final DebugActivity debugActivity = (DebugActivity) contentActivity;
                if (!PatchProxy.proxy(new Object[]{debugCheckBoxItemView, debugActivity, view}, null, DebugActivity.changeQuickRedirect, true, "58038e4aa3d0738924a44cee72703be6", new Class[]{DebugCheckBoxItemView.class, DebugActivity.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(debugActivity, "this$0");
                    // A box that reads checked (true) stores false.
                    boolean isChecked = !debugCheckBoxItemView.isChecked();
                    KvStore.INSTANCE.putBoolean("debug_https_trust_all_cert", isChecked);
                    debugActivity.refreshTrustAllHttpsCert();
                    // Called after the flag is written, so any read of it during setup sees the
                    // new value.
                    OkHttpUtil.INSTANCE.setup();
                    return;
                }
                return;
            default:
                final HostConfigActivity hostConfigActivity = (HostConfigActivity) contentActivity;
                if (!PatchProxy.proxy(new Object[]{debugCheckBoxItemView, hostConfigActivity, view}, null, HostConfigActivity.changeQuickRedirect, true, "9671a62fd0c58f695078e17cc943fcfe", new Class[]{DebugCheckBoxItemView.class, HostConfigActivity.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(hostConfigActivity, "this$0");
                    boolean isChecked2 = !debugCheckBoxItemView.isChecked();
                    // Written before the refresh so the host views show the new state.
                    DebugHostConfig.INSTANCE.setRemoteHostEnabled(isChecked2);
                    hostConfigActivity.refreshHostViews();
                    // Host sync starts only when enabling; turning the flag off does not stop a
                    // sync here.
                    if (isChecked2) {
                        DebugHostConfig.INSTANCE.startHostSync();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
