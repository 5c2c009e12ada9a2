/*
 * Runs an ordered list of DrawHandlers as a chain. Each drawNext call takes the handler at index,
 * advances index, and calls its draw method; that handler continues the chain by calling back into
 * drawNext. One pass therefore visits the handlers in the order they were added. This class only
 * ever increments index, so running another pass requires setting it back to 0 first.
 */
package chart.overlay;

import androidx.annotation.NonNull;

import app.stockchart.StockChartProvider;

import android.graphics.Canvas;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class DrawChain {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Appends the handler and returns this so calls can be chained; the same handler added twice
     * runs twice.
     */
    public final DrawChain addHandler(@NonNull DrawHandler drawHandler) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawHandler}, this, changeQuickRedirect, false, "d9e3a911da0941e1d738ee3e152974ac", new Class[]{DrawHandler.class}, DrawChain.class);
        if (proxy.isSupported) {
            return (DrawChain) proxy.result;
        }
        handlers.add(drawHandler);
        return this;
    }

    public final void drawNext(@NonNull Canvas canvas, @NonNull StockChartProvider chartProvider,
                               @NonNull LayoutCursor layoutCursor, @NonNull DrawChain chain) {
        if (PatchProxy.proxy(new Object[]{canvas, chartProvider, layoutCursor, chain}, this, changeQuickRedirect, false, "4826f09eb8edd4676adfee2677ae90e1", new Class[]{Canvas.class, StockChartProvider.class, LayoutCursor.class, DrawChain.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ends the chain once every handler has run; with no handlers it returns at once.
        if (index == handlers.size()) {
            return;
        }

        DrawHandler nextHandler = handlers.get(index);
        // The index is advanced before the call, so a nested drawNext from inside the handler
        // reaches the following handler.
        index++;

        nextHandler.draw(canvas, chartProvider, layoutCursor, chain);
    }

    public final ArrayList<DrawHandler> handlers = new ArrayList<>();
    public int index;
}
