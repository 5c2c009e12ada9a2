/*
 * Builds one anti-aliased gray fill paint per instance, in an instance initializer that runs on
 * construction; its stroke width comes from the chart line width in StockChartConfig.
 */
package app.stockchart;

import android.graphics.Color;
import android.graphics.Paint;

import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;

public final class ChartPaints {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Paint fillPaint;
    public int index;
    // 画笔
    {
        // Anti-aliasing is turned on through the constructor flag, not by a later setter call.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        fillPaint.setColor(Color.parseColor("#7A7A7A"));
        fillPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        fillPaint.setStyle(Paint.Style.FILL);

        final Paint whiteFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whiteFillPaint.setColor(Color.WHITE);
        whiteFillPaint.setTextAlign(Paint.Align.CENTER);
        whiteFillPaint.setTextSize(StockChartConfig.AXIS_LABEL_SIZE);
        final Paint blackFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackFillPaint.setColor(Color.BLACK);
        blackFillPaint.setStyle(Paint.Style.FILL);
    }

    public ChartPaints() {
    }
}
