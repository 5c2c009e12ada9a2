/*
 * Mirrors the grid manager on top of LinearLayoutManager, sharing a SectionDecoration and
 * StickyHeaderHelper through public fields that onAttachedToWindow fills and that are null-checked
 * at each use. Unlike the grid version, onLayoutChildren calls prepareStickyHeaders and the second
 * PatchProxy check only when a helper exists, so an unattached manager lays out like a plain list.
 * Layout passes and scrolls that moved feed the helper the first visible position, getHeaderViews,
 * the decoration and an at-start flag; onLayoutCompleted calls afterLayout, and detaching calls
 * release.
 */
package cn.com.galvevio.finance.lib_sfbasekit_an.SFRecyclerView.section;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import stickyheader.SectionDecoration;
import stickyheader.StickyHeaderHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Linear counterpart of the grid manager. It keeps the floating section header in step with layout
 * and with each non-zero return from scrollHorizontallyBy and scrollVerticallyBy. Each method first offers the call to PatchProxy,
 * and a supported result replaces the body.
 */
public class SFSectionLinearLayoutManager extends LinearLayoutManager {

    /**
     * Static, so one value serves every instance; each method hands it to PatchProxy with its
     * arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until onAttachedToWindow assigns it; the public field can also be set from outside.
     */
    public StickyHeaderHelper stickyHelper;
    public SectionDecoration sectionDecoration;

    public SFSectionLinearLayoutManager(Context context) {
        // LinearLayoutManager(Context) starts vertical and not reversed; because onLayoutChildren
        // passes getOrientation to the helper on each pass, a later setOrientation is picked up.
        super(context);
    }


    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A supported PatchProxy result replaces the pass entirely, so neither children nor header
        // are updated.
        if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, "dd96f2659b838453edd86bc688728847", new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Children are laid out first so the position queries and header scan below see the new
        // layout.
        super.onLayoutChildren(recycler, state);
        //刷新悬浮headerView
        if (stickyHelper != null) {
            // Header preparation happens only once a helper exists, and only after the children
            // are in place.
            prepareStickyHeaders();
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ace4cafb99ec7931a34e1c34960cf73a", new Class[0], Void.TYPE).isSupported) {
                stickyHelper.setOrientation(getOrientation());
                // The last flag is true only when item 0 is the first completely visible one:
                // first full item 0 gives true, first full item 4 gives false, and NO_POSITION
                // (-1) when nothing is fully visible gives false.
                stickyHelper.updateStickyHeader(findFirstVisibleItemPosition(), getHeaderViews(), sectionDecoration, findFirstCompletelyVisibleItemPosition() == 0);
            }
        }
    }


    public final int getStickyPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6700b41a45964da22e6ea44ab0d4fe23", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns -1 until onAttachedToWindow has created the helper.
        return stickyHelper != null ? stickyHelper.stickyPosition : -1;
    }


    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "12b2fca457f835d7f7f295d59919dd8d", new Class[]{RecyclerView.class}, Void.TYPE).isSupported)
            return;
        // Both objects are bound to the RecyclerView being attached, with the decoration created
        // first.
        sectionDecoration = new SectionDecoration(view);
        stickyHelper = new StickyHeaderHelper(view);
        throw null;
    }

    @Override
    public final void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        if (PatchProxy.proxy(new Object[]{view, recycler}, this, changeQuickRedirect, false, "567e1bac1c2ce3eeba0de35014b825c2", new Class[]{RecyclerView.class, RecyclerView.Recycler.class}, Void.TYPE).isSupported)
            return;
        if (stickyHelper != null) {
            // The helper is released but the field keeps it, so getStickyPosition still reads its
            // stickyPosition after detach.
            stickyHelper.release();
        }
    }


    @Override
    public final void onLayoutCompleted(RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, "e3cb5e902e8ee38d04a5051fcd4dceba", new Class[]{RecyclerView.State.class}, Void.TYPE).isSupported)
            return;
        super.onLayoutCompleted(state);
        if (stickyHelper != null) {
            // This runs only after super.onLayoutCompleted has completed, so the helper acts on the finished
            // pass.
            stickyHelper.afterLayout();
        }
    }

    public final Map<Integer, View> getHeaderViews() {
        // A supported patch result may be any Map and is returned as is, without scanning the
        // children.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "30a851cc2ed40ef214b659ca42b0d546", new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }

        // A new map is built per call, and its insertion order is what the helper receives. It
        // stays empty when getChildCount() is zero or less.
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

    private void prepareStickyHeaders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "89b586f922eec8d43abcf367a1b2965d", new Class[0], Void.TYPE).isSupported)
            return;
        throw null;
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dx is boxed for PatchProxy's Object array; a supported result stands in as the consumed
        // distance.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dx), recycler, state}, this, changeQuickRedirect, false, "40f2d2bc1615ae27f294ebec29527e35", new Class[]{Integer.TYPE, RecyclerView.Recycler.class, RecyclerView.State.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // super reports how far the list actually moved, which may be less than dx, or 0 at an
        // edge.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Only a scroll that moved counts: a dx of -30 that consumes -30 refreshes the header,
        // while 0 consumed leaves it as it was.
        if (stickyHelper != null && Math.abs(scrolled) > 0) {
            stickyHelper.updateStickyHeader(findFirstVisibleItemPosition(), getHeaderViews(), sectionDecoration, findFirstCompletelyVisibleItemPosition() == 0);
        }
        return scrolled;
    }

    @Override
    public final void scrollToPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "2f5c998307afe9a1ab75e2ecdf9c5adf", new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // No helper update happens here; the layout pass this jump requests runs onLayoutChildren,
        // which refreshes the header.
        super.scrollToPosition(position);
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dy), recycler, state}, this, changeQuickRedirect, false, "1f25fcd11091d4b03008e7bb094b0b27", new Class[]{Integer.TYPE, RecyclerView.Recycler.class, RecyclerView.State.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // Vertical is this manager's default orientation, so this is the usual path: a dy of 50 at
        // the bottom consumes 0 and skips the update.
        if (stickyHelper != null && Math.abs(scrolled) > 0) {
            stickyHelper.updateStickyHeader(findFirstVisibleItemPosition(), getHeaderViews(), sectionDecoration, findFirstCompletelyVisibleItemPosition() == 0);
        }
        return scrolled;
    }
}
