/*
 * Loader listener that invalidates the gear view when a load finishes so it redraws; IO errors are
 * only printed, and start and loaded events do nothing.
 */
package app.chart.marker;

import app.paging.BaseLoader;
import app.paging.NetworkLoader;

import cn.com.galvevio.finance.stockchart.ui.component.gd.ThousandGearView;

import java.io.IOException;

public final class GearViewCallback implements BaseLoader.LoaderListener {

    public final ThousandGearView gearView;

    public GearViewCallback(ThousandGearView gearView) {
        this.gearView = gearView;
    }

    @Override
    public final void onStart(BaseLoader loader) {
    }

    @Override
    public final void onError(NetworkLoader loader, IOException t) {
        t.printStackTrace();
    }

    @Override
    public final void onLoaded(NetworkLoader loader, long cost) {
    }

    @Override
    public final void onFinish(BaseLoader loader) {
        gearView.invalidate();
    }
}
