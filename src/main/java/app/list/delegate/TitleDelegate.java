/*
 * List delegate that renders items whose dataType is "title" as a ModuleTitleView, disabling the
 * view before handing it the item; notifyChanged does nothing.
 */
package app.list.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseAdapter;

import java.util.Objects;

import lordetec.ModuleTitleView;

/**
 * 标题
 *
 */
public final class TitleDelegate extends SFQuotesBaseAdapter {
    @Override
    public final boolean matchesItem(int viewType, Object item) {
        final String dataType = ObjectPathUtils.getString(item, "dataType");
        return "title".equals(dataType);
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        Objects.requireNonNull(context);
        return new ModuleTitleView(context);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        final View view = holder.itemView;
        if (view instanceof ModuleTitleView) {
            ModuleTitleView moduleTitleView = (ModuleTitleView) view;
            // Disabled before setData, so the title is bound in the disabled state every time,
            // including on recycled views.
            moduleTitleView.setEnabled(false);
            moduleTitleView.setData(item);
        }
    }

    @Override
    public final void notifyChanged() {

    }
}
