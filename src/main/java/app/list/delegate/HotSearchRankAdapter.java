/*
 * Builds and fills the hot-search ranking row of a quotes list. matchesItem claims items whose
 * "dataType" is "hotSearchRank", createView makes a HotSearchRankView, and bindViewHolder gives
 * each of that view's item views one entry of the item's "list" together with its rank. Every
 * method first passes its arguments to PatchProxy.proxy with the static changeQuickRedirect, and
 * when the result reports isSupported it returns that result instead of running its own body.
 * bindViewHolder runs the same check for the view and for each item view it fills.
 */
package app.list.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseAdapter;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.tv.hangqing.view.HqHotSearchItemView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

import config.AppConfig;
import lordetec.HotSearchRankView;
import app.util2.ObjectPathUtils;

public final class HotSearchRankAdapter extends SFQuotesBaseAdapter {
    /**
     * Set once in the constructor and handed to every item view's bind call.
     */
    public final LifecycleOwner lifecycleOwner;
    public static ChangeQuickRedirect changeQuickRedirect;

    public HotSearchRankAdapter(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final View createView(Context context, ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, viewGroup}, this, changeQuickRedirect, false, "728e52ea3a64da964cd1ebe18d2151e8", new Class[]{Context.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return new HotSearchRankView(context);
    }

    @Override
    public final boolean matchesItem(int position, Object obj) {
        Object[] args = {obj, new Integer(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intClass = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, "4c77b63a1c92e4ca986b35def0124563", new Class[]{Object.class, intClass}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Objects.equals turns a missing or null dataType into a plain non-match rather than an
        // error.
        return Objects.equals("hotSearchRank", ObjectPathUtils.getString(obj, "dataType"));
    }

    @Override
    public final void notifyChanged() {
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object obj, int position) {
        if (PatchProxy.proxy(new Object[]{holder, obj, new Integer(position)}, this, changeQuickRedirect, false, "6de9a637509f807d31d0249ce7f77606", new Class[]{RecyclerView.ViewHolder.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View itemView = holder.itemView;
        // Holders whose view is of another type are left untouched.
        if (!(itemView instanceof HotSearchRankView)) {
            return;
        }
        HotSearchRankView view = (HotSearchRankView) itemView;
        Object data = obj;
        Object[] args = {data, this.lifecycleOwner};
        ChangeQuickRedirect redirect = HotSearchRankView.changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        Class objectClass = Object.class;
        paramTypes[0] = objectClass;
        paramTypes[1] = LifecycleOwner.class;
        // This is the redirect check for HotSearchRankView's own binding step, which the lines
        // below carry out for that view.
        if (PatchProxy.proxy(args, view, redirect, false, "ffb018fd8a45e5db589cf9fb3657ccf6", paramTypes, Void.TYPE).isSupported) {
            return;
        }
        LifecycleOwner owner = this.lifecycleOwner;
        // May be null, in which case every item view is bound with null data but still shows its
        // rank.
        List<Object> list = ObjectPathUtils.getList(data, "list");
        int index = 0;
        // The loop walks the item views, not the list, so the number of views decides how many
        // ranks appear. With 3 list entries and 5 views, ranks 1 to 3 get entries and ranks 4 and
        // 5 get null, because getOrNull returns null past the end.
        for (Object element : view.itemViews) {
            // Ranks shown to the user start at 1.
            int rank = index + 1;
            Object itemData = null;
            // Guards against the counter wrapping negative after Integer.MAX_VALUE steps;
            // throwIndexOverflow throws, so the following throw null is never reached.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            HqHotSearchItemView hqHotSearchItemView = (HqHotSearchItemView) element;
            if (list != null) {
                itemData = kotlin.collections.CollectionsKt.getOrNull(list, index);
            }
            if (hqHotSearchItemView != null && !PatchProxy.proxy(new Object[]{new Integer(rank), itemData, owner}, hqHotSearchItemView, HqHotSearchItemView.changeQuickRedirect, false, "fea63cd1b0f8bce079b8dc21fe69ec6b", new Class[]{Integer.TYPE, objectClass, LifecycleOwner.class}, Void.TYPE).isSupported) {
                hqHotSearchItemView.bind(itemData, owner);
                TextView textView = hqHotSearchItemView.tvRankNum;
                if (textView != null) {
                    textView.setText(String.valueOf(rank));
                }
                // The quote key comes from the entry's "market" and "symbol". The stock list is
                // then cleared and refilled with just this object, so a reused view stops
                // following its previous stock.
                hqHotSearchItemView.stockObject = SFStockObject.create(ObjectPathUtils.getString(itemData, "market"), ObjectPathUtils.getString(itemData, "symbol"));
                hqHotSearchItemView.getStockObjects().clear();
                hqHotSearchItemView.getStockObjects().add(hqHotSearchItemView.stockObject);
                // Callbacks are registered here only for a view that is already attached; a
                // detached view gets none from this method.
                if (hqHotSearchItemView.isAttachedToWindow()) {
                    hqHotSearchItemView.registerStockCallbacks();
                }
            }
            index = rank;
        }
    }
}
