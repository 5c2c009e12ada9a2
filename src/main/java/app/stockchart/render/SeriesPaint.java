/*
 * Pairs a reusable Path with an anti-aliased stroke Paint at the configured chart line width. One
 * line series can then be built point by point and drawn in a single call.
 */
package app.stockchart.render;

import android.graphics.Paint;
import android.graphics.Path;

import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;

final public class SeriesPaint {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Paint paint;
    public final Path path;

    public SeriesPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        path = new Path();
    }
}
