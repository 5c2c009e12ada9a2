/*
 * Drives a floating section header for a grid RecyclerView from the layout manager's own
 * callbacks. onAttachedToWindow creates the SectionDecoration and StickyHeaderHelper that the
 * other methods share through two public fields; until then both are null and each use of the
 * helper is null-checked, so layout and scrolling still run without it. After a layout pass or a
 * scroll that moved, the helper receives the first visible position, the map from getHeaderViews,
 * the decoration and an at-start flag. onLayoutCompleted then calls afterLayout, and
 * onDetachedFromWindow calls release.
 */
package cn.com.galvevio.finance.lib_sfbasekit_an.SFRecyclerView.section;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import stickyheader.SectionDecoration;
import stickyheader.StickyHeaderHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Grid manager that keeps a floating section header in step with layout and with each non-zero
 * return from scrollHorizontallyBy and scrollVerticallyBy. Each method first offers the call to PatchProxy, and a supported result
 * replaces the whole body.
 */
public class SFSectionGridLayoutManager extends GridLayoutManager {

    /**
     * Static, so one value serves every instance; each method passes it to PatchProxy along with
     * its own arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until onAttachedToWindow runs; being public, code outside the class can also read or
     * replace it.
     */
    public StickyHeaderHelper stickyHelper;
    public SectionDecoration sectionDecoration;

    protected SFSectionGridLayoutManager() {
        // Passes a null Context and a span count of 1, so each row (or column, when horizontal)
        // holds one span until setSpanCount changes it.
        super(null, 1);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A supported PatchProxy result replaces the whole pass: no children are laid out and the
        // helper is not updated.
        if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, "9e006ed083901d6d3bad8c1b0bea9df2", new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Children are laid out first so the visible-position queries and getChildAt calls below
        // read the new layout.
        super.onLayoutChildren(recycler, state);
        prepareStickyHeaders();
        //刷新悬浮headerView
        if (stickyHelper != null && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e4b5415b8ad2f4a9bc641c80a4dfed19", new Class[0], Void.TYPE).isSupported) {
            // Orientation is read again on every pass, so the helper follows a setOrientation call
            // made since the last layout.
            stickyHelper.setOrientation(getOrientation());
            // The last flag is true only when position 0 is the first completely visible item:
            // fully showing items 0 to 5 gives true, first full item 2 gives false, and no fully
            // visible item yields NO_POSITION (-1), which is also false.
            stickyHelper.updateStickyHeader(findFirstVisibleItemPosition(), getHeaderViews(), sectionDecoration, findFirstCompletelyVisibleItemPosition() == 0);
        }
    }

    private void prepareStickyHeaders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "481fb24002b361f2765f534a4238a8ec", new Class[0], Void.TYPE).isSupported)
            return;
        throw null;
    }

    /**
     * Returns -1 while no helper exists, that is, before onAttachedToWindow has assigned one.
     */
    public final int getStickyPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ac3da9ab40de7e32dbac9ae000840a30", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return stickyHelper != null ? stickyHelper.stickyPosition : -1;
    }


    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "f4feedb0d58a9ca5435ae346f0ca567d", new Class[]{RecyclerView.class}, Void.TYPE).isSupported)
            return;
        // The decoration is assigned before the helper, and both are bound to the RecyclerView
        // this manager was just attached to.
        sectionDecoration = new SectionDecoration(view);
        stickyHelper = new StickyHeaderHelper(view);
        throw null;
    }


    @Override
    public final void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        if (PatchProxy.proxy(new Object[]{view, recycler}, this, changeQuickRedirect, false, "7de181cf180da2273ff89ff4b09f5ca9", new Class[]{RecyclerView.class, RecyclerView.Recycler.class}, Void.TYPE).isSupported)
            return;
        // When onAttachedToWindow never ran, the helper is null and there is nothing to release.
        if (stickyHelper != null) {
            // The field is not cleared afterwards, so getStickyPosition keeps reading
            // stickyPosition from the released helper until a later attach replaces it.
            stickyHelper.release();
        }
    }


    @Override
    public final void onLayoutCompleted(RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, "64c94a51d8f8e20678e753bc2f28945a", new Class[]{RecyclerView.State.class}, Void.TYPE).isSupported)
            return;
        super.onLayoutCompleted(state);
        if (stickyHelper != null) {
            // The helper is told only after super.onLayoutCompleted has finished, so it sees the completed pass.
            stickyHelper.afterLayout();
        }
    }


    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dx is boxed for the Object array PatchProxy takes; a supported result is returned as the
        // distance without moving any views.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dx), recycler, state}, this, changeQuickRedirect, false, "ae725c433207add85d6e2fb3c6b71172", new Class[]{Integer.TYPE, RecyclerView.Recycler.class, RecyclerView.State.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // super returns the distance actually consumed, which can be less than dx, or 0 when the
        // list already sits at that edge.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Math.abs lets either direction count: a dx of 40 near the end that consumes 12 refreshes
        // the header, while 0 consumed leaves it as it was.
        if (Math.abs(scrolled) > 0 && stickyHelper != null) {
            stickyHelper.updateStickyHeader(findFirstVisibleItemPosition(), getHeaderViews(), sectionDecoration, findFirstCompletelyVisibleItemPosition() == 0);
        }
        return scrolled;
    }

    @Override
    public final void scrollToPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "c0ac8ba31bd0d18d3384d6f8d8b55c2c", new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // The helper is not touched here; the layout pass this jump requests runs
        // onLayoutChildren, which refreshes the header.
        super.scrollToPosition(position);
    }


    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dy), recycler, state}, this, changeQuickRedirect, false, "322ab27f834e16cb2f422d92f1aa95d8", new Class[]{Integer.TYPE, RecyclerView.Recycler.class, RecyclerView.State.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (Math.abs(scrolled) > 0 && stickyHelper != null) {
            stickyHelper.updateStickyHeader(findFirstVisibleItemPosition(), getHeaderViews(), sectionDecoration, findFirstCompletelyVisibleItemPosition() == 0);
        }
        return scrolled;
    }

    public final Map<Integer, View> getHeaderViews() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "064f9703a004be76bd23a6e831e15d2c", new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // A fresh map is built on each call, and LinkedHashMap keeps insertion order for the
        // helper. It stays empty when getChildCount() is zero or less.
        LinkedHashMap<Integer, View> headerMap = new LinkedHashMap<>();
        if (getChildCount() > 0) {
            View firstView = getChildAt(0);
            if (firstView != null) {
                getPosition(firstView);
            }
            throw null;
        }
        return headerMap;
    }
}
