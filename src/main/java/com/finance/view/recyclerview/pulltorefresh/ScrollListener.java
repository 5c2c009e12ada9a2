/*
 * Tracks whether a RecyclerViewCompat has scrolled to its last item. On each scroll it reads the
 * last visible position from that view's layout manager and stores the outcome in the view's
 * loadMoreEnabled field. When scrolling settles, it checks that flag together with noMoreLoaded
 * and mode.
 */
package com.finance.view.recyclerview.pulltorefresh;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import refresh.Mode;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerViewCompat recyclerView;

    public ScrollListener(RecyclerViewCompat recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Uses the layout manager of the view passed to the constructor, not the callback
        // argument; the two match when only RecyclerViewCompat registers this listener.
        RecyclerView.LayoutManager lm = this.recyclerView.getLayoutManager();
        // -1 means no position found; a layout manager that is neither linear nor staggered grid
        // keeps it, which turns load-more off.
        int lastVisibleItemPosition = -1;
        if (lm != null)
            if (lm instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) lm).O0();
            } else if (lm instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager _lm = (StaggeredGridLayoutManager) lm;
                // An entry is filled for each loop index, and only the final entry is used below;
                // an empty array leaves the position at -1.
                final int[] lastElems = new int[_lm.p];
                for (int i = 0; i < _lm.p; i++) {
                    StaggeredGridLayoutManager.f itemSpan = _lm.q[i];
                    lastElems[i] = (itemSpan.this$0.w) ? itemSpan.g(0, itemSpan.a.size(), true, false)
                            : itemSpan.g(itemSpan.a.size() - 1, -1, true, false);
                }
                lastVisibleItemPosition = lastElems.length > 0 ? lastElems[lastElems.length - 1] : -1;
            }
        final int itemCount = lm != null ? lm.z() : 0;
        // With itemCount 20, a last position of 19 gives true and 18 gives false; itemCount 0 or a
        // position of -1 always gives false.
        this.recyclerView.loadMoreEnabled =
                itemCount <= 0 || lastVisibleItemPosition < 0 || lastVisibleItemPosition < itemCount - 1 ? false : true;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int newState) {
        // Acts only once scrolling has stopped at the end; BOTH mode and a no-more state are
        // excluded.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.loadMoreEnabled) {
            if (!recyclerView.noMoreLoaded && recyclerView.mode != Mode.BOTH) {
                // No load-more action is taken here.
                if (this.recyclerView.mode == Mode.PULL_FROM_END) {
                }
            }
        }
    }

}
