/*
 * A FrameLayout subclass that adds no children of its own and whose getBuySellView always returns
 * null, so callers never receive a buy/sell view from it.
 */
package cn.com.galvevio.finance.stockchart.ui.component.buysell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

public class StockChartBuySellContainer extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StockChartBuySellContainer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public View getBuySellView() {
        return null;
    }
}
