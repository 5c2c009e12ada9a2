/*
 * Builds a statistics panel with a close icon, change, price and period texts, and the inherited
 * RecyclerView laid out as a three-column grid with 8dp gaps, fed by the inherited adapter.
 * Inflation and skinning happen before the constructor's patch redirect check, and the view
 * lookups and grid setup come after it. The nested CloseClickListener hides an
 * IntervalStatisticsView when it is clicked.
 */
package cn.com.galvevio.finance.stockchart.ui.component.intervastatistics.panel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.stockchart.ui.component.intervastatistics.IntervalStatisticsView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skin.SkinManager;

import app.chartutil.UnitUtils;
import app.decoration.GridSpacingItemDecoration;

public final class StatisticsPanel extends IntervalStatisticsPanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CloseClickListener closeClickListener;
    public ImageView closeIcon;
    public TextView chgText;
    public TextView priceText;
    public TextView periodText;

    public StatisticsPanel(Context context) {
        super(context);
        inflate(context, R.layout.layout_interval_statistics_panel, this);
        SkinManager.skin(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dbe824fdb2e39dc3277ce7bc7226eb26", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeIcon = (ImageView) findViewById(R.id.statistic_panel_close_iv);
        chgText = (TextView) findViewById(R.id.statistic_panel_chg_tv);
        priceText = (TextView) findViewById(R.id.statistic_panel_price_tv);
        periodText = (TextView) findViewById(R.id.statistics_panel_period_tv);
        statisticsRecyclerView = (RecyclerView) findViewById(R.id.statistic_panel_rv);
        statisticsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // setHasFixedSize tells RecyclerView that adapter content changes do not change the
        // RecyclerView's own size, so it can skip remeasuring itself on item updates.
        statisticsRecyclerView.setHasFixedSize(true);
        statisticsRecyclerView.setAdapter(adapter);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration();
        // The decoration's spanCount must match the GridLayoutManager's three columns, so change
        // both together.
        decoration.spanCount = 3;
        decoration.spacing = UnitUtils.dpToPx(8.0F);
        statisticsRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Holds the statistics view it hides, which is given at construction.
     */
    public static final class CloseClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final IntervalStatisticsView view;

        public CloseClickListener(IntervalStatisticsView view) {
            this.view = view;
        }

        @Override
        public final void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "93a49d1d04c2778e0eb390210ee9ae64", new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // This calls the statistics view's own boolean setVisibility with false, not
            // View.setVisibility(int).
            this.view.setVisibility(false);
        }
    }
}
