/*
 * Builds the watchlist chart grid and keeps its visible rows fresh. initViews sets up a grid
 * layout whose first row is full width and adds a scroll listener. It then creates a
 * FilteredWatchlistRequest and a MultiChartListController, which links the request to the
 * RecyclerView under the view lifecycle and reports loads back through DataLoadListener. Scroll
 * stops, finished loads and onResume all call refreshVisibleItems, which uses one main-thread
 * Handler so that only the latest request runs. A login change reloads the controller's data
 * source.
 */
package app.main.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import adapter.FileLoader;
import app.paging.BaseLoader;
import app.paging.NetworkLoader;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.LoginChangeEvent;
import app.support.LogUtils;

import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.selfstock.view.ZxGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stock.chart.ui.MultiChartListController;
import stock.watchlist.FilteredWatchlistRequest;

/**
 * Chart grid whose visible rows are rebound, debounced, when scrolling stops, when a load
 * finishes, and from onResume().
 */
public final class MultiChartFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in initViews and passed to the controller as its loader.
     */
    public FilteredWatchlistRequest adapter;
    /**
     * Used only for the debounced rebind. Because only this fragment uses it, clearing all its
     * messages cancels only earlier rebinds.
     */
    public final Handler handler;
    /**
     * Set in initViews; every later use checks it for null.
     */
    public RecyclerView recyclerView;

    public MultiChartFragment() {
        Looper currentLooper = Looper.getMainLooper();
        // The handler is bound to the main looper, so the rebind always runs on the UI thread,
        // whichever thread asks for it.
        this.handler = new Handler(currentLooper);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_main_zx;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "00527bf6820ebc89fb0ba35b71d35555", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = R.id.recyclerView_multi_chart;
        View findView = getViewHolder().findView(i);
        this.recyclerView = (RecyclerView) findView;
        GridLayoutManager gridLayoutManager = new ZxGridLayoutManager(requireContext());
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new SpanLookup();
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = gridLayoutManager;
            recyclerView.setLayoutManager(layoutManager);
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            RecyclerView.OnScrollListener recyclerviewChangedListener = new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView3, int state) {
                    if (PatchProxy.proxy(new Object[]{recyclerView3, new Integer(state)}, this, changeQuickRedirect, false, "638dfc082119fb90707a9ca55639d75d", new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only SCROLL_STATE_IDLE (0) asks for a rebind. Dragging (1) and settling (2)
                    // are only logged, so rows are not rebound while the list is moving.
                    switch (state) {
                        case 0:
                            LogUtils.logError("onScrollStateChanged() newState=SCROLL_STATE_IDLE", "devuser");
                            MultiChartFragment.logScrollEvent(MultiChartFragment.this, "stopScroll");
                            return;
                        case 1:
                            LogUtils.logError("onScrollStateChanged() newState=SCROLL_STATE_DRAGGING", "devuser");
                            return;
                        case 2:
                            LogUtils.logError("onScrollStateChanged() newState=SCROLL_STATE_SETTLING", "devuser");
                            return;
                        default:
                            return;
                    }
                }
            };
            recyclerView2.addOnScrollListener(recyclerviewChangedListener);
        }
        // A patch can take over the loader setup from here. If it does, no request or controller
        // is created and setFileLoader is not called.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ef126182f7611bac0438fbdf3bb9e73a", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Context context = requireContext();
        this.adapter = new FilteredWatchlistRequest(context);
        Context context2 = requireContext();
        MultiChartListController controller = new MultiChartListController(context2);
        // The view lifecycle owner ends at onDestroyView, not when the fragment itself is
        // destroyed.
        controller.setLifecycleOwner(getViewLifecycleOwner());
        controller.attachRecyclerView(this.recyclerView);
        controller.setLoader(this.adapter);
        // Completed loads come back through DataLoadListener.onLoaded, which asks for a debounced
        // rebind.
        controller.listener = new DataLoadListener(this);
        // Storing the controller as fileLoader is what lets onLoginChangeEvent reach its request
        // later.
        setFileLoader(controller);
    }

    @Override
    public final void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ef0907883c5fb10f8442f21becdda183", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "811292015c74d312a34bfeb6e91ad6ac", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // This runs after super.onResume() and goes through the same 300 ms debounce as scroll and load
        // events.
        refreshVisibleItems("onResume");
    }

    @Override
    public final void onLoginChangeEvent(LoginChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "2e188049f30a88176c11eb91750b9195", new Class[]{LoginChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onLoginChangeEvent(event);
        // Nothing happens until initViews has stored a loader, or when a patch handles the reload.
        FileLoader loader = fileLoader;
        if (loader != null && !PatchProxy.proxy(new Object[0], loader, FileLoader.changeQuickRedirect, false, "e088bd5342d298e0afbf3995fc622060", new Class[0], Void.TYPE).isSupported) {
            BaseLoader dataSource = loader.request;
            if (dataSource != null) {
                // A source whose items are still null is loaded. Separately, a request with
                // non-null params is loaded. The cast needs the request to be a NetworkLoader;
                // otherwise it throws ClassCastException.
                if (dataSource.items == null) {
                    dataSource.load();
                }
                if (((NetworkLoader) loader.request).getParams() != null) {
                    loader.request.load();
                }
            }
        }
    }

    /**
     * Here only as a patch point; the body does nothing beyond the base call.
     */
    @Override
    public final void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cd31848bd3c268bbc1ce194c8b6cbf44", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d67bb25feb8e6200e4a35b0379c488a9", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    /**
     * Static entry point used by the scroll listener and by DataLoadListener. It only passes the
     * reason on to refreshVisibleItems.
     */
    public static final void logScrollEvent(MultiChartFragment multiChartFragment, String str) {
        if (PatchProxy.proxy(new Object[]{multiChartFragment, str}, (Object) null, changeQuickRedirect, true, "fea00f47a2aec1de2f2eaa3325a85f21", new Class[]{MultiChartFragment.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        multiChartFragment.refreshVisibleItems(str);
    }

    // Debounced: rebinds the visible rows 300 ms after the last request.
    public final void refreshVisibleItems(final String reason) {
        if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, "8c018c5d1c787395b2bf537f430d2dd8", new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing every pending message before posting is what makes the debounce. For example,
        // calls at 0 ms and 200 ms leave one rebind, at 500 ms, carrying the second reason.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "598b7eb3f89563fb8d730899ff4f65c8", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = null;
                RecyclerView.Adapter<?> adapter = null;
                MultiChartFragment multiChartFragment = MultiChartFragment.this;
                RecyclerView recyclerView = multiChartFragment.recyclerView;
                if (recyclerView != null) {
                    layoutManager = recyclerView.getLayoutManager();
                }
                RecyclerView recyclerView2 = multiChartFragment.recyclerView;
                if (recyclerView2 != null) {
                    adapter = recyclerView2.getAdapter();
                }
                // Without an adapter, or with a layout manager that is not a grid, there is no
                // range to compute, so the run just ends.
                if (adapter == null || !(layoutManager instanceof GridLayoutManager)) {
                    return;
                }
                int firstItemCount = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int lastItemCount = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                // The count is inclusive: if the first visible position is 4 and the last is 11, 8
                // rows are rebound starting at 4. The reason string becomes the change payload, so
                // the adapter can do a partial bind instead of a full one.
                adapter.notifyItemRangeChanged(firstItemCount, (lastItemCount - firstItemCount) + 1, reason);
            }
        }, 300L);
    }

    // The first row spans the whole grid.
    public static final class SpanLookup extends GridLayoutManager.SpanSizeLookup {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SpanLookup() {
        }

        @Override
        public final int getSpanSize(int position) {
            // For example, position 0 returns 4 and position 5 returns 1.
            return position == 0 ? 4 : 1;
        }
    }
}
