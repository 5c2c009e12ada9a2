/*
 * Base step of the draw chain; by default draw only forwards control to chain.drawNext.
 */
package chart.overlay;

import androidx.annotation.NonNull;

import app.stockchart.StockChartProvider;

import android.graphics.Canvas;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 责任链模式, 绘制处理类
 */
public abstract class DrawHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 默认实现, 直接进入下一个处理
     */
    public void draw(@NonNull Canvas canvas, @NonNull StockChartProvider chartProvider,
                     @NonNull LayoutCursor layoutCursor, @NonNull DrawChain chain) {
        if (PatchProxy.proxy(new Object[]{canvas, chartProvider, layoutCursor, chain}, this, changeQuickRedirect, false, "807e0f726ae16fd21d6b76a9fa4921a0", new Class[]{Canvas.class, StockChartProvider.class, LayoutCursor.class, DrawChain.class}, Void.TYPE).isSupported) {
            return;
        }
        // An override that neither calls super.draw nor chain.drawNext cuts off every handler
        // after it.
        chain.drawNext(canvas, chartProvider, layoutCursor, chain);
    }
}
