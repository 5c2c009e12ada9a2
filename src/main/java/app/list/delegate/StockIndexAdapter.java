/*
 * Supplies the stock index card rows of a quotes list and keeps their quotes current. matchesItem
 * claims items whose "dataType" is "index", and createView makes a StockIndexView. bindViewHolder
 * ties that view to the adapter's lifecycle owner, its stock, its id and its up-focus target, and
 * onStockDataUpdated writes name, price and change into a holder when a quote arrives. Every
 * method first passes its arguments to PatchProxy.proxy with the static changeQuickRedirect, and
 * when the result reports isSupported it returns that result instead of its own body.
 */
package app.list.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseAdapter;
import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseViewHolder;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.hangqing.view.StockIndexView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

import market.hq.HQCnFragmentVariant1;
import market.hq.HQCnFragmentVariant2;
import market.hq.HQCnFragmentVariant3;
import market.hq.HQCnFragmentVariant4;
import app.main.fragment.BaseFragment;
import app.util2.ObjectPathUtils;

public final class StockIndexAdapter extends SFQuotesBaseAdapter {
    /**
     * Its runtime class is checked on every bind to choose which tab button receives up focus.
     */
    public final BaseFragment fragment;
    public final LifecycleOwner lifecycleOwner;
    public static ChangeQuickRedirect changeQuickRedirect;

    public StockIndexAdapter(BaseFragment fragment, LifecycleOwner lifecycleOwner) {
        super();
        this.fragment = fragment;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final View createView(Context context, ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, viewGroup}, this, changeQuickRedirect, false, "9f46fb41a8bc9783c22c4e036d567629", new Class[]{Context.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return new StockIndexView(context);
    }

    @Override
    public final boolean matchesItem(int position, Object obj) {
        Object[] args = {obj, new Integer(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intClass = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, "d93379c59a9a707f2bf1ec700bcef0cc", new Class[]{Object.class, intClass}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return Objects.equals("index", ObjectPathUtils.getString(obj, "dataType"));
    }

    @Override
    public final void notifyChanged() {
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object obj, int position) {
        if (PatchProxy.proxy(new Object[]{holder, obj, new Integer(position)}, this, changeQuickRedirect, false, "e5e412186aba84ca9f0b9c3a6923a21e", new Class[]{RecyclerView.ViewHolder.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = holder.itemView;
        if (view instanceof StockIndexView) {
            StockIndexView indexView = (StockIndexView) view;
            // The whole item is used as the data; "market", "symbol" and "position" are read
            // straight from it.
            Object data = obj;
            Object[] args = {data, this.fragment, this.lifecycleOwner};
            ChangeQuickRedirect redirect = StockIndexView.changeQuickRedirect;
            Class[] paramTypes = new Class[3];
            Class objectClass = Object.class;
            paramTypes[0] = objectClass;
            paramTypes[1] = BaseFragment.class;
            paramTypes[2] = LifecycleOwner.class;
            // This is the redirect check for the view's own binding step, which the lines below
            // perform inline.
            if (PatchProxy.proxy(args, indexView, redirect, false, "d012383ab14ec3fdc51e7c27f2e7c3f3", paramTypes, Void.TYPE).isSupported) {
                return;
            }
            BaseFragment fragment = this.fragment;
            LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            // Move the view's lifecycle observation over to the new owner.
            if (!Objects.equals(indexView.lifecycleOwner, lifecycleOwner)) {
                LifecycleOwner previousOwner = indexView.lifecycleOwner;
                if (previousOwner != null) {
                    Lifecycle lifecycle = previousOwner.getLifecycle();
                    if (lifecycle != null) {
                        lifecycle.removeObserver(indexView);
                    }
                }
            }
            // Called on every bind; lifecycleOwner must be non-null here, or getLifecycle throws.
            lifecycleOwner.getLifecycle().addObserver(indexView);
            indexView.lifecycleOwner = lifecycleOwner;
            // The quoted stock is keyed by the item's "market" and "symbol" strings.
            indexView.stockObject = SFStockObject.create(ObjectPathUtils.getString(data, "market"), ObjectPathUtils.getString(data, "symbol"));
            // Only an item whose "position" is the string "1" gets this fixed id; any other item
            // leaves whatever id the view already had.
            if (Objects.equals("1", ObjectPathUtils.getString(data, "position"))) {
                indexView.setId(R.id.id_stockIndexView1);
            }
            // Focus moves up to the tab button of the market this page belongs to.
            int focusUpId;
            // The first matching fragment class wins, so the order of these checks decides the
            // target if a fragment matches more than one.
            if (fragment instanceof HQCnFragmentVariant1) {
                focusUpId = R.id.btHQCN;
            } else if (fragment instanceof HQCnFragmentVariant2) {
                focusUpId = R.id.btnHQFT;
            } else if (fragment instanceof HQCnFragmentVariant4) {
                focusUpId = R.id.btnHQUS;
            } else if (fragment instanceof HQCnFragmentVariant3) {
                focusUpId = R.id.btnHQHK;
            } else {
                // Any other fragment leaves the view's next-focus-up setting as it was.
                return;
            }
            indexView.setNextFocusUpId(focusUpId);
        }
    }

    @Override
    public final void onStockDataUpdated(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {
        // A null stock or a null holder ends the update with nothing written.
        if (PatchProxy.proxy(new Object[]{holder, stockObject}, this, changeQuickRedirect, false, "c49b085b9de2f5ce5bbcdb596d929c39", new Class[]{SFQuotesBaseViewHolder.class, SFStockObject.class}, Void.TYPE).isSupported || stockObject == null || holder == null) {
            return;
        }
        holder.setText(R.id.tvStockName, stockObject.title());
        holder.setText(R.id.tvPrice, stockObject.fmtPrice());
        // Diff and percentage share one text view, joined by two spaces; for example "+1.20" and
        // "+0.50%" become "+1.20  +0.50%".
        holder.setText(R.id.tvDiffChg, stockObject.fmtDiff() + "  " + stockObject.fmtChg());
        // The single color from fmtDiffTextColor is applied to both price and change, so the two
        // always show the same color.
        int fmtDiffTextColor = stockObject.fmtDiffTextColor();
        holder.setTextColor(R.id.tvPrice, fmtDiffTextColor);
        holder.setTextColor(R.id.tvDiffChg, fmtDiffTextColor);
    }
}
