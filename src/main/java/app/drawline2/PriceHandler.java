/*
 * Places a price label with one tap. createDrawLine prepares a TextLabelDrawLine with a line paint
 * and a text paint, both copied from the view. onTouchUp snaps the tap to a chart point and
 * appends it. It reports step 1 as final and sets the label text to that point's weight, formatted
 * with the precision for the chart's stock type and symbol. Then it adds the shape to the list and
 * finishes it.
 */
package app.drawline2;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.MotionEvent;

import app.callback.ModelMarker;
import geom.pool.PooledPoint;
import app.chartutil.QuoteFormat;
import app.chartutil.UnitUtils;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import app.chart.drawline.DrawLineType;
import drawline.shape.BaseShape;
import drawline.shape.TextLabelDrawLine;
import stock.chart.listener.DrawLineDelegate;

import java.util.ArrayList;

/**
 * {@link DrawLineType#PRICE}
 */
public final class PriceHandler extends DrawLineTool {
    public PriceHandler(DrawLinePaintView drawLineView) {
        super(drawLineView);
    }

    @Override
    public final void createDrawLine() {
        TextLabelDrawLine shape = new TextLabelDrawLine();
        dataContainer.pendingLine = shape;
        // The label style is set before the shared fields.
        shape.labelStyle = 1;
        shape.shapeConfig = drawLineView.getDrawLineType();
        shape.lineStyle = drawLineView.getDrawLineWidthType();
        shape.points.clear();
        shape.paint = new Paint(drawLineView.getPaint());
        shape.textPaint = new TextPaint(drawLineView.getPaint());
        // fontSize is read from the new shape and converted from dp to pixels before it is used as
        // the text size.
        shape.textPaint.setTextSize(UnitUtils.dpToPx(shape.fontSize));
    }

    @Override
    public final void onTouchUp(MotionEvent e) {
        final DrawLinePaintView drawLineView = super.drawLineView;
        StockChartView stockChartView = drawLineView.getStockChartView();
        PooledPoint crosshairInfo = stockChartView.getCrosshairInfo(e.getX(), e.getY(), true);

        // The cast requires this class's createDrawLine to have stored a TextLabelDrawLine; any
        // other pending shape throws ClassCastException.
        TextLabelDrawLine pendingLine = (TextLabelDrawLine) dataContainer.pendingLine;

        ArrayList<BaseShape> items = dataContainer.getItems();

        final ModelMarker drawLineStepListener = drawLineView.getDrawLineStepListener();

        // There is no size check, so every call adds a point and runs all the completion steps
        // again.
        pendingLine.points.add(crosshairInfo);

        DrawLineType drawLineType = DrawLineType.PRICE;
        ((DrawLineDelegate) drawLineStepListener).delegate(drawLineType, 1, true);

        pendingLine.onlySelectedPoints = true;
        // The number of decimal digits depends on both the stock type and the symbol of the chart
        // being shown.
        int priceFormat = QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol());
        // The text comes from the point appended on this tap.
        pendingLine.text = QuoteFormat.formatWithDigits(crosshairInfo.weight, priceFormat);

        items.add(pendingLine);
        // Here finishShape runs before buildPath, the reverse of the order the other handlers in
        // this package use.
        drawLineView.finishShape(pendingLine);
        buildPath(drawLineView, pendingLine);
    }
}
