/*
 * List delegate for "hkUsPlate" rows that fills a HkUsPlateItemView from item fields, choosing the
 * field set by the owning fragment's type. One variant shows a Hong Kong plate with its own
 * symbol; the other shows a US category with its lead stock. After the texts are set, the view's
 * stock list is reset to the single chosen stock, and quote callbacks are registered at once when
 * the view is already attached.
 */
package app.list.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseAdapter;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.StockFormatUtils;
import cn.com.galvevio.finance.tv.hangqing.view.HkUsPlateItemView;

import app.main.fragment.BaseFragment;

import java.util.Objects;

import market.hq.HQCnFragmentVariant3;
import market.hq.HQCnFragmentVariant4;

public final class HkUsPlateDelegate extends SFQuotesBaseAdapter {
    public final BaseFragment fragment;

    public final LifecycleOwner lifecycleOwner;

    public HkUsPlateDelegate(BaseFragment fragment, LifecycleOwner lifecycleOwner) {
        super();
        this.fragment = fragment;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final boolean matchesItem(int viewType, Object item) {
        final String dataType = ObjectPathUtils.getString(item, "dataType");
        return "hkUsPlate".equals(dataType);
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        Objects.requireNonNull(context);
        return new HkUsPlateItemView(context);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        final View view = holder.itemView;
        if (view instanceof HkUsPlateItemView) {
            HkUsPlateItemView plateView = (HkUsPlateItemView) view;
            // The view's own bind receives null rather than the item, so every displayed field is
            // copied from the item below by hand.
            plateView.bind(null, lifecycleOwner);
            plateView.fragment = fragment;
            if (fragment instanceof HQCnFragmentVariant3) {
                // The Hong Kong stock comes from the plate's own symbol and is set before the
                // texts; its change uses change_avg_price with 3 as the formatter's second
                // argument.
                plateView.stockObject = SFStockObject.create("hk", ObjectPathUtils.getString(item, "symbol"));
                TextView titleView = plateView.tvPlateName;
                if (titleView != null) {
                    titleView.setText(ObjectPathUtils.getString(item, "name"));
                }
                double changeAvgPrice = ObjectPathUtils.getDoubleOrDefault(item, "change_avg_price", 0.0);
                TextView changeView = plateView.tvPlateChg;
                if (changeView != null) {
                    changeView.setText(StockFormatUtils.formatChange(changeAvgPrice, 3, true, true));
                }
                TextView leadStockView = plateView.tvStockName;
                if (leadStockView != null) {
                    leadStockView.setText(ObjectPathUtils.getString(item, "symbol_name"));
                }
            } else if (fragment instanceof HQCnFragmentVariant4) {
                TextView titleView = plateView.tvPlateName;
                if (titleView != null) {
                    titleView.setText(ObjectPathUtils.getString(item, "category_cn"));
                }
                double percent = ObjectPathUtils.getDoubleOrDefault(item, "percent", 0.0);
                TextView changeView = plateView.tvPlateChg;
                if (changeView != null) {
                    // Here the percent field is formatted with 2 instead of 3, and the stock
                    // object is the US lead stock, set after the texts.
                    changeView.setText(StockFormatUtils.formatChange(percent, 2, true, true));
                }
                TextView leadStockView = plateView.tvStockName;
                if (leadStockView != null) {
                    leadStockView.setText(ObjectPathUtils.getString(item, "lead_cname"));
                }
                plateView.stockObject = SFStockObject.create("us", ObjectPathUtils.getString(item, "leadShares"));
            }
            // For any other fragment type the texts and stockObject are left as the recycled view
            // last held them, and that stockObject is what gets re-registered.
            plateView.getStockObjects().clear();
            plateView.getStockObjects().add(plateView.stockObject);
            // A detached view is only given its stock list here; registration is skipped.
            if (plateView.isAttachedToWindow()) {
                plateView.registerStockCallbacks();
            }
        }
    }

    @Override
    public final void notifyChanged() {
    }
}
