/*
 * Turns gestures detected on a RecyclerView into item actions for a paged adapter.
 * RecyclerTouchListener feeds touch events to a GestureDetector built around this listener and
 * records the child view under the finger. Each callback here reads that recorded view, resolves
 * its adapter position and sorts it into header, footer, empty state or data item before calling
 * into PagedRecyclerAdapter. A single tap on a data item also moves the selection of the landscape
 * stock switcher registered as the adapter's item listener. PatchProxy hooks at each level can
 * take over a step, in which case the shown body for that step is skipped.
 */
package touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.PagedRecyclerAdapter;
import adapter.PagedRecyclerAdapter.Listener;
import listener.StockSwitchListener;
import cn.com.galvevio.finance.stockchart.ui.component.landetra.LandStockSwitchView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 点击事件监听类
 */
public final class ItemTapListener extends GestureDetector.SimpleOnGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owner that records childView and recyclerView, which the callbacks below read.
     */
    public final RecyclerTouchListener touchListener;
    /**
     * Stored under the Callback type but cast back to Listener in both callbacks; the constructor
     * accepts only a Listener, which is what makes those casts hold.
     */
    public final RecyclerTouchListener.Callback callback;

    public ItemTapListener(RecyclerTouchListener touchListener, Listener callback) {
        this.touchListener = touchListener;
        this.callback = callback;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, "e0811f9589a0bebe5c583dc24062bce4", new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        View childView = this.touchListener.childView;
        if (childView != null && this.callback != null) {
            RecyclerView.ViewHolder viewHolder = this.touchListener.recyclerView.getChildViewHolder(childView);
            // -1 marks no usable position; getAbsoluteAdapterPosition also returns -1
            // (NO_POSITION) for a holder not bound to the adapter, so both cases skip dispatch
            // below.
            int index = -1;
            if (viewHolder != null) {
                index = viewHolder.getAbsoluteAdapterPosition();
            }
            Listener listener = (Listener) this.callback;
            if (!PatchProxy.proxy(new Object[]{childView, index}, listener, Listener.changeQuickRedirect, false, "cb8e41ef7e638cd1cdf7af2a87144446", new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported && index != -1) {
                PagedRecyclerAdapter adapter = listener.this$0;
                // Header and footer are tested before the empty state and data items, so only a
                // row that is neither reaches the index-to-data mapping.
                if (adapter.getDataSource().isHeaderPosition(index)) {
                    if (!PatchProxy.proxy(new Object[0], adapter, PagedRecyclerAdapter.changeQuickRedirect, false, "dcaf9de251073f6c6c1edd5eada27c9b", new Class[0], Void.TYPE).isSupported && adapter.onItemClickListener != null) {
                        adapter.onHeaderClick();
                    }
                } else if (adapter.getDataSource().isFooterPosition(index)) {
                    if (!PatchProxy.proxy(new Object[0], adapter, PagedRecyclerAdapter.changeQuickRedirect, false, "a0a69991c08525aed8693f338990b5d6", new Class[0], Void.TYPE).isSupported && adapter.onItemClickListener != null) {
                        adapter.onFooterClick();
                    }
                } else if (adapter.getDataSource().hasEmpty()) {
                    if (!PatchProxy.proxy(new Object[0], adapter, PagedRecyclerAdapter.changeQuickRedirect, false, "c9240652b401e9474fb3acf1caa9cf9d", new Class[0], Void.TYPE).isSupported && adapter.onItemClickListener != null) {
                        View emptyView = adapter.getDataSource().emptyView;
                    }
                } else {
                    // Converts the adapter index into an index into the adapter's data, which is
                    // the index getItem expects.
                    int dataPosition = adapter.getDataSource().getDataPosition(index);
                    if (!PatchProxy.proxy(new Object[]{childView, dataPosition}, adapter, PagedRecyclerAdapter.changeQuickRedirect, false, "5015b965e0f0d1e6ae8ef89d48d43393", new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported && adapter.onItemClickListener != null) {
                        adapter.request.getItem(dataPosition);
                    }
                }
            }
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, "62b8e94d3ef1c7075e669b1535df9f61", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Recorded by RecyclerTouchListener during interception; when no child was under the
        // touch, nothing is dispatched but the tap is still reported as handled.
        View childView = this.touchListener.childView;
        if (childView != null && this.callback != null) {
            RecyclerView.ViewHolder viewHolder = this.touchListener.recyclerView.getChildViewHolder(childView);
            int index = -1;
            if (viewHolder != null) {
                index = viewHolder.getAbsoluteAdapterPosition();
            }
            Listener listener = (Listener) this.callback;
            if (!PatchProxy.proxy(new Object[]{childView, index}, listener, Listener.changeQuickRedirect, false, "fe95b8ffef8a011386f7c5beb0e91f3e", new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported && index != -1) {
                PagedRecyclerAdapter adapter = listener.this$0;
                if (adapter.getDataSource().isHeaderPosition(index)) {
                    if (!PatchProxy.proxy(new Object[0], adapter, PagedRecyclerAdapter.changeQuickRedirect, false, "72f5cb8e60da6afde35a6dbb04b2329d", new Class[0], Void.TYPE).isSupported && adapter.onItemClickListener != null) {
                        adapter.onHeaderClick();
                    }
                } else if (adapter.getDataSource().isFooterPosition(index)) {
                    if (!PatchProxy.proxy(new Object[0], adapter, PagedRecyclerAdapter.changeQuickRedirect, false, "1722cdfab853911146db62aed93fb5c3", new Class[0], Void.TYPE).isSupported && adapter.onItemClickListener != null) {
                        adapter.onFooterClick();
                    }
                } else if (adapter.getDataSource().hasEmpty()) {
                    if (!PatchProxy.proxy(new Object[0], adapter, PagedRecyclerAdapter.changeQuickRedirect, false, "213ea5e591aec7d8c0d9e926a5cdabc7", new Class[0], Void.TYPE).isSupported && adapter.onItemClickListener != null) {
                        View emptyView = adapter.getDataSource().emptyView;
                    }
                } else {
                    int dataPosition = adapter.getDataSource().getDataPosition(index);
                    if (!PatchProxy.proxy(new Object[]{childView, dataPosition}, adapter, PagedRecyclerAdapter.changeQuickRedirect, false, "00ce9ce0b5945fcc87a3b252228703e3", new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported && adapter.onItemClickListener != null) {
                        Object item = adapter.request.getItem(dataPosition);
                        // The item listener is cast to StockSwitchListener; its host view owns the
                        // selection state updated below.
                        LandStockSwitchView switchView = ((StockSwitchListener) adapter.onItemClickListener).host;
                        if (!PatchProxy.proxy(new Object[]{childView, dataPosition, item}, switchView, LandStockSwitchView.changeQuickRedirect, false, "0fc3f6cd29ec0d8578812bf96441fb63", new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            try {
                                // 仅在切换到不同的条目且切换成功时更新选中位置
                                if (switchView.selectedIndex != dataPosition && switchView.checkStockSupported(switchView.getContext(), switchView.stockList.get(dataPosition))) {
                                    LandStockSwitchView.LandStockSwitchAdapter switchAdapter = switchView.adapter;
                                    if (!PatchProxy.proxy(new Object[]{dataPosition}, switchAdapter, LandStockSwitchView.LandStockSwitchAdapter.changeQuickRedirect, false, "8dd4dcf7d5436d54851d2afe2c5b9305", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        // Set before notifyDataSetChanged so rows rebound by the
                                        // notification see the new selection.
                                        switchAdapter.selectedPosition = dataPosition;
                                        switchAdapter.getDataSource().notifyDataSetChanged();
                                    }
                                    // Written even when the adapter hook takes over the step
                                    // above, so the view's own index still follows the tap.
                                    switchView.selectedIndex = dataPosition;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // Reports the tap as handled whenever the hook did not supply a result, including when no
        // item was resolved.
        return true;
    }
}
