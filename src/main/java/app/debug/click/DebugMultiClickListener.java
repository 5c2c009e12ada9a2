/*
 * Routes clicks from four kinds of screen to four unrelated actions, chosen by the integer given
 * at construction: 0 flips the focus-view-info debug flag, 1 flips the debug host flag, 2 forwards
 * a key code to a keyboard view's listener, and any other value moves a time list to the tapped
 * entry. The constructor only stores the type, a view group and a target object. onClick casts
 * both to the types its branch expects, so a caller that pairs a type with the wrong view or
 * target gets a ClassCastException at click time rather than at construction.
 */
package app.debug.click;

import android.view.View;
import android.view.ViewGroup;

import app.debug.DebugHostConfig;
import app.debug.event.DebugSettingChangedEvent;
import bus.EventDispatcher;
import app.keyboard.KeyListener;
import app.kotlin.NullCheckKt;
import app.support.KvStore;
import cn.com.galvevio.finance.tv.debug.ui.DebugActivity;
import cn.com.galvevio.finance.tv.debug.ui.HostConfigActivity;
import cn.com.galvevio.finance.tv.debug.view.DebugCheckBoxItemView;
import cn.com.galvevio.finance.tv.login.view.KeyboardView;
import cn.com.galvevio.finance.tv.news.view.News724TimeListView;
import cn.com.galvevio.finance.tv.news.view.News724TimeView;

import com.meituan.robust.PatchProxy;

public final class DebugMultiClickListener implements View.OnClickListener {
    /**
     * Cast by branch: DebugActivity for 0, HostConfigActivity for 1, the key code String for 2,
     * and News724TimeListView for every other type.
     */
    public final Object $target;
    /**
     * Cast by branch: DebugCheckBoxItemView for 0 and 1, KeyboardView for 2, and News724TimeView
     * for every other type.
     */
    public final ViewGroup $view;
    /**
     * Any value other than 0, 1 or 2, including negative ones, falls to the time-list branch.
     */
    public final int $type;

    public DebugMultiClickListener(int i, ViewGroup viewGroup, Object obj) {
        this.$type = i;
        this.$view = viewGroup;
        this.$target = obj;
    }

    @Override
    public final void onClick(View view) {
        KvStore kvStore = KvStore.INSTANCE;
        int i = this.$type;
        Object obj = this.$target;
        ViewGroup viewGroup = this.$view;
        // Each branch runs its body only when no Robust hot patch handles the call.
        switch (i) {
            case 0:
                DebugCheckBoxItemView debugCheckBoxItemView = (DebugCheckBoxItemView) viewGroup;
                final DebugActivity debugActivity = (DebugActivity) obj;
                if (!PatchProxy.proxy(new Object[]{debugCheckBoxItemView, debugActivity, view}, null, DebugActivity.changeQuickRedirect, true, "8af5bbccc312eb113948fa921f2d7be3", new Class[]{DebugCheckBoxItemView.class, DebugActivity.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(debugActivity, "this$0");
                    // Stores the inverse of the box's current checked state, so a box that reads
                    // checked (true) writes false.
                    kvStore.putBoolean("debug_show_focus_view_info", !debugCheckBoxItemView.isChecked());
                    // Posted after the write, so subscribers that read the store see the new
                    // value.
                    EventDispatcher.getDefault().post(new DebugSettingChangedEvent());
                    debugActivity.refreshFocusViewInfo();
                    return;
                }
                return;
            case 1:
                DebugCheckBoxItemView debugCheckBoxItemView2 = (DebugCheckBoxItemView) viewGroup;
                final HostConfigActivity hostConfigActivity = (HostConfigActivity) obj;
                if (!PatchProxy.proxy(new Object[]{debugCheckBoxItemView2, hostConfigActivity, view}, null, HostConfigActivity.changeQuickRedirect, true, "04b5353aea02021360309515c7664a79", new Class[]{DebugCheckBoxItemView.class, HostConfigActivity.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(hostConfigActivity, "this$0");
                    // The new flag is the inverse of the box's current state, as in case 0.
                    boolean isChecked = !debugCheckBoxItemView2.isChecked();
                    DebugHostConfig debugHostConfig = DebugHostConfig.INSTANCE;
                    // A second patch check, this time for the DebugHostConfig setter; when it is
                    // patched the store write is skipped, but the remote-host step and refresh
                    // below still run.
                    if (!PatchProxy.proxy(new Object[]{new Byte((byte) (isChecked ? 1 : 0))}, debugHostConfig, DebugHostConfig.changeQuickRedirect, false, "936a624bd05629586d8559a21c718216", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        kvStore.putBoolean("debug_enable_host", isChecked);
                    }
                    // Switching the host off also switches the remote host off.
                    if (!isChecked) {
                        debugHostConfig.setRemoteHostEnabled(false);
                    }
                    // Runs after both flags are written, so the views show the final state.
                    hostConfigActivity.refreshHostViews();
                    return;
                }
                return;
            case 2:
                KeyboardView keyboardView = (KeyboardView) viewGroup;
                String str = (String) obj;
                if (!PatchProxy.proxy(new Object[]{keyboardView, str, view}, null, KeyboardView.changeQuickRedirect, true, "8a73f9231ef1829406b512a9825453f7", new Class[]{KeyboardView.class, String.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(keyboardView, "this$0");
                    NullCheckKt.checkParameterNotNull(str, "$keyCode");
                    // With no listener set, the click is ignored.
                    KeyListener keyListener = keyboardView.onKeyClickListener;
                    if (keyListener != null) {
                        keyListener.onKeyClick(str);
                        return;
                    }
                    return;
                }
                return;
            default:
                News724TimeView news724TimeView = (News724TimeView) viewGroup;
                final News724TimeListView news724TimeListView = (News724TimeListView) obj;
                if (!PatchProxy.proxy(new Object[]{news724TimeView, news724TimeListView, view}, null, News724TimeListView.changeQuickRedirect, true, "b2fe9beb2ba4566d48ffa60b0ccd8382", new Class[]{News724TimeView.class, News724TimeListView.class, View.class}, Void.TYPE).isSupported) {
                    NullCheckKt.checkParameterNotNull(news724TimeListView, "this$0");
                    // The tag must hold the entry's position as an Integer; a null or non-Integer
                    // tag makes the click do nothing.
                    Object tag = news724TimeView.getTag();
                    if (tag instanceof Integer) {
                        News724TimeListView.PositionCallback positionCallback = news724TimeListView.callback;
                        if (positionCallback != null) {
                            // The callback runs before focusedDataPosition changes, so it still
                            // sees the old position; for a tag of 3 it gets onAutoAdvance(3), then
                            // the field becomes 3 and the views are redrawn.
                            positionCallback.onAutoAdvance(((Number) tag).intValue());
                        }
                        news724TimeListView.focusedDataPosition = ((Number) tag).intValue();
                        news724TimeListView.refreshTimeViews();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
