/*
 * Extends LinearLayoutManager to adjust focus handling and the extra space laid out beyond the
 * visible area. onAttachedToWindow stores the RecyclerView it is attached to, and
 * getExtraLayoutSpace then uses twice that view's measured height. onRequestChildFocus records the
 * focused view before deferring to the base class, and onInterceptFocusSearch returns null so that
 * normal focus search proceeds. onFocusSearchFailed and calculateExtraLayoutSpace keep the base
 * behaviour. Each override first consults PatchProxy and returns the patch result when one is
 * supported.
 */
package cn.com.galvevio.finance.tv.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TvLinearLayoutManager extends LinearLayoutManager {

    /**
     * Static hook passed into each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in onAttachedToWindow and null until then; nothing in this class clears it.
     */
    public RecyclerView recyclerView;

    /**
     * Focused descendant from the latest onRequestChildFocus call.
     */
    public View focusedView;

    /**
     * Builds a vertical, non-reversed layout with a null Context.
     */
    public TvLinearLayoutManager() {
        super(null, VERTICAL, false);
    }

    /**
     * Used when the layout manager is named in XML; the base class reads orientation and the
     * related options from attrs.
     */
    public TvLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{focused, new Integer(direction), recycler, state}, this, changeQuickRedirect, false, "522729691452339fd21ebc3fa3f936c8", new Class[]{View.class, Integer.TYPE, RecyclerView.Recycler.class, RecyclerView.State.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // With no custom fallback, the base class decides which view, if any, gets focus when the
        // search fails.
        return super.onFocusSearchFailed(focused, direction, recycler, state);
    }

    @Override
    public final View onInterceptFocusSearch(View focused, int direction) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{focused, new Integer(direction)}, this, changeQuickRedirect, false, "189a0b6ef6a73b976618d0bf44705dfd", new Class[]{View.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // A null result lets the normal focus search run unchanged.
        return null;
    }

    @Override
    public final boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, state, child, focused}, this, changeQuickRedirect, false, "89c86a2418aef6e4c21af5eb68bf472c", new Class[]{RecyclerView.class, RecyclerView.State.class, View.class, View.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Stored before the base call, so it holds the new focus whatever the base call returns.
        focusedView = focused;
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    @Override
    public final void onAttachedToWindow(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, "6c07707950bb4ed995ffee1beb61c0d5", new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // getExtraLayoutSpace relies on this reference and falls back to the base value while it is null.
        this.recyclerView = recyclerView;
    }

    /**
     * After attach, a 1080 px measured height yields 2160 extra pixels. An attached but unmeasured
     * view, with height 0, yields 0 rather than the base value.
     */
    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, "c08cded5d097dc71e5e1d737b676adfb", new Class[]{RecyclerView.State.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // 已绑定 RecyclerView 时使用其两倍高度
        return recyclerView != null ? recyclerView.getMeasuredHeight() * 2 : super.getExtraLayoutSpace(state);
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        if (PatchProxy.proxy(new Object[]{state, extraLayoutSpace}, this, changeQuickRedirect, false, "04cd44af8b9c314c26d7cfd5c7c4b804", new Class[]{RecyclerView.State.class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegating keeps the base logic, which fills extraLayoutSpace from the
        // getExtraLayoutSpace value above.
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
    }
}
