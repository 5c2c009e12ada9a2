/*
 * Handles the settings icon on a main-indicator row. It closes the owning dialog, opens the chart
 * settings route with the indicator's label as techType, and records the action with ChartTracker.
 */
package cn.com.galvevio.finance.stockchart.ui.component.dialog.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.chart2.IndicatorType;
import app.hq.chartstat.ChartTracker;

public final class KMainTechConfigClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final KMainTechDialogAdapter adapter;

    public final IndicatorType tech;

    public KMainTechConfigClickListener(KMainTechDialogAdapter kMainTechDialogAdapter, IndicatorType indicatorType) {
        this.adapter = kMainTechDialogAdapter;
        this.tech = indicatorType;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "5635067834540b0aa206ea166ee91cac", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike AttachTechClickListener, this dismisses the dialog before navigating and sends no
        // chartType extra.
        KMainTechDialogAdapter.getDialog(this.adapter).dismiss();
        IndicatorType indicatorType = this.tech;
        ARouter.getInstance().build("/chartsetting/config").withString("techType", indicatorType.getLabel()).navigation();
        ChartTracker.trackChartSet(indicatorType);
    }
}
