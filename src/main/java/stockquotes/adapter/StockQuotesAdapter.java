/*
 * Drives a quotes list whose rows are handled by registered delegates. Stock updates from the
 * quote data layer reach the delegate that owns a holder only while that holder still has an
 * adapter position. cancel also retries a failed page load, and new item views are made focusable.
 * Each method first asks the Robust PatchProxy and skips its body when the patch reports the call
 * as supported.
 */
package stockquotes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemDelegate;

import app.kotlin.NullCheckKt;
import app.list.delegate.CnHyGroupDelegate;
import app.list.delegate.FuturesAllProductDelegate;
import app.list.delegate.HkUsPlateDelegate;
import app.list.delegate.HotSearchRankAdapter;
import app.list.delegate.MarketOverviewAdapter;
import app.list.delegate.StockIndexAdapter;
import app.list.delegate.TitleDelegate;
import app.paging.BaseLoader;

import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseAdapter;
import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseViewHolder;
import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesDataAdapter;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.lifecycle.LifecycleOwner;

import app.main.fragment.BaseFragment;

public final class StockQuotesAdapter extends SFQuotesDataAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StockQuotesAdapter(Context context, BaseFragment fragment, LifecycleOwner lifecycleOwner) {
        super(context);
        // The lifecycle owner is set before any delegate is built. Seven delegates are then added:
        // the fragment goes to the index, market-overview and plate delegates, and the owner goes
        // to all but the futures and title delegates.
        this.setLifecycleOwner(lifecycleOwner);
        this.addDelegate((new StockIndexAdapter(fragment, lifecycleOwner)));
        this.addDelegate((new HotSearchRankAdapter(lifecycleOwner)));
        this.addDelegate((new MarketOverviewAdapter(fragment, lifecycleOwner)));
        this.addDelegate((new FuturesAllProductDelegate()));
        this.addDelegate((new TitleDelegate()));
        this.addDelegate((new CnHyGroupDelegate(lifecycleOwner)));
        this.addDelegate((new HkUsPlateDelegate(fragment, lifecycleOwner)));
    }

    @Override
    public final void cancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5ede46cfc8231a85ae23e3bf3dca5979", new Class[0], Void.TYPE).isSupported) {
            super.cancel();
            // After the base cancel, the paging loader is reloaded only when it exists, is idle
            // and ended with an error. A loader that is still loading, or one that succeeded, is
            // left alone.
            BaseLoader loader = this.request;
            if (loader != null && !loader.loading) {
                if (loader.hasError) {
                    loader.load();
                }
            }
        }
    }

    @Override
    public final void onStockDataUpdated(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {
        if (!PatchProxy.proxy(new Object[]{holder, stockObject}, this, changeQuickRedirect, false, "f55e68c7803d187c06413a16a54053a2", new Class[]{SFQuotesBaseViewHolder.class, SFStockObject.class}, Void.TYPE).isSupported) {
            // Skip holders that no longer have a position.
            boolean noPosition = holder != null && holder.getAdapterPosition() == -1;
            if (!noPosition) {
                // A second patch check with the base class redirect and key guards the inherited
                // dispatch as well as this override.
                if (!PatchProxy.proxy(new Object[]{holder, stockObject}, this, SFQuotesDataAdapter.changeQuickRedirect, false, "76481652d44a302ce1782769b3818618", new Class[]{SFQuotesBaseViewHolder.class, SFStockObject.class}, Void.TYPE).isSupported) {
                    ItemDelegate delegate = this.getDelegateForHolder(holder);
                    // Only delegates that are SFQuotesBaseAdapter receive the update; holders of
                    // other row types get nothing.
                    if (delegate instanceof SFQuotesBaseAdapter) {
                        ((SFQuotesBaseAdapter) delegate).onStockDataUpdated(holder, stockObject);
                    }
                }
            }
        }
    }

    @Override
    public final void onStockObjectReleased(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {
        if (!PatchProxy.proxy(new Object[]{holder, stockObject}, this, changeQuickRedirect, false, "252e12096c179c6d189fef6105e89d2e", new Class[]{SFQuotesBaseViewHolder.class, SFStockObject.class}, Void.TYPE).isSupported) {
            // Skip holders that no longer have a position.
            boolean noPosition = holder != null && holder.getAdapterPosition() == -1;
            if (!noPosition) {
                if (!PatchProxy.proxy(new Object[]{holder, stockObject}, this, SFQuotesDataAdapter.changeQuickRedirect, false, "20c87d3c4cc7802cfeaafc5d108f26f5", new Class[]{SFQuotesBaseViewHolder.class, SFStockObject.class}, Void.TYPE).isSupported) {
                    this.getDelegateForHolder(holder);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItem(int viewType, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "3013686923fe964dc6c7972a14d48383", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else {
            RecyclerView.ViewHolder viewHolder = super.onCreateItem(viewType, parent);
            // The holder is null-checked before its itemView is read, so a null result from the
            // base class reaches checkNotNull below rather than failing here.
            View itemView = viewHolder != null ? viewHolder.itemView : null;
            if (itemView != null) {
                itemView.setFocusable(true);
            }

            // checkNotNull stops a null holder from being returned to the RecyclerView.
            NullCheckKt.checkNotNull(viewHolder);
            return viewHolder;
        }
    }
}
