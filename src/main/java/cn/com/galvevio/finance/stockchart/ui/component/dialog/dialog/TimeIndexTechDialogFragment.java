/*
 * Bottom dialog for intraday and yearly charts, with one four-column grid of secondary indicators
 * and the panel-count selector. setupContent loads all available indicators and the currently
 * shown ones. initViews binds them to the adapter and configures the count view, then wires the
 * settings button to dismiss and route to the technical settings screen. When the count changes,
 * the shown list is re-read and the grid refreshed.
 */
package cn.com.galvevio.finance.stockchart.ui.component.dialog.dialog;

import app.chart2.IndicatorType;
import app.chartutil.UnitUtils;
import app.data.IndicatorConfig;
import app.decoration.GridSpacingItemDecoration;
import app.hq.chartstat.ChartTracker;

import skin.SkinManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.stockchart.ui.component.dialog.adapter.AttachTechDialogAdapter;
import cn.com.galvevio.finance.tv.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import stock.chart.listener.DataListener;

public final class TimeIndexTechDialogFragment extends BaseTechDialogFragment {

    public AttachTechDialogAdapter attachAdapter;
    public List<IndicatorType> attachIndicators;
    public List<IndicatorType> selectedAttachIndicators;
    public AttachTechCountView attachCountView;

    @Override
    public final void updateIndicators(List<IndicatorType> list) {
        // When set, dataCallback must be a DataListener, or the cast throws.
        if (dataCallback != null) {
            ((DataListener) dataCallback).onListChanged(list);
        }
        // Re-reads the stored intraday count, so the checked button follows the new list.
        attachCountView.bindCountSelection();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.layout_time_index_bottom_dialog, null);
        SkinManager.Holder.INSTANCE.applySkin(view);
        return view;
    }

    @Override
    public final void initViews(View view) {
        TextView timeIndexSettingTv = view.findViewById(R.id.attach_setting_tv);
        timeIndexSettingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before navigation keeps the dialog from reappearing behind the
                // settings screen; this path logs its own tracking event.
                dismiss();
                ARouter.getInstance().build("/chartsetting/tech").withSerializable("chartType", stockChartType).navigation();
                ChartTracker.trackIndSetT1();
            }
        });
        View timeIndexCloseTv = view.findViewById(R.id.iv_index_dialog_close);
        timeIndexCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration.Builder().setSpacing(UnitUtils.dpToPx(10))
                .decoration;
        RecyclerView attachRv = view.findViewById(R.id.recycler_view_secondary);
        attachRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Cells are spaced 10dp apart in a four-column grid.
        attachRv.addItemDecoration(spacingItemDecoration);
        attachAdapter = new AttachTechDialogAdapter(this);
        attachAdapter.setTechs(attachIndicators, selectedAttachIndicators);
        attachRv.setAdapter(attachAdapter);

        // Context and listener go to the count view before binding, because binding and saving
        // both depend on them.
        attachCountView = view.findViewById(R.id.attach_count_view);
        attachCountView.stockType = stockType;
        attachCountView.symbol = symbol;
        attachCountView.setStockChartType(getStockChartType());
        attachCountView.setAttachCountChangeListener(this);
        attachCountView.bindCountSelection();
    }

    @Override
    public void onAttachCountChanged() {
        // After a count change the saved panel list differs, so the selection is fetched again
        // while the available list is reused.
        selectedAttachIndicators = IndicatorConfig.getPanelIndicators(stockChartType, stockType, symbol);
        attachAdapter.setTechs(attachIndicators, selectedAttachIndicators);
    }

    @Override
    public void setupContent() {
        // Both lists depend on the chart period, market type and symbol restored in onCreate.
        attachIndicators = IndicatorConfig.getIndicatorList(getStockChartType(), stockType, symbol);
        selectedAttachIndicators = IndicatorConfig.getPanelIndicators(getStockChartType(), stockType, symbol);
    }
}
