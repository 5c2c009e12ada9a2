/*
 * Lays out the stock grid in four columns and keeps the focused item in view during key
 * navigation. onAttachedToWindow stores the RecyclerView, and onRequestChildFocus records the
 * child that takes focus. onInterceptFocusSearch uses the stored RecyclerView to find the item
 * holding the current focus and scroll to it, then lets the normal focus search continue.
 * onFocusSearchFailed keeps the base behaviour.
 */
package cn.com.galvevio.finance.tv.selfstock.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.support.ViewUtils;
import log.LogFacade;

public final class ZxGridLayoutManager extends GridLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The last child passed to onRequestChildFocus.
     */
    public View focusedChild;
    public RecyclerView recyclerView;

    public ZxGridLayoutManager(Context context) {
        // 4 is the span count: four items per row.
        super(context, 4);
    }

    @Override
    public final void onAttachedToWindow(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, "f8e2042ea69308de2b535807baeda2a5", new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept for onInterceptFocusSearch. Until this runs, it returns null.
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean onRequestChildFocus(RecyclerView recyclerView, RecyclerView.State state, View view, View view2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView, state, view, view2}, this, changeQuickRedirect, false, "2dcf6613624dc94208019d1aae953884", new Class[]{RecyclerView.class, RecyclerView.State.class, View.class, View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The child is recorded before the base class handles the request, and the base result is
        // returned unchanged.
        this.focusedChild = view;
        return super.onRequestChildFocus(recyclerView, state, view, view2);
    }

    @Override
    public final View onInterceptFocusSearch(View view, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, "27ca962927dc3cd419da4074a8b42cf9", new Class[]{View.class, Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        try {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                // The focused view is mapped through findChildOfRecycler before getPosition, which
                // works on the list's children.
                int position = getPosition(ViewUtils.instance.findChildOfRecycler(recyclerView, view));
                boolean scrollNeeded = true;
                // first and last items are snapped to, others are scrolled into view when off screen
                if (!(position == 0 || position == getItemCount() - 1)) {
                    // With items 4 to 11 visible, focus on item 7 needs no scroll, while focus on
                    // item 12 is scrolled to.
                    if (position <= findLastVisibleItemPosition() && position >= findFirstVisibleItemPosition()) {
                        scrollNeeded = false;
                    }
                    if (scrollNeeded) {
                        scrollToPosition(position);
                    }
                } else {
                    scrollToPosition(position);
                }
                // The given view is returned only for a position outside 0 to getItemCount() - 1. Otherwise
                // the result is null, even after scrolling.
                if (position >= getItemCount() || position < 0) {
                    return view;
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            LogFacade.tag("jdoe").error(Log.getStackTraceString(e));
            return null;
        }
    }

    @Override
    public final View onFocusSearchFailed(View view, int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(i), recycler, state}, this, changeQuickRedirect, false, "cbbbe110fd43b11196489ab03cda2076", new Class[]{View.class, Integer.TYPE, RecyclerView.Recycler.class, RecyclerView.State.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Failed searches get no handling of their own here.
        return super.onFocusSearchFailed(view, i, recycler, state);
    }
}
