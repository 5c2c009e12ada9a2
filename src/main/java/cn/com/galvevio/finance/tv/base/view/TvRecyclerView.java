/*
 * Turns off the RecyclerView's own focus, click, over-scroll and item animation, and takes over
 * D-pad up and down. dispatchKeyEvent lets key-up events through and swallows other events that
 * arrive within 300 ms of the last accepted one. It then uses FocusFinder to move focus to the
 * next view above or below, and calls d0 with an offset computed from the item view that
 * TvRecyclerViewUtils returns for the new focus. Other keys, or a direction with no next focus,
 * fall through to the base dispatch.
 */
package cn.com.galvevio.finance.tv.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import tvfocus.TvRecyclerViewUtils;

public class TvRecyclerView extends RecyclerView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wall-clock time in ms of the last event that passed the throttle. It starts at 0, so the
     * first event always passes.
     */
    public long lastKeyEventTime;

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1163fb51f52da17d54355b31a6306f1f", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHasFixedSize(true);
        setClickable(false);
        // The list itself never takes focus, so focus sits on the children that dispatchKeyEvent
        // moves between.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setItemAnimator(null);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "93bafe3f554fb9a37d7147f8e4863a36", new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Key-up bypasses the throttle and the up/down handling, and leaves the timestamp alone.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return super.dispatchKeyEvent(event);
        }
        // 限制按键事件速度
        if (System.currentTimeMillis() - lastKeyEventTime < 300) {
            return true;
        }
        // Only accepted events update the timestamp, so a held key moves at most once per 300 ms:
        // events at 0, 200 and 350 ms produce moves at 0 and 350.
        lastKeyEventTime = System.currentTimeMillis();

        // dpad up 按条目高度回滚，dpad down 将条目滚动到屏幕中间
        View currentFocused = getFocusedChild();
        // With no focused child attached to a parent there is nothing to move from, so the base
        // class handles the key.
        if (currentFocused == null || currentFocused.getParent() == null) {
            return super.dispatchKeyEvent(event);
        }

        int keyCode = event.getKeyCode();
        TvRecyclerViewUtils tvRecyclerViewUtils = TvRecyclerViewUtils.INSTANCE;
        View targetFocused;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            targetFocused = FocusFinder.getInstance().findNextFocus(this, currentFocused, View.FOCUS_UP);
            if (targetFocused != null) {
                targetFocused.requestFocus(View.FOCUS_UP);
                // The second argument is the negative height of the item view holding the new
                // focus, for example -200 for a 200 px row.
                d0(0, -tvRecyclerViewUtils.findItemView(this, targetFocused).getHeight());
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            targetFocused = FocusFinder.getInstance().findNextFocus(this, currentFocused, View.FOCUS_DOWN);
            if (targetFocused != null) {
                targetFocused.requestFocus(View.FOCUS_DOWN);
                targetFocused = tvRecyclerViewUtils.findItemView(this, targetFocused);
                // The second argument is the item's top minus the top it would have if centered.
                // With a view height of 1080, an item height of 200 and a top of 900, it is 900 -
                // 440 = 460.
                d0(0, targetFocused.getTop() - (getHeight() - targetFocused.getHeight()) / 2);
                return true;
            }
        }
        // Reached for keys other than up and down, or when FocusFinder finds no target in that
        // direction.
        return super.dispatchKeyEvent(event);
    }
}
