/*
 * Vertical list for a TV remote that handles D-pad up and down itself. dispatchKeyEvent throttles
 * key presses, moves focus with FocusFinder, then smooth-scrolls so the newly focused item is in
 * view. It falls back to RecyclerView's own handling whenever it cannot. Each overridden method
 * first asks the static changeQuickRedirect through PatchProxy and, when that reports the call as
 * supported, returns its result instead of running the body.
 */
package cn.com.galvevio.finance.tv.selfstock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.tv.news.view.GlobalNewsView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.support.ViewUtils;

import java.util.ArrayList;

public final class ZxRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Time in milliseconds of the last key press that got past the throttle. The setter lets
     * callers reopen the window; for example, setting 0 lets the next press through.
     */
    public long lastKeyEventTime;
    public View lastFocusView;
    public Integer lastFocusViewPosition;

    /**
     * The list itself is never focusable, so focus sits on its items. Overscroll mode 2 is
     * OVER_SCROLL_NEVER, and with no item animator, data changes appear without animation.
     */
    public ZxRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setHasFixedSize(true);
        setOverScrollMode(2);
        setClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setItemAnimator((RecyclerView.ItemAnimator) null);
    }

    @Override
    public final void addFocusables(ArrayList<View> arrayList, int direction, int focusableMode) {
        if (PatchProxy.proxy(new Object[]{arrayList, new Integer(direction), new Integer(focusableMode)}, this, changeQuickRedirect, false, "415e87b8066056a3db3d556ef8743955", new Class[]{ArrayList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.addFocusables(arrayList, direction, focusableMode);
    }

    @Override
    public final void smoothScrollBy(int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "117e1a41a5b99ca63005c5ba00858df8", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.smoothScrollBy(dx, dy);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyEvent}, this, changeQuickRedirect, false, "afe0d864de52e0a44d785bd12ada8407", new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Action 1 is ACTION_UP, so key releases bypass the throttle and go straight to default
        // handling.
        if (keyEvent.getAction() == 1) {
            return super.dispatchKeyEvent(keyEvent);
        }
        // Swallow key presses that follow the previous one within 300 ms
        if (System.currentTimeMillis() - this.lastKeyEventTime < 300) {
            return true;
        }
        // The time is stored before the focus checks, so even presses that end up in default
        // handling start a new 300 ms window.
        this.lastKeyEventTime = System.currentTimeMillis();
        View focusedChild = getFocusedChild();
        // With no focused item there is nothing to move focus from, so default handling decides.
        if (focusedChild == null || focusedChild.getParent() == null) {
            return super.dispatchKeyEvent(keyEvent);
        }
        // News items get default key handling, without the custom focus move or scroll.
        if (focusedChild instanceof GlobalNewsView) {
            return super.dispatchKeyEvent(keyEvent);
        }
        // Key code 19 is DPAD_UP and 33 is FOCUS_UP. The search covers only this list, so at the
        // top nothing is found and the event falls through to default handling, which may move
        // focus out of the list.
        if (keyEvent.getKeyCode() == 19) {
            View nextFocus = FocusFinder.getInstance().findNextFocus(this, focusedChild, 33);
            if (nextFocus != null) {
                nextFocus.requestFocus(33);
                View itemView = ViewUtils.instance.findChildOfRecycler(this, nextFocus);
                // Upward moves pass minus the full item height rather than a centring offset. For
                // example, a 120 px item gives smoothScrollBy(0, -120).
                smoothScrollBy(0, -itemView.getHeight());
                return true;
            }
        } else if (keyEvent.getKeyCode() == 20) {
            // Key code 20 is DPAD_DOWN and 130 is FOCUS_DOWN.
            View nextFocus = FocusFinder.getInstance().findNextFocus(this, focusedChild, 130);
            if (nextFocus != null) {
                nextFocus.requestFocus(130);
                View itemView = ViewUtils.instance.findChildOfRecycler(this, nextFocus);
                // Scroll so the newly focused item ends up vertically centred
                int top = itemView.getTop() - ((getHeight() - itemView.getHeight()) / 2);
                // For example, with a 1000 px list and a 200 px item whose top is at 500, top is
                // 500 - (1000 - 200) / 2 = 100. Scrolling by 100 puts the item at 400 to 600.
                smoothScrollBy(0, top);
                return true;
            }
        }
        // Other keys, and up or down presses with no next item, get default handling.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final View findFocus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1bfb7567ba08397e2f1861d5932724bd", new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return super.findFocus();
    }

    @Override
    public final View focusSearch(View view, int direction) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(direction)}, this, changeQuickRedirect, false, "3cfd4a8048f6397ce1b77949a0745461", new Class[]{View.class, Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return super.focusSearch(view, direction);
    }

    public final View getLastFocusView() {
        return this.lastFocusView;
    }

    public final Integer getLastFocusViewPosition() {
        return this.lastFocusViewPosition;
    }

    public final long getLastKeyEventTime() {
        return this.lastKeyEventTime;
    }

    public final void setLastFocusView(View view) {
        this.lastFocusView = view;
    }

    public final void setLastFocusViewPosition(Integer num) {
        this.lastFocusViewPosition = num;
    }

    public final void setLastKeyEventTime(long time) {
        this.lastKeyEventTime = time;
    }
}
