/*
 * Handles a tap on the settings icon of one row in the attached-indicator dialog. It opens the
 * chart settings route for that row's indicator through ARouter, records the action with
 * ChartTracker, and then closes the dialog that owns the adapter.
 */
package cn.com.galvevio.finance.stockchart.ui.component.dialog.adapter;

import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.chart2.IndicatorType;
import app.chartutil.KLineTypeChecks;
import app.hq.chartstat.ChartTracker;

public final class AttachTechClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final AttachTechDialogAdapter adapter;

    public final IndicatorType tech;

    public AttachTechClickListener(AttachTechDialogAdapter attachTechDialogAdapter, IndicatorType indicatorType) {
        this.adapter = attachTechDialogAdapter;
        this.tech = indicatorType;
    }

    @Override
    public final void onClick(View view) {
        // When Robust's PatchProxy reports the call as supported, a redirected implementation has
        // already handled it and this body is skipped.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "43d466a62899d1c7f9a3de7310d02b76", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AttachTechDialogAdapter attachTechDialogAdapter = this.adapter;
        // Non-K-line charts open the settings page in realtime mode
        String chartType = !KLineTypeChecks.isKLineType(AttachTechDialogAdapter.getDialog(attachTechDialogAdapter).getStockChartType()) ? "Realtime" : null;
        Postcard postcard = ARouter.getInstance().build("/chartsetting/config").withString("chartType", chartType);
        IndicatorType indicatorType = this.tech;
        postcard.withString("techType", indicatorType.getLabel()).navigation();
        ChartTracker.trackChartSet(indicatorType);
        // The dialog is dismissed only after its chart type has been read and navigation has
        // started.
        AttachTechDialogAdapter.getDialog(attachTechDialogAdapter).dismiss();
    }
}
