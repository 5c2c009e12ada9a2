/*
 * Holds one RecyclerView row and gives typed access to its child views and its data bindings.
 * getView looks an id up first in a per-holder SparseArray cache, then in the row's BindingGroup,
 * and last by findViewById on the root view, caching only results of that last step. bindData
 * hands a data object to the group returned by getBinding, which creates the group on first use,
 * while getView reads the binding field directly and so never creates one. Each method with a body
 * here first asks PatchProxy.proxy whether a redirect set on changeQuickRedirect handles the call,
 * and if so returns that result without running the body.
 */
package cn.com.galvevio.finance.lib_sfbasekit_an.SFDataBind;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;

import binding.BindingGroup;
import binding.ViewBinding;

public class SFBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Static redirect consulted by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Object tag;
    public final View rootView;
    public final Context context;
    /**
     * Id-to-view cache filled only by the findViewById fallback in getView; it lives as long as
     * the holder, so a reused row keeps its earlier lookups.
     */
    public final SparseArray<View> viewCache = new SparseArray<>();

    /**
     * Stays null until getBinding creates it over itemView; while it is null, getView skips the
     * binding lookup entirely.
     */
    public BindingGroup binding;

    public SFBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.context = itemView.getContext();
    }

    public final Context getContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f48016f379ab6fa26c50715213456213", new Class[0], Context.class);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }

        // context is taken from itemView in the constructor, so the itemView fallback only applies
        // when that value was null.
        return context == null ? itemView.getContext() : context;
    }

    public void onViewAttached() {
    }

    public void onViewDetached() {
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void bindData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "160827e436fe54f6b45973f7a373e0cd", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // getBinding creates the group if needed, so binding data here also sets the field that
        // later getView calls search.
        if (getBinding() != null)
            getBinding().bindAll(data);
    }

    /**
     * The result is cast unchecked to the caller's T, so asking for the wrong view type fails with
     * ClassCastException where the caller assigns it, not here.
     */
    public final <T extends View> T getView(@IdRes int viewId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, "44bed4078d72c5c276d9012a2ab3cad7", new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            if (binding != null) {
                // 先从绑定集合中查找已绑定的View
                PatchProxyResult bindingProxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, binding, BindingGroup.changeQuickRedirect, false, "495a227425d8dfb336d294d76441dc69", new Class[]{Integer.TYPE}, View.class);
                // A redirect may answer the group's view lookup directly; otherwise the group's
                // ViewBinding for this id is found by a second redirect or by a linear scan.
                if (bindingProxy.isSupported) {
                    view = (View) bindingProxy.result;
                } else {
                    ViewBinding viewBinding = null;
                    PatchProxyResult findProxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, binding, BindingGroup.changeQuickRedirect, false, "4b05c4b117f771d909c5e39fa653ff51", new Class[]{Integer.TYPE}, ViewBinding.class);
                    if (findProxy.isSupported) {
                        viewBinding = (ViewBinding) findProxy.result;
                    } else {
                        // First match wins: with two bindings for the same id, the earlier one in
                        // bindings is used.
                        Iterator<ViewBinding> iterator = binding.bindings.iterator();
                        while (iterator.hasNext()) {
                            ViewBinding item = iterator.next();
                            if (item.viewId == viewId) {
                                viewBinding = item;
                                break;
                            }
                        }
                    }
                    // isReady() runs only while the target is unset. A target that is not a View
                    // gives null, and the lookup falls through to findViewById.
                    if (viewBinding != null && (viewBinding.target != null || viewBinding.isReady())) {
                        Object target = viewBinding.target;
                        view = target instanceof View ? (View) target : null;
                    } else {
                        view = null;
                    }
                }
            }
        }

        // Reached on a cache miss with no usable binding target; the found view is stored in
        // viewCache so the next call for this id is answered from the cache.
        if (view == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    // 设置TextView文本
    public final void setText(@IdRes int viewId, String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId), text}, this, changeQuickRedirect, false, "321b468c95f7fa8f4c0c55190939257d", new Class[]{Integer.TYPE, CharSequence.class}, SFBaseViewHolder.class);
        if (proxy.isSupported) {
            return;
        }
        // getView casts to TextView, so an id that names a view of another type throws here.
        TextView view = getView(viewId);
        // Ids absent from the layout are ignored rather than throwing, so rows lacking this view
        // are skipped without error.
        if (view == null) return;
        view.setText(text);
    }

    public final void setTextColor(@IdRes int viewId, @ColorInt int color) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId), new Integer(color)}, this, changeQuickRedirect, false, "0abe0b6522fa6f7ed574029b9de3a910", new Class[]{Integer.TYPE, Integer.TYPE}, SFBaseViewHolder.class);
        if (proxy.isSupported) {
            return;
        }

        TextView view = getView(viewId);
        if (view == null) return;
        view.setTextColor(color);
    }


    public final BindingGroup getBinding() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4941c4867b685a9a7804a271e1b3eacf", new Class[0], BindingGroup.class);
        if (proxy.isSupported) {
            return (BindingGroup) proxy.result;
        }
        if (binding == null) {
            // Created lazily over itemView and then reused for the rest of the holder's life.
            binding = new BindingGroup(itemView);
        }
        return binding;
    }
}
