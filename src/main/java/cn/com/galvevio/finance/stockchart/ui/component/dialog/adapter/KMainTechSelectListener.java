/*
 * Handles a tap on a main-indicator row by making that indicator the only selection. The adapter's
 * selectedTechs list is cleared and refilled in place, then passed to
 * IndicatorConfig.saveMainShow. It is sent to the dialog's data callback when one is set. Finally
 * every row is redrawn and the choice is tracked.
 */
package cn.com.galvevio.finance.stockchart.ui.component.dialog.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.redirect.api.RedirectContract;
import app.chart2.IndicatorType;
import app.data.IndicatorConfig;
import stock.chart.listener.DataListener;
import app.hq.chartstat.ChartTracker;

import java.util.List;

public final class KMainTechSelectListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final KMainTechDialogAdapter adapter;

    public final IndicatorType tech;

    public KMainTechSelectListener(KMainTechDialogAdapter kMainTechDialogAdapter, IndicatorType indicatorType) {
        this.adapter = kMainTechDialogAdapter;
        this.tech = indicatorType;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "5a7fae7693a288bf6639c7c63f3b54d8", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        KMainTechDialogAdapter kMainTechDialogAdapter = this.adapter;
        List<IndicatorType> selectedTechs = kMainTechDialogAdapter.selectedTechs;
        IndicatorType indicatorType = this.tech;
        // Only one main indicator can be selected at a time
        if (!selectedTechs.contains(indicatorType)) {
            kMainTechDialogAdapter.selectedTechs.clear();
            kMainTechDialogAdapter.selectedTechs.add(indicatorType);
            IndicatorConfig.saveMainShow(kMainTechDialogAdapter.selectedTechs);
            // The callback is read from the dialog at click time and used as a DataListener. When
            // it is null, only saving, redrawing and tracking happen.
            RedirectContract dataCallback = kMainTechDialogAdapter.dialog.dataCallback;
            if (dataCallback != null) {
                List<IndicatorType> techs = kMainTechDialogAdapter.selectedTechs;
                ((DataListener) dataCallback).onListChanged(techs);
            }
            // A full redraw is needed because both the previously checked row and the newly
            // checked row change.
            kMainTechDialogAdapter.notifyDataSetChanged();
            ChartTracker.trackChartButton(indicatorType, true);
        }
    }
}
