/*
 * Wraps another RecyclerView adapter and appends one optional footer row after all of its items.
 * Position and view-type queries, holder creation and binding check isFooterPosition first.
 * Everything else goes to the wrapped adapter unchanged, so positions 0 to n-1 mean the same in
 * both adapters. When f is called, it installs a span callback that gives the footer its own grid
 * span. j sets a flag on the footer's staggered-grid params. wrapped must be set before the
 * adapter is used.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.holder.FooterViewHolder;
import app.recycler.RecyclerUtils;

public final class FooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A non-null view adds exactly one extra row; null means no footer, and the item count equals
     * the wrapped adapter's.
     */
    public View footerView;
    public RecyclerView.Adapter wrapped = null;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // reserved view type of the footer
        if (isFooterPosition(i)) {
            return Integer.MAX_VALUE - 2;
        }
        // The wrapped adapter must not use the reserved footer type for its own rows, or i would
        // build footer holders for them.
        return this.wrapped.getItemViewType(i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Example: 5 wrapped items plus a footer gives 6, and position 5 is the footer.
        int count = this.wrapped.getItemCount() + (this.footerView == null ? 0 : 1);
        return count;
    }

    public final boolean isFooterPosition(int i) {
        // The footer check runs first, so with no footer the wrapped adapter is not queried here.
        return (this.footerView == null ? 0 : 1) != 0 && i >= this.wrapped.getItemCount();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder i(int i, ViewGroup viewGroup) {
        // Any view type other than the footer's is created by the wrapped adapter's i.
        if (i != Integer.MAX_VALUE - 2) {
            return this.wrapped.i(i, viewGroup);
        }
        // A set footer view becomes the holder's item view; otherwise a view is inflated against
        // the parent without attaching it.
        if (this.footerView != null) {
            viewGroup.getContext();
            return new FooterViewHolder(this.footerView);
        }
        Context context = viewGroup.getContext();
        int layoutId = FooterViewHolder.layoutId;
        View inflate = LayoutInflater.from(context).inflate(0, viewGroup, false);
        return new FooterViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void j(RecyclerView.ViewHolder holder) {
        this.wrapped.j(holder);
        // Only the footer position gets the flag; other holders keep whatever the wrapped adapter
        // set.
        if (isFooterPosition(holder.d())) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Holders under other layout managers carry other params and need nothing here.
            if (layoutParams == null || !(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
                return;
            }
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).f = true;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void f(RecyclerView recyclerView) {
        RecyclerUtils.setupSpanSize(this.wrapped, recyclerView, new RecyclerUtils.SpanSizeCallback() {
            @Override // app.recycler.RecyclerUtils.SpanSizeCallback
            public final int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup lookup, int i) {
                // the footer spans the whole row
                if (FooterAdapter.this.isFooterPosition(i)) {
                    return gridLayoutManager.F;
                }
                // Non-footer positions keep the span from the existing lookup, or 1 when there is
                // none.
                if (lookup != null) {
                    return lookup.getSpanSize(i);
                }
                return 1;
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The footer has nothing to bind; other positions pass through with the same index because
        // the footer sits after all wrapped items.
        if (isFooterPosition(i)) {
            return;
        }
        this.wrapped.onBindViewHolder(holder, i);
    }
}
