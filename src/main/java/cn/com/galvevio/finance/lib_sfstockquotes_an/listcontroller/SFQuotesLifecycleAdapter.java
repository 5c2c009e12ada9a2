package cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.i_2;
import androidx.recyclerview.widget.RecyclerView;

import adapter.PagedRecyclerAdapter;
import app.paging.BaseLoader;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import stockcache.ChartDataManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

/**
 * Paged adapter that gives each quote holder it creates its lifecycle owner and makes itself their
 * listener. Its own holder callbacks are final no-ops.
 */
public class SFQuotesLifecycleAdapter extends PagedRecyclerAdapter implements SFQuotesBaseViewHolder.QuotesViewHolderListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<i_2> lifecycleOwnerRef;

    /**
     * A context that is an i_2 becomes the owner. Any other context leaves no owner until
     * setLifecycleOwner is called.
     */
    public SFQuotesLifecycleAdapter(Context context) {
        super(context);
        holderClass = SFQuotesCommonViewHolder.class;
        if (context instanceof i_2) {
            setLifecycleOwner((i_2) context);
        }
    }

    @Override
    public final void setLoader(BaseLoader loader) {
        if (PatchProxy.proxy(new Object[]{loader}, this, changeQuickRedirect, false, "5538e692e02d1a82c970d2c4ff9f9937", new Class[]{BaseLoader.class}, Void.TYPE).isSupported) {
            return;
        }
        // The check below runs after super.setLoader, so it reads the loader field as the
        // superclass leaves it. A null or empty loader skips the chart refresh.
        super.setLoader(loader);
        if (this.loader != null && !this.loader.isEmpty()) {
            ChartDataManager.instance.refresh();
        }
    }

    public final i_2 getLifecycleOwner() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a9a0a11cf55b4c759cdda2da3c89fba5", new Class[0], i_2.class);
        // The owner is held weakly, so this returns null once the owner is collected or if it was
        // never set.
        return result.isSupported ? (i_2) result.result : lifecycleOwnerRef == null ? null : lifecycleOwnerRef.get();
    }

    /**
     * Only holders created after this call see the new owner. Holders already made keep what they
     * were given.
     */
    public final void setLifecycleOwner(i_2 lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, "e221fddf9903f66a4e55b9d2a8aea31d", new Class[]{i_2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwnerRef = new WeakReference<>(lifecycleOwner);

        } else {
            lifecycleOwnerRef = null;
        }
    }

    @Override
    public final void onDataBound(SFQuotesBaseViewHolder itemHolder, Object data) {

    }

    @Override
    public final RecyclerView.a0_2 onCreateItem(int viewType, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "a23cb2eec72adddfd23d4210e94d341f", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.a0_2.class);
        if (result.isSupported) {
            return (RecyclerView.a0_2) result.result;
        }
        final RecyclerView.a0_2 createItem = super.onCreateItem(viewType, parent);
        if (createItem instanceof SFQuotesBaseViewHolder && getLifecycleOwner() != null) {
            ((SFQuotesBaseViewHolder) createItem).setOwner(getLifecycleOwner());
            ((SFQuotesBaseViewHolder) createItem).setListener(this);
        }
        return createItem;
    }

    @Override
    public final void onStockObjectBound(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {

    }

    @Override
    public final void onStockObjectReleased(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {

    }

    @Override
    public final void onStockObjectCreated(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {

    }

    @Override
    public final void onStockDataUpdated(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {

    }


}
