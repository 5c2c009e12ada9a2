package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.lib_sfbasekit_an.SFDataBind.SFBaseViewHolder;
import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import headerfooter.HeaderFooterAdapter;

import androidx.collection.SparseArrayCompat;

import app.util2.ObjectPathUtils;

/**
 * Adapter that routes each item to a registered ItemDelegate by view type.
 */
public class MultiTypeAdapter<T> extends PagedRecyclerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ItemDelegateManager delegateManager = new ItemDelegateManager<>();

    public MultiTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Registers the delegate with the manager and then makes this adapter its host, so the
     * delegate can reach the data source when it creates views.
     */
    public final void addDelegate(SFQuotesBaseAdapter sFQuotesBaseAdapter) {
        if (!PatchProxy.proxy(new Object[]{sFQuotesBaseAdapter}, this, changeQuickRedirect, false, "1d6d0a3266eb5923cfcc079d5008a0f5", new Class[]{ItemDelegate.class}, MultiTypeAdapter.class).isSupported) {
            ItemDelegateManager manager = this.delegateManager;
            if (!PatchProxy.proxy(new Object[]{sFQuotesBaseAdapter}, manager, ItemDelegateManager.changeQuickRedirect, false, "1992685c25c55a1d73bd74f0fe6a0a6a", new Class[]{ItemDelegate.class}, Void.TYPE).isSupported) {
                manager.delegates.put(manager.delegates.size(), sFQuotesBaseAdapter);
            }
            sFQuotesBaseAdapter.setHost(this);
        }
    }

    /**
     * Resolves the delegate from the holder's position and the item currently at that position.
     */
    public final ItemDelegate getDelegateForHolder(SFBaseViewHolder sFBaseViewHolder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sFBaseViewHolder}, this, changeQuickRedirect, false, "e557867ee195f25abfe342e28bb902b1", new Class[]{SFBaseViewHolder.class}, ItemDelegate.class);
        if (result.isSupported) {
            return (ItemDelegate) result.result;
        }
        ItemDelegateManager manager = this.delegateManager;
        // Guards against the manager being absent, returning null.
        if (manager == null) {
            return null;
        }
        int position = getDataSource().getDataPosition(sFBaseViewHolder.getBindingAdapterPosition());
        return manager.getDelegate(manager.getItemViewType(position, getItem(position)));
    }

    /**
     * Returns null instead of throwing when there is no controller, the list is empty, or the
     * index is outside 0 until getDataCount().
     */
    public final T getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "9ffb550ac3fa93655550e18f4dd81de7", new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        if (this.request == null || ObjectPathUtils.isEmpty(this.request.getItems()) || i < 0 || i >= this.request.getItemCount()) {
            return null;
        }
        return (T) this.request.getItem(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(int i, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "357a1c9a1929f5da8bef121014a4820e", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // createView must run before getItems() is read, because the delegate replaces its holder
        // on every createView call.
        RecyclerView.ViewHolder holder;
        ItemDelegate delegate = this.delegateManager.getDelegate(i);
        holder = createViewHolder(delegate.createView(viewGroup.getContext(), viewGroup), i);
        boolean isBaseHolder = holder instanceof SFBaseViewHolder;
        View itemView = isBaseHolder ? ((SFBaseViewHolder) holder).rootView : null;
        setItemListeners(holder);
        if (isBaseHolder) {
            // Only SFBaseViewHolder instances get their views bound to the delegate's bindings.
            bindHolderActions((SFBaseViewHolder) holder, i, delegate.getItems());
        }
        return holder;
    }

    @Override
    public final void onBindItem(RecyclerView.ViewHolder holder, int i) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, false, "3fd7a99f3535a28c378b58eca0be3504", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The superclass binding step runs first; delegate binding follows with the item at
            // the same index.
            super.onBindItem(holder, i);
            T item = getItem(i);
            if (!PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, "11b82b69a25b7e4d8b3d74d0ec8a31e3", new Class[]{RecyclerView.ViewHolder.class, Object.class}, Void.TYPE).isSupported) {
                int position = getDataSource().getDataPosition(holder.getBindingAdapterPosition());
                ItemDelegateManager manager = this.delegateManager;
                if (!PatchProxy.proxy(new Object[]{holder, item, Integer.valueOf(position)}, manager, ItemDelegateManager.changeQuickRedirect, false, "5d2eae00e884ca5112132989ef1e1278", new Class[]{RecyclerView.ViewHolder.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    SparseArrayCompat<ItemDelegate> delegates = manager.delegates;
                    // Later delegates take precedence, so search from the end
                    for (int i2 = delegates.size() - 1; i2 >= 0; i2--) {
                        ItemDelegate itemDelegate = delegates.valueAt(i2);
                        if (itemDelegate.matchesItem(position, item)) {
                            // Only the first matching delegate binds; the search stops there.
                            itemDelegate.bindViewHolder(holder, item, position);
                            return;
                        }
                    }
                    // Binding fails loudly when no registered delegate accepts the item.
                    throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + position + " in data source");
                }
            }
        }
    }

    @Override
    public final int getItemViewType(HeaderFooterAdapter headerFooterAdapter, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{headerFooterAdapter, new Integer(i)}, this, changeQuickRedirect, false, "0e075c7b29df9c363969a98ce91adc76", new Class[]{HeaderFooterAdapter.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The delegate count check can be overridden by a patch; otherwise it reads the manager
        // directly.
        PatchProxyResult hasDelegatesResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2f3868b4f474f45f36aad9b361e8c09c", new Class[0], Boolean.TYPE);
        ItemDelegateManager manager = this.delegateManager;
        boolean hasDelegates;
        if (hasDelegatesResult.isSupported) {
            hasDelegates = (Boolean) hasDelegatesResult.result;
        } else {
            PatchProxyResult countResult = PatchProxy.proxy(new Object[0], manager, ItemDelegateManager.changeQuickRedirect, false, "5f71b537d8134a7c535a6b5a1cd0a93c", new Class[0], Integer.TYPE);
            hasDelegates = (countResult.isSupported ? ((Integer) countResult.result).intValue() : manager.delegates.size()) > 0;
        }
        // With no delegates registered, the base adapter's view type is used unchanged.
        if (!hasDelegates) {
            return super.getItemViewType(headerFooterAdapter, i);
        }
        // The view type comes from the delegate manager using the raw data item at this index.
        return manager.getItemViewType(i, this.request.getItem(i));
    }
}
