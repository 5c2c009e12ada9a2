/*
 * Adapts a paged list the same way the quotes data adapter does: holders are wired to a weakly
 * held lifecycle owner and to this adapter as listener, and chart data reloads when a loader
 * leaves a non-empty request. Unlike that adapter, its holder event methods are final and empty,
 * so the events it receives go nowhere and subclasses cannot change that.
 */
package cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import adapter.PagedRecyclerAdapter;
import app.paging.BaseLoader;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import stockcache.ChartDataManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class SFQuotesLifecycleAdapter extends PagedRecyclerAdapter implements SFQuotesBaseViewHolder.QuotesViewHolderListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when no owner was set or after setLifecycleOwner(null); the owner itself is held
     * weakly.
     */
    public WeakReference<LifecycleOwner> lifecycleOwnerRef;

    /**
     * A context that is an LifecycleOwner becomes the owner. Any other context leaves no owner until
     * setLifecycleOwner is called.
     */
    public SFQuotesLifecycleAdapter(Context context) {
        super(context);
        // Holder class for created items, fixed at construction.
        holderClass = SFQuotesCommonViewHolder.class;
        if (context instanceof LifecycleOwner) {
            setLifecycleOwner((LifecycleOwner) context);
        }
    }

    @Override
    public final void setLoader(BaseLoader loader) {
        // Skips the body when a Robust patch handles this call.
        if (PatchProxy.proxy(new Object[]{loader}, this, changeQuickRedirect, false, "5538e692e02d1a82c970d2c4ff9f9937", new Class[]{BaseLoader.class}, Void.TYPE).isSupported) {
            return;
        }
        // The check below runs after super.setLoader, so it reads the request field as the
        // superclass leaves it. A null or empty loader skips the chart refresh.
        super.setLoader(loader);
        if (this.request != null && !this.request.isEmpty()) {
            ChartDataManager.instance.reloadData();
        }
    }

    public final LifecycleOwner getLifecycleOwner() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a9a0a11cf55b4c759cdda2da3c89fba5", new Class[0], LifecycleOwner.class);
        // Null if the reference was cleared or its owner collected.
        return result.isSupported ? (LifecycleOwner) result.result : lifecycleOwnerRef == null ? null : lifecycleOwnerRef.get();
    }

    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, "e221fddf9903f66a4e55b9d2a8aea31d", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the data adapter, null clears the reference instead of wrapping null;
        // getLifecycleOwner returns null either way.
        if (lifecycleOwner != null) {
            lifecycleOwnerRef = new WeakReference<>(lifecycleOwner);

        } else {
            lifecycleOwnerRef = null;
        }
    }

    /**
     * Final and empty, so subclasses get no data-bound hook here.
     */
    @Override
    public final void onDataBound(SFQuotesBaseViewHolder itemHolder, Object data) {

    }

    @Override
    public final RecyclerView.ViewHolder onCreateItem(int viewType, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "a23cb2eec72adddfd23d4210e94d341f", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        final RecyclerView.ViewHolder createItem = super.onCreateItem(viewType, parent);
        // A holder created while no owner is set gets neither owner nor listener here.
        if (createItem instanceof SFQuotesBaseViewHolder && getLifecycleOwner() != null) {
            ((SFQuotesBaseViewHolder) createItem).setOwner(getLifecycleOwner());
            ((SFQuotesBaseViewHolder) createItem).setListener(this);
        }
        return createItem;
    }

    /**
     * Final no-op like the other holder events below, so stock object binding has no effect
     * through this adapter.
     */
    @Override
    public final void onStockObjectBound(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {

    }

    @Override
    public final void onStockObjectReleased(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {

    }

    @Override
    public final void onStockObjectCreated(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {

    }

    /**
     * Even data updates stop here; this adapter does not forward to item delegates.
     */
    @Override
    public final void onStockDataUpdated(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {

    }


}
