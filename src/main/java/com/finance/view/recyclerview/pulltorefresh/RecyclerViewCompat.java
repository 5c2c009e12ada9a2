/*
 * Extends RecyclerView with a load-more footer: the constructor builds a LoadMoreFooterView and a
 * FooterAdapter, and registers a ScrollListener that writes loadMoreEnabled back into this view.
 * setAdapter sorts each incoming adapter into the header wrapper, the footer wrapper or the
 * content. It nests the content inside the header inside the footer, and hands RecyclerView the
 * outermost one present. setMode attaches the footer view to the footer wrapper or detaches it,
 * and setNoMoreView forces BOTH mode before switching the footer to its no-more state. Skin
 * changes reach the footer view on attach and on each SkinChangeListener callback.
 */
package com.finance.view.recyclerview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.tv.R;
import app.adapter.FooterAdapter;
import app.adapter.SpanAwareAdapter;
import skin.SkinManager;
import skin.SkinChangeListener;
import itemclick.ItemClickAdapter;
import refresh.Mode;
import refresh.OnRefreshListener;
import refresh.LoadMoreFooterView;

public class RecyclerViewCompat extends RecyclerView implements SkinChangeListener {
    /**
     * Read by ScrollListener when scrolling stops; BOTH and PULL_FROM_END are the modes in which
     * setMode attaches the footer view.
     */
    public Mode mode = Mode.PULL_FROM_START;
    public FooterAdapter footerAdapter;
    public SpanAwareAdapter headerAdapter;
    public LoadMoreFooterView compatMoreLoadingLayout;

    public LoadMoreFooterView getCompatMoreLoadingLayout() {
        return compatMoreLoadingLayout;
    }

    /**
     * Overwritten by ScrollListener on every scroll, and true only while the last item is on
     * screen.
     */
    public boolean loadMoreEnabled;
    /**
     * Set by setNoMoreView and cleared by setRefreshing; ScrollListener checks it before any
     * load-more step.
     */
    public boolean noMoreLoaded;

    public RecyclerViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The footer view exists before any adapter or mode is set, so setMode and setNoMoreView
        // use it without a null check; it takes the current skin at once instead of waiting for
        // onAttachedToWindow.
        compatMoreLoadingLayout = new LoadMoreFooterView(context);
        compatMoreLoadingLayout.setBlackSkin(SkinManager.isBlackSkin());
        footerAdapter = new FooterAdapter<>();
        // The listener keeps this view and updates its loadMoreEnabled on each scroll.
        addOnScrollListener(new ScrollListener(this));
    }

    public int getHeaderViewsCount() {
        if (headerAdapter != null )
            throw new NullPointerException();
        return 0;
    }
    public int getFooterViewsCount() {
        // Counts 1 only while the footer view is attached; after setMode picks a start-only mode
        // it is null and this returns 0.
        if (footerAdapter != null && footerAdapter.footerView != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the skin, since it may have changed while the view was detached and not
        // receiving callbacks.
        setBlackSkin(SkinManager.isBlackSkin());
    }

    @Override
    public final void onSkinChanged() {
        setBlackSkin(SkinManager.isBlackSkin());
        // The footer view was updated directly above; rebinding every item lets adapter-created
        // views pick up the new skin too.
        Adapter adapter = getAdapter();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void setBlackSkin(boolean isBlack) {
        compatMoreLoadingLayout.setBlackSkin(isBlack);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Wrapper adapters are only remembered here; only a plain adapter takes the else branch
        // and gets nested. Wrappers must therefore be set before the content adapter for the chain
        // to form.
        if (adapter != null && adapter instanceof SpanAwareAdapter) {
            headerAdapter = (SpanAwareAdapter) adapter;
        }else if(adapter!=null && adapter instanceof FooterAdapter)
        {
            footerAdapter = (FooterAdapter) adapter;
        } else {
            if (headerAdapter != null) {
                headerAdapter.contentAdapter = adapter;
            }
            if (footerAdapter != null) {
                // With a header wrapper the chain is footer around header around content; without
                // one the footer wraps the content directly. A null adapter leaves an empty chain.
                footerAdapter.wrapped = headerAdapter==null? adapter:headerAdapter;
                footerAdapter.footerView = compatMoreLoadingLayout;
            }
        }

        // The outermost wrapper is installed. footerAdapter is created in the constructor, so
        // unless that field was cleared RecyclerView receives the footer wrapper, even right after
        // a header wrapper is passed in.
        if (footerAdapter != null)
            super.setAdapter(footerAdapter);
        else if (headerAdapter != null)
            super.setAdapter(headerAdapter);
        else
            super.setAdapter(adapter);
        setOnItemClickListener(null);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
    }

    public void setMode(Mode mode) {
        if (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) {
            if (footerAdapter == null)
                footerAdapter = new FooterAdapter<>();
            footerAdapter.footerView = compatMoreLoadingLayout;
            compatMoreLoadingLayout.reset();
        } else
            footerAdapter.footerView = null;
        // True only when moving from a non-load mode into a load mode. For example,
        // PULL_FROM_START to BOTH gives true and skips the refresh below; BOTH to PULL_FROM_START
        // gives false.
        boolean currentIsLoadMode = this.mode != Mode.BOTH
                && this.mode != Mode.PULL_FROM_END
                && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH);
        this.mode = mode;
        if (getAdapter() != null && !M() && !currentIsLoadMode)
            getAdapter().notifyDataSetChanged();
    }

    public void setNoMoreView(String text) {
        // Switching to BOTH attaches and resets the footer view before the no-more state is shown
        // on it.
        if (mode != Mode.BOTH)
            setMode(Mode.BOTH);
        noMoreLoaded = true;
        if (compatMoreLoadingLayout != null) {
            // A null text shows the built-in label resource with the spinner hidden; any other
            // text goes to the footer view's own setNoMoreView.
            if (text == null) {
                compatMoreLoadingLayout.reset();
                LoadMoreFooterView.setViewVisibility(compatMoreLoadingLayout.loadingView, View.GONE);
                LoadMoreFooterView.setViewVisibility(compatMoreLoadingLayout.noMoreTextView, View.VISIBLE);
                compatMoreLoadingLayout.noMoreTextView.setText(R.string.pull_to_refresh_from_bottom_nomore_label);
            } else
                compatMoreLoadingLayout.setNoMoreView(text);
        }
    }

    public void setRefreshing(long delay) {
        // Only clears the no-more flag, so ScrollListener's check passes again the next time the
        // end is reached.
        noMoreLoaded = false;
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener destination) {
    }

    public void setOnItemClickListener(ItemClickAdapter.OnItemClickListener listener) {
    }

    public interface OnLastItemVisibleListener {
    }

}
