/*
 * Labels an axis by treating each axis value as an index into the MarketOverviewView's bar titles
 * and returning the first string of that entry.
 */
package lordetec;

import cn.com.galvevio.finance.tv.hangqing.view.MarketOverviewView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MarketOverviewAxisFormatter implements formatter.AxisLabelFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MarketOverviewView marketView;

    public MarketOverviewAxisFormatter(MarketOverviewView marketOverviewView) {
        this.marketView = marketOverviewView;
    }

    @Override
    public final String getFormattedValue(float f, app.chart.AxisBase axis) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(f), axis}, this, changeQuickRedirect, false, "7e3d7162a2feccee9a05483fb1f00704", new Class[]{Float.TYPE, app.chart.AxisBase.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // (int) f truncates toward zero, so 2.7 reads entry 2. An index outside the list throws
        // IndexOutOfBoundsException.
        return this.marketView.getBarTitles().get((int) f)[0];
    }
}
