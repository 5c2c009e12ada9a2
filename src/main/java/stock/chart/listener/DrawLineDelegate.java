/*
 * Forwards each step of a line-drawing action to the DrawLineView held as owner, passing the line
 * type, step and completion flag unchanged.
 */
package stock.chart.listener;

import cn.com.galvevio.finance.stockchart.ui.component.callauction.CallAuctionChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLineView;

import app.chart.drawline.DrawLineType;
import app.chart.drawline.OnDrawLineListener;
import app.callback.ModelMarker;

public final class DrawLineDelegate implements CallAuctionChartLayout.CallAuctionCallback, OnDrawLineListener, ModelMarker {
    public final int kind;
    /**
     * Must be a DrawLineView when delegate runs, or the cast throws ClassCastException; kind is
     * stored but not read by delegate.
     */
    public final Object owner;

    public DrawLineDelegate(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void delegate(DrawLineType drawLineType, int step, boolean done) {
        ((DrawLineView)this.owner).onDrawLineStep(drawLineType, step, done);
    }
}
