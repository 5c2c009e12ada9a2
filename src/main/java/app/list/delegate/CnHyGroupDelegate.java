/*
 * List delegate that claims items whose dataType is "cnHyGnGroup", builds a HyGnGroupView for
 * them, and binds each item together with the lifecycle owner given at construction; notifyChanged
 * does nothing.
 */
package app.list.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseAdapter;


import java.util.Objects;

import lordetec.HyGnGroupView;

public final class CnHyGroupDelegate extends SFQuotesBaseAdapter {
    public final LifecycleOwner lifecycleOwner;

    public CnHyGroupDelegate(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final boolean matchesItem(int viewType, Object item) {
        // Calling equals on the constant makes a null dataType a non-match rather than an error.
        final String dataType = ObjectPathUtils.getString(item, "dataType");
        return "cnHyGnGroup".equals(dataType);
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        Objects.requireNonNull(context);
        return new HyGnGroupView(context);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        final View view = holder.itemView;
        // Holders whose view is of some other type are left unbound.
        if (view instanceof HyGnGroupView) {
            ((HyGnGroupView) view).bindGroup(item, lifecycleOwner);
        }
    }

    @Override
    public final void notifyChanged() {

    }
}
