/*
 * Supplies the market overview row of a quotes list. matchesItem claims items whose "dataType" is
 * "marketOverView", and createView makes a MarketOverviewView. bindViewHolder gives that view the
 * adapter's fragment and lifecycle owner, then its "data" sub-object. Each method first passes its
 * arguments to PatchProxy.proxy with the static changeQuickRedirect, and when the result reports
 * isSupported it returns that result in place of its own body.
 */
package app.list.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseAdapter;
import cn.com.galvevio.finance.tv.hangqing.view.MarketOverviewView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

import app.main.fragment.BaseFragment;
import app.util2.ObjectPathUtils;

public final class MarketOverviewAdapter extends SFQuotesBaseAdapter {
    /**
     * Both fields are set once in the constructor and copied onto every view this adapter binds.
     */
    public final BaseFragment fragment;
    public final LifecycleOwner lifecycleOwner;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MarketOverviewAdapter(BaseFragment fragment, LifecycleOwner lifecycleOwner) {
        super();
        this.fragment = fragment;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final View createView(Context context, ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, viewGroup}, this, changeQuickRedirect, false, "73e616ccdac834ba2c7d7bfd83703dc6", new Class[]{Context.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return new MarketOverviewView(context);
    }

    @Override
    public final boolean matchesItem(int position, Object obj) {
        Object[] args = {obj, new Integer(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intClass = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, "e9087f2bd774d7f9c5a08132cb05a99b", new Class[]{Object.class, intClass}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The match is exact and case-sensitive, so "marketOverview" would not be claimed; a null
        // or missing dataType gives false.
        return Objects.equals("marketOverView", ObjectPathUtils.getString(obj, "dataType"));
    }

    @Override
    public final void notifyChanged() {
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object obj, int position) {
        if (PatchProxy.proxy(new Object[]{holder, obj, new Integer(position)}, this, changeQuickRedirect, false, "4c0a4ed603d7b882ffd061b74f3cc259", new Class[]{RecyclerView.ViewHolder.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = holder.itemView;
        // Holders that hold another view type are skipped without change.
        if (view instanceof MarketOverviewView) {
            MarketOverviewView overviewView = (MarketOverviewView) view;
            // Only the "data" sub-object is passed on. The view's updateData and any redirect both
            // receive it.
            Object data = ObjectPathUtils.resolve(obj, "data");
            Object[] args = {data, this.fragment, this.lifecycleOwner};
            ChangeQuickRedirect redirect = MarketOverviewView.changeQuickRedirect;
            Class[] paramTypes = new Class[3];
            Class objectClass = Object.class;
            paramTypes[0] = objectClass;
            paramTypes[1] = BaseFragment.class;
            paramTypes[2] = LifecycleOwner.class;
            // This is the redirect check for the view's own binding step, which the following
            // lines perform inline.
            if (PatchProxy.proxy(args, overviewView, redirect, false, "1af979e60e7a17839abe4da4eeff541e", paramTypes, Void.TYPE).isSupported) {
                return;
            }
            BaseFragment fragment = this.fragment;
            LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            overviewView.fragment = fragment;
            // Move the view's lifecycle observation over to the new owner.
            if (!Objects.equals(overviewView.lifecycleOwner, lifecycleOwner)) {
                LifecycleOwner previousOwner = overviewView.lifecycleOwner;
                if (previousOwner != null) {
                    Lifecycle lifecycle = previousOwner.getLifecycle();
                    if (lifecycle != null) {
                        lifecycle.removeObserver(overviewView);
                    }
                }
            }
            // Runs on every bind, even when the owner is unchanged. lifecycleOwner must be
            // non-null here, or getLifecycle throws a NullPointerException.
            lifecycleOwner.getLifecycle().addObserver(overviewView);
            overviewView.lifecycleOwner = lifecycleOwner;
            // The refresh timer is started only for a view already in a window; a detached view is
            // just given its data.
            if (overviewView.isAttachedToWindow()) {
                overviewView.startRefreshTimer();
            }
            // Data is handed over last, after the fragment, the owner and the timer have been set
            // up.
            overviewView.updateData(data);
        }
    }
}
