/*
 * Abstract ConstraintLayout base for stock chart views: subclasses supply the StockChartLayout,
 * the uid and simulated-trade account setters do nothing here, and getActivity returns the hosting
 * Activity.
 */
package app.stock.chart;

import android.app.Activity;
import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BaseStockChartView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes a null AttributeSet, so this base supports construction from code only.
     */
    protected BaseStockChartView(Context context) {
        super(context, null);
    }
    public void setUid(String uid) {
    }

    abstract public StockChartLayout getStockChartLayout();

    public void setSimulateTradeAccountId(String accountId) {
    }

    /**
     * Unless a Robust patch supplies the result, this casts getContext(), so the view must be
     * built with an Activity context or the cast throws.
     */
    public Activity getActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "3320c21a0e912a1e6c08ebd6cfb98f06", new Class[0], Activity.class);
        return (Activity) (result.isSupported ? result.result : getContext());
    }
}
