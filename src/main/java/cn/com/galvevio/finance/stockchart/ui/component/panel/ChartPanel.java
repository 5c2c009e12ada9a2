/*
 * Clickable FrameLayout that gives callers two of its child views, found by resource id. It also
 * holds a ChartTextUpdater adapter that is refreshed whenever a different instance is set. The
 * getters search this view's hierarchy each time they are called, so they only return something
 * once that layout has been inflated into the panel.
 */
package cn.com.galvevio.finance.stockchart.ui.component.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart.text.ChartTextUpdater;

public class ChartPanel extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChartTextUpdater adapter;

    public ChartPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // A clickable view consumes touch events that reach it, so taps on empty areas of the
        // panel do not pass through to views underneath.
        setClickable(true);
    }

    public View getDrawLineFinishView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0c0c309a54f3da75e450b862e23d140d", new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // findViewById returns null when no child carries this id, so callers must handle a
        // missing view.
        return findViewById(R.id.drawline_finish_tv);
    }

    public View getStockNameView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "43fd4dc2c23226b7f7f80f0354a6d86e", new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return findViewById(R.id.tv_stock_name_layout);
    }

    public void setAdapter(ChartTextUpdater chartTextUpdater) {
        if (PatchProxy.proxy(new Object[]{chartTextUpdater}, this, changeQuickRedirect, false, "c740642933998d884c3feb211a851456", new Class[]{ChartTextUpdater.class}, Void.TYPE).isSupported) {
            return;
        }
        ChartTextUpdater chartTextUpdater2 = this.adapter;
        // The check is by reference. Setting the same instance again skips refresh(), while a new
        // instance is stored first and then refreshed once.
        if (chartTextUpdater2 != chartTextUpdater) {
            this.adapter = chartTextUpdater;
            chartTextUpdater.refresh();
        }
    }
}
