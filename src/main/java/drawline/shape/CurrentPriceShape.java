/*
 * Draws a current-price marker: a dashed horizontal line at the first point's y, with a rounded
 * price tag at the view's left edge. draw puts drawCurrentPriceLine in place of the base stroke
 * step, between the base fill and the point handles. createDrawData gives no action data. The
 * price text comes from the stock cache, looked up by the chart's stock type and symbol, and is
 * formatted to that stock's price scale.
 */
package drawline.shape;

import app.chartutil.UnitUtils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.drawline.DrawAction;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.StockFormatUtils;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import geom.pool.PooledPoint;
import geom.pool.PooledPointF;
import stockcache.StockObjectCache;

public final class CurrentPriceShape extends BaseShape {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * labelRect and dashEffect are created on the first draw and reused on later frames rather
     * than allocated each time.
     */
    public RectF labelRect;
    public DashPathEffect dashEffect;
    public final Paint labelPaint = new Paint();
    public String alertId;

    @Override
    public final void draw(DrawLinePaintView paintView, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{paintView, canvas}, this, changeQuickRedirect, false, "fcb6d594d0c9e7fd2a58aafd391f5ba0", new Class[]{DrawLinePaintView.class, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        drawFill(canvas);
        drawCurrentPriceLine(paintView, canvas);
        drawPoints(paintView, canvas);
    }

    @Override
    public final DrawAction createDrawData(DrawAction.ActionType actionType) {
        // Returns null instead of a DrawAction, so callers get no action data from this shape.
        return null;
    }

    private void drawCurrentPriceLine(DrawLinePaintView paintView, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{paintView, canvas}, this, changeQuickRedirect, false, "e615dad00a3022ff58ea0c1aa333faf9", new Class[]{DrawLinePaintView.class, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is drawn without a point. Only points.get(0) is used: its y places the line and
        // its weight is the price shown.
        if (points == null || points.size() <= 0)
            return;
        PooledPoint point = points.get(0);
        // The color, stroke width and dash are set on the shared paint and stay there, so the
        // drawPoints call that follows draws the handles in this color.
        paint.setColor(Color.parseColor("#ffa100"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(255);
        paint.setStrokeWidth(UnitUtils.dpToPx(1f));
        if (dashEffect == null) {
            dashEffect = new DashPathEffect(new float[]{UnitUtils.dpToPx(4), UnitUtils.dpToPx(2)}, 0);
        }
        paint.setPathEffect(dashEffect);
        if (labelRect == null) {
            labelRect = new RectF();
        }
        int labelHeight = UnitUtils.dpToPx(14);

        SFStockObject stockObject = StockObjectCache.instance.find(paintView.getStockChartView().getStockType(), paintView.getStockChartView().getSymbol());
        String valueStr = "";
        // If the stock is not in the cache, the label text stays empty and the tag is only the 6dp
        // of padding wide.
        if (stockObject != null) {
            int priceScale = StockFormatUtils.getPriceScale(stockObject);
            valueStr = StockFormatUtils.formatFixed(point.weight, priceScale);
        }

        Paint labelPaint = this.labelPaint;
        labelPaint.setColor(Color.parseColor("#ffa100"));

        labelPaint.setTextSize(UnitUtils.spToPx(10));

        PooledPointF textSize = UnitUtils.measureTextSize(labelPaint, valueStr);

        int paddingHor = UnitUtils.dpToPx(3);
        float round = UnitUtils.dpToPx(1.5f);
        // The tag is 14dp tall and centered on the point's y. Its width is the text width plus 3dp
        // on each side; at 2x density, 40px of text gives 40 + 2*6 = 52px.
        labelRect.set(paintView.getLeft(), point.pointY - labelHeight / 2f, paintView.getLeft() + textSize.pointX + paddingHor * 2, point.pointY + labelHeight / 2f);

        // The line starts at the tag's right edge so it does not run through the price text.
        canvas.drawLine(labelRect.right, point.pointY, paintView.getRight(), point.pointY, paint);

        int labelTextTextColor = Color.WHITE;
        labelPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(labelRect, round, round, labelPaint);

        // The same labelPaint first fills the tag in the line color, then switches to white for
        // the text.
        labelPaint.setColor(labelTextTextColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        // Subtracting half of top and half of bottom centers the glyphs on the point's y. With y
        // 100, top -10 and bottom 3, this gives 103.5, which the int cast truncates to 103.
        float baseY = (int) ((point.pointY) - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        // With CENTER alignment, the text x is half the tag width.
        canvas.drawText(valueStr, labelRect.width() / 2, baseY, labelPaint);
    }


}
