package cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemDelegate;
import adapter.MultiTypeAdapter;
import app.paging.BaseLoader;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import stockcache.ChartDataManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

/**
 * Multi-type adapter that gives quote holders its lifecycle owner. It routes their callbacks to
 * the row's delegate when that delegate is an SFQuotesBaseAdapter.
 */
public class SFQuotesDataAdapter extends MultiTypeAdapter implements SFQuotesBaseViewHolder.QuotesViewHolderListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<LifecycleOwner> lifecycleOwnerRef;

    public SFQuotesDataAdapter(Context context) {
        super(context);
        holderClass = SFQuotesCommonViewHolder.class;
        // Only a context that is an LifecycleOwner becomes the owner.
        if (context instanceof LifecycleOwner) {
            setLifecycleOwner((LifecycleOwner) context);
        }
    }

    @Override
    public final void setLoader(BaseLoader loader) {
        // When a Robust patch reports isSupported, the patch has run in place of this method and
        // the body is skipped. The same guard opens every method here.
        if (PatchProxy.proxy(new Object[]{loader}, this, changeQuickRedirect, false, "5823da4e29157d9ad1dd1224903054f8", new Class[]{BaseLoader.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLoader(loader);
        // A null or empty loader skips the chart refresh.
        if (this.request != null && !this.request.isEmpty()) {
            ChartDataManager.instance.reloadData();
        }
    }

    public final LifecycleOwner getLifecycleOwner() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "268d6130d2698beb470039095fc2c409", new Class[0], LifecycleOwner.class);
        // The reference is weak, so the adapter does not keep the owner alive.
        return result.isSupported ? (LifecycleOwner) result.result : lifecycleOwnerRef == null ? null : lifecycleOwnerRef.get();
    }

    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, "6346248d3b70d0ad72fa28b5136bad57", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null owner is still wrapped. get() then returns null, so getLifecycleOwner reports no
        // owner.
        lifecycleOwnerRef = new WeakReference<>(lifecycleOwner);
    }

    @Override
    public final void onDataBound(SFQuotesBaseViewHolder itemHolder, Object data) {
        if (PatchProxy.proxy(new Object[]{itemHolder, data}, this, changeQuickRedirect, false, "829649fb35a63c36e1c533e567d2c2fd", new Class[]{SFQuotesBaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates of any other type get no callback.
        ItemDelegate itemDelegate = this.getDelegateForHolder(itemHolder);
        if (itemDelegate instanceof SFQuotesBaseAdapter) {
            ((SFQuotesBaseAdapter) itemDelegate).onDataBound(itemHolder, data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(int viewType, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "99392581eb03bd77a2ecb9c133e6917f", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        final RecyclerView.ViewHolder createItem = super.onCreateItem(viewType, parent);
        // Holders created while no owner is available get neither owner nor listener, so none of
        // their callbacks reach this adapter.
        if (createItem instanceof SFQuotesBaseViewHolder && getLifecycleOwner() != null) {
            ((SFQuotesBaseViewHolder) createItem).setOwner(getLifecycleOwner());
            ((SFQuotesBaseViewHolder) createItem).setListener(this);
        }
        return createItem;
    }

    @Override
    public final void onStockObjectBound(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {
        if (PatchProxy.proxy(new Object[]{holder, stockObject}, this, changeQuickRedirect, false, "a93b0814fc0a0a3c36408a2db9a39c36", new Class[]{SFQuotesBaseViewHolder.class, SFStockObject.class}, Void.TYPE).isSupported) {
            return;
        }
        ItemDelegate itemDelegate = this.getDelegateForHolder(holder);
        if (itemDelegate instanceof SFQuotesBaseAdapter) {
            ((SFQuotesBaseAdapter) itemDelegate).onStockObjectBound(holder, stockObject);
        }
    }

    @Override
    public final void onStockObjectCreated(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {
        if (PatchProxy.proxy(new Object[]{holder, stockObject}, this, changeQuickRedirect, false, "69679fa02dd2227c861488eb25625dcf", new Class[]{SFQuotesBaseViewHolder.class, SFStockObject.class}, Void.TYPE).isSupported) {
            return;
        }
        ItemDelegate itemDelegate = this.getDelegateForHolder(holder);
        if (itemDelegate instanceof SFQuotesBaseAdapter) {
            ((SFQuotesBaseAdapter) itemDelegate).onStockObjectCreated(holder, stockObject);
        }
    }

    @Override
    public final void onStockObjectReleased(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {
        ItemDelegate itemDelegate = this.getDelegateForHolder(holder);
        if (itemDelegate instanceof SFQuotesBaseAdapter) {
            ((SFQuotesBaseAdapter) itemDelegate).onStockObjectReleased(holder, stockObject);
        }
    }

    @Override
    public final void onStockDataUpdated(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {
        ItemDelegate itemDelegate = this.getDelegateForHolder(holder);
        if (itemDelegate instanceof SFQuotesBaseAdapter) {
            ((SFQuotesBaseAdapter) itemDelegate).onStockDataUpdated(holder, stockObject);
        }
    }

}
