/*
 * Holds a wrapped RecyclerView adapter. When f is called with a RecyclerView, it passes that
 * adapter and the view to RecyclerUtils.setupSpanSize together with its own span callback, the
 * same way FooterAdapter does. j forwards the holder to the wrapped adapter before doing anything
 * else.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.RecyclerUtils;

public final class SpanAwareAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Has no default value; f and j dereference it directly, so it must be assigned before either
     * runs.
     */
    public RecyclerView.Adapter wrapped;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void f(RecyclerView recyclerView) {
        RecyclerUtils.setupSpanSize(this.wrapped, recyclerView, new RecyclerUtils.SpanSizeCallback() {
            @Override // app.recycler.RecyclerUtils.SpanSizeCallback
            public final int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup lookup, int i) {
                SpanAwareAdapter.this.getClass();
                throw null;
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        throw null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder i(int i, ViewGroup viewGroup) {
        throw null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void j(RecyclerView.ViewHolder holder) {
        this.wrapped.j(holder);
        throw null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        throw null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        throw null;
    }
}
