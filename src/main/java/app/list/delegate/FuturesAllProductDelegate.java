/*
 * List delegate for items whose dataType is "futuresAllProduct". Each row is a StockPriceView that
 * receives the item data at bind time and a quote object whenever the list pushes a stock update;
 * notifyChanged does nothing.
 */
package app.list.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseAdapter;
import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseViewHolder;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import java.util.Objects;

import lordetec.StockPriceView;

public final class FuturesAllProductDelegate extends SFQuotesBaseAdapter {
    @Override
    public final boolean matchesItem(int viewType, Object item) {
        final String dataType = ObjectPathUtils.getString(item, "dataType");
        return "futuresAllProduct".equals(dataType);
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        // The parent is ignored; only a null context is rejected, with a NullPointerException.
        Objects.requireNonNull(context);
        return new StockPriceView(context);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        final View view = holder.itemView;
        // bindViewHolder sets the row's item data; live quotes arrive separately through
        // onStockDataUpdated.
        if (view instanceof StockPriceView) {
            ((StockPriceView) view).setData(item);
        }
    }

    @Override
    public final void notifyChanged() {
    }

    @Override
    public final void onStockDataUpdated(SFQuotesBaseViewHolder holder, SFStockObject mStockObject) {
        // A null holder, or a holder whose view is not a StockPriceView, drops the update.
        final View view = holder != null ? holder.itemView : null;
        if (view instanceof StockPriceView) {
            ((StockPriceView) view).bindStock(mStockObject);
        }
    }
}
