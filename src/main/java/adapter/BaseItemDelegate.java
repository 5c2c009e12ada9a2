/*
 * Base for list-item delegates that inflate their own layout and keep the result for the adapter
 * that hosts them. createView inflates the layout from getLayoutId and wraps the root in a new
 * BindingGroup stored in holder. It then copies into that group the bindings the inflater
 * gathered, and wires click handlers when a host with a data source is reachable.
 * MultiTypeAdapter.addDelegate supplies the host through setHost, and it is held weakly. When a
 * PatchProxy call reports isSupported, its result replaces the local body.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import binding.BindingGroup;
import binding.DataBindingInflater;
import binding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util2.ObjectPathUtils;

public abstract class BaseItemDelegate implements ItemDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every createView call replaces this, so it only reflects the most recently created view;
     * getItems returns it, and callers read it right after createView.
     */
    public BindingGroup holder;
    /**
     * Held weakly so the delegate does not keep its adapter reachable; getHost returns null when
     * no host was set or the adapter has been collected.
     */
    public WeakReference<PagedRecyclerAdapter> host;

    public final void setHost(MultiTypeAdapter host) {
        // Both patch checks must decline before the host is stored; passing null clears the
        // reference.
        if (!PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, "19e53d864a33fb3f18cb53cac15af51b", new Class[]{MultiTypeAdapter.class}, Void.TYPE).isSupported && !PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, "295bef74d4a74ac28fd777cacc139b28", new Class[]{PagedRecyclerAdapter.class}, Void.TYPE).isSupported) {
            this.host = host != null ? new WeakReference(host) : null;
        }
    }

    @Override
    public final BindingGroup getItems() {
        return this.holder;
    }

    public final PagedRecyclerAdapter getHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ba914ebfa6387a37bd85e64dcdc7e5fd", new Class[0], PagedRecyclerAdapter.class);
        return result.isSupported ? (PagedRecyclerAdapter) result.result : this.host != null ? this.host.get() : null;
    }

    /**
     * The default -1 is not a layout resource, so createView can only inflate for subclasses that
     * return a real id.
     */
    public int getLayoutId() {
        return -1;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent}, this, changeQuickRedirect, false, "1033ae41f5cbcebce6eca6a807550779", new Class[]{Context.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The context argument is unused; the inflater is built from the parent's context instead.
        Context parentContext = parent.getContext();
        PatchProxyResult binderResult = PatchProxy.proxy(new Object[]{parentContext}, this, changeQuickRedirect, false, "20a32c97ec0caadec4c09d5dd334b210", new Class[]{Context.class}, DataBindingInflater.class);
        DataBindingInflater binder = binderResult.isSupported ? (DataBindingInflater) binderResult.result : new DataBindingInflater(parentContext);
        LayoutInflater inflater = binder.inflater;
        // attachToRoot is false because the RecyclerView attaches item views itself;
        // binder.bindings and binder.styleAttrs are read after this inflate.
        View view = inflater.inflate(getLayoutId(), parent, false);
        this.holder = new BindingGroup(view);
        if (!PatchProxy.proxy(new Object[]{this.holder, binder, view}, this, changeQuickRedirect, false, "70f60c7eb22c93ee44518cdb8edefce4", new Class[]{BindingGroup.class, DataBindingInflater.class, View.class}, Void.TYPE).isSupported) {
            ArrayList bindings = binder.bindings;
            if (bindings != null && bindings.size() > 0) {
                Iterator it = bindings.iterator();
                while (it.hasNext()) {
                    this.holder.addBinding((ViewBinding) it.next());
                }
            }
            List<DataBindingInflater.AttrSpec> adapterClickListeners = binder.styleAttrs;
            // Click handlers are attached only when attributes exist and the weakly held host is
            // still alive and has a data source; otherwise the view is returned without them.
            if (!(ObjectPathUtils.isEmpty(adapterClickListeners) || view == null || getHost() == null || getHost().getDataSource() == null)) {
                for (DataBindingInflater.AttrSpec attr : adapterClickListeners) {
                    // Each attribute's resId is looked up inside this item view, and the
                    // ClickHandler is given this delegate, the view and the attribute.
                    view.findViewById(attr.resId).setOnClickListener(new ClickHandler(this, view, attr, 1));
                }
            }
        }
        return view;
    }
}
