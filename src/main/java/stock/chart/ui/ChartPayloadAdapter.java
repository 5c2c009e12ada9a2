/*
 * RecyclerView adapter that adds stock charts on partial binds. A bind whose payload is
 * "stopScroll", "dataControllerDidLoaded" or "onResume" attaches a SimpleStockChartView to an
 * empty container in a MultiChartViewHolder. It then feeds the chart the holder's stock and
 * lifecycle owner. Every other bind falls through to the full two-argument bind.
 */
package stock.chart.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.selfstock.ui.MultiChartViewHolder;
import cn.com.galvevio.finance.tv.selfstock.view.SimpleStockChartView;

import headerfooter.HeaderFooterAdapter;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class ChartPayloadAdapter extends HeaderFooterAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        // Only the first payload counts; an empty payload list yields null and takes the full-bind
        // branch.
        Object payload = CollectionsKt.getOrNull(payloads, 0);
        if (Objects.equals(payload, "stopScroll") || Objects.equals(payload, "dataControllerDidLoaded")
                || Objects.equals(payload, "onResume")) {
            if (holder instanceof MultiChartViewHolder) {
                MultiChartViewHolder chartHolder = (MultiChartViewHolder) holder;
                ViewGroup container = (FrameLayout) chartHolder.getView(R.id.stockChartViewContainer);
                // 图表视图尚未添加时才创建
                if (container.getChildCount() == 0) {
                    System.currentTimeMillis();
                    Context context = chartHolder.getContext();
                    SimpleStockChartView chartView = new SimpleStockChartView(context, null, 6);
                    System.currentTimeMillis();
                    chartView.setId(R.id.stockChartView);
                    // The -1 by -1 layout params are MATCH_PARENT, so the chart fills its
                    // container.
                    container.addView(chartView, new FrameLayout.LayoutParams(-1, -1));
                    SFStockObject stockObject = chartHolder.stockObject;
                    LifecycleOwner owner = chartHolder.getOwner();
                    chartView.setData(stockObject, owner);
                }
            }
        } else {
            // Payloads other than the three signals, including none at all, get the full bind
            // instead of a partial update.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
