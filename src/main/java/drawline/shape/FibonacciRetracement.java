/*
 * Draws a Fibonacci retracement between two price points: the base fill, a dashed or solid
 * outline, four horizontal level lines with price labels, and the point handles on top. Levels are
 * measured from the first point's weight toward the second's at 19.1%, 38.2%, 50% and 61.8%. The
 * chart view turns each level into a y position, and its label shows the price at the symbol's
 * precision. One paint serves the lines, the label backgrounds and the text, so drawLabel puts
 * back the color it changes.
 */
package drawline.shape;

import app.chartutil.QuoteFormat;
import app.chartutil.UnitUtils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import geom.pool.PooledPointF;

public final class FibonacciRetracement extends BaseShape {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void drawStroke(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "b93b678e82e6b85a63aefa0bbb7ed6d6", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (lineStyle.name().endsWith("_DASH")) {
            paint.setPathEffect(new DashPathEffect(new float[]{lineStyle.width, lineStyle.width}, 0));
        } else {
            paint.setPathEffect(null);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(255);
        canvas.drawPath(linePath, paint);
    }

    @Override
    public final void draw(DrawLinePaintView paintView, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{paintView, canvas}, this, changeQuickRedirect, false, "117b539fb8061268320dec35e0ccbb13", new Class[]{DrawLinePaintView.class, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        drawFill(canvas);
        drawStroke(canvas);

        drawIndexes(paintView, canvas);
        drawPoints(paintView, canvas);
    }

    private void drawIndexes(DrawLinePaintView paintView, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{paintView, canvas}, this, changeQuickRedirect, false, "43ff8d59487593aab0b4c4039ece8b31", new Class[]{DrawLinePaintView.class, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        StockChartView chartView = paintView.getStockChartView();
        // Number of decimal digits used to format each level's price.
        int priceIndex = QuoteFormat.getPrecision(chartView.getStockType(), chartView.getSymbol());

        paint.setStyle(Paint.Style.STROKE);
        // Level lines are always dashed, with dash and gap both equal to lineStyle.width, whether
        // or not the shape's own outline is dashed.
        paint.setPathEffect(new DashPathEffect(new float[]{lineStyle.width, lineStyle.width}, 0));


        // Needs at least two points, since get(1) is read. totalV is the signed distance from the
        // first price to the second: weights 100 and 50 give totalV 50 and levels at 90.45, 80.9,
        // 75 and 69.1. If the second price is higher, totalV is negative and the levels rise above
        // the first point.
        double totalV = points.get(0).weight - points.get(1).weight;
        double vv = points.get(0).weight;

        float p1191y = chartView.valueToY(vv - totalV * 0.191);
        // Each label is drawn before its line. drawLabel switches the paint to FILL and sets its
        // text size, and both stay in place for the rest of this pass.
        drawLabel(paintView, canvas, p1191y, "19.1%  (" + QuoteFormat.formatWithDigits(vv - totalV * 0.191, priceIndex) + ")");
        canvas.drawLine(paintView.getLeft(), p1191y, paintView.getRight(), p1191y, paint);

        double p382w = points.get(0).weight - totalV * 0.382;

        float p382y = chartView.valueToY(p382w);

        drawLabel(paintView, canvas, p382y, "38.2%  (" + QuoteFormat.formatWithDigits(p382w, priceIndex) + ")");
        canvas.drawLine(paintView.getLeft(), p382y, paintView.getRight(), p382y, paint);

        double p50w = points.get(0).weight - totalV * 0.5;
        float p50y = chartView.valueToY(p50w);

        drawLabel(paintView, canvas, p50y, "50.0%  (" + QuoteFormat.formatWithDigits(p50w, priceIndex) + ")");
        canvas.drawLine(paintView.getLeft(), p50y, paintView.getRight(), p50y, paint);

        double p61_8 = points.get(0).weight - totalV * 0.618;
        float p61_8y = chartView.valueToY(p61_8);
        drawLabel(paintView, canvas, p61_8y, "61.8%  (" + QuoteFormat.formatWithDigits(p61_8, priceIndex) + ")");
        canvas.drawLine(paintView.getLeft(), p61_8y, paintView.getRight(), p61_8y, paint);


    }

    /**
     * 绘制标签
     *
     * @param paintView cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView
     * @param canvas    android.graphics.Canvas
     * @param vY        float
     * @param label     java.lang.String
     */
    public final void drawLabel(DrawLinePaintView paintView, Canvas canvas, float vY, String label) {
        if (PatchProxy.proxy(new Object[]{paintView, canvas, new Float(vY), label}, this, changeQuickRedirect, false, "b1a818727be48c15de0a239e03a84cec", new Class[]{DrawLinePaintView.class, Canvas.class, Float.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The label box ends at vY, so it sits just above its level line at the view's left. It is
        // the text height plus 3dp tall, and the text width plus 3dp on each side wide.
        int hp = UnitUtils.dpToPx(3);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(UnitUtils.dpToPx(8));
        PooledPointF textSize = UnitUtils.measureTextSize(paint, label);
        RectF labelRect = new RectF(paintView.getLeft(), vY - textSize.pointY - hp, paintView.getLeft() + textSize.pointX + (hp * 2), vY);
        // The background is opaque only when this shape is the selected one. Otherwise alpha 0
        // hides it, and the text below shows in the line color instead of white.
        paint.setAlpha(paintView.getSelectDrawLineShapeData() == this ? 255 : 0);
        canvas.drawRect(labelRect, paint);
        paint.setAlpha(255);

        // The color is saved and put back afterwards, so the level line drawn next and any later
        // drawing keep the shape's color.
        int origColor = paint.getColor();
        paint.setColor(paintView.getSelectDrawLineShapeData() == this ? Color.WHITE : origColor);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Placing the baseline at the bottom minus the descent keeps descenders inside the box.
        canvas.drawText(label, labelRect.centerX(), labelRect.bottom - fm.bottom, paint);

        paint.setColor(origColor);

    }


}
