/*
 * Builds a landscape statistics panel: it inflates its layout into the inherited FrameLayout,
 * applies the skin, binds the diff and average-price item views, and sets up the inherited
 * RecyclerView as a four-column grid fed by the inherited adapter.
 */
package cn.com.galvevio.finance.stockchart.ui.component.intervastatistics.panel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skin.SkinManager;

import app.chartutil.UnitUtils;
import app.decoration.GridSpacingItemDecoration;

public final class LandStatisticsPanel extends IntervalStatisticsPanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View diffItem;
    public View avgPriceItem;

    public LandStatisticsPanel(Context context) {
        super(context);
        inflate(context, R.layout.layout_interval_statistics_land_panel, this);
        SkinManager.skin(this);
        // Inflation and skinning run before the redirect check, so they still happen when a
        // redirect takes over the rest of the constructor.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c7cc7be03d5aa5153ead3d8275626172", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView chgText = findViewById(R.id.statistic_panel_chg_tv);
        diffItem = findViewById(R.id.panel_diff_item);
        avgPriceItem = findViewById(R.id.panel_avg_price_item);

        statisticsRecyclerView = findViewById(R.id.statistic_panel_rv);
        statisticsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        statisticsRecyclerView.setAdapter(adapter);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration();
        // The decoration's spanCount must match the GridLayoutManager's four columns, so change
        // both together.
        decoration.spanCount = 4;
        decoration.spacing = UnitUtils.dpToPx(8.0F);
        statisticsRecyclerView.addItemDecoration(decoration);
    }
}
