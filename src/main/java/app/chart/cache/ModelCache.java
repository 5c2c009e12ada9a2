/*
 * Hands out chart renderers, creating each one on first request and reusing it afterwards, so
 * repeated layout passes get the same instance per key. Price-chart renderers are keyed by
 * KlinePeriod in typeCache. Indicator renderers are keyed by IndicatorType in three separate maps,
 * one per renderer class, so one indicator can own a bar, a line and a K-line renderer at the same
 * time. The PlotRect argument is used only when a renderer is created, so a later call with
 * another rect gets back the renderer built with the first one.
 */
package app.chart.cache;

import app.chart.kline2.KLineRenderer;
import app.chart.kline2.PriceLineDrawer;
import app.chart.kline2.PriceLineRenderer;
import app.chart.kline2.RealtimeLineRenderer;
import app.chart.layout.PlotRect;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.stockchart.render.ChartLineRenderer;
import app.stockchart.render.TechBarRenderer;
import app.stockchart.render.TechKLineRenderer;

import chart.ChartRenderer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class ModelCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each KlinePeriod to the ChartRenderer that getCachedByType built for it.
     */
    public final HashMap typeCache = new HashMap<>();
    /**
     * Each of the three IndicatorType maps holds one renderer class: keyCache holds
     * ChartLineRenderer, indexCache holds TechBarRenderer and sortCache holds TechKLineRenderer.
     */
    public final HashMap keyCache = new HashMap<>();
    public final HashMap indexCache = new HashMap<>();
    public final HashMap sortCache = new HashMap<>();

    public final ChartRenderer getCachedByType(PlotRect rect, KlinePeriod period) {
        // When the patch proxy reports the call as supported, its result is returned and the
        // lookup is skipped; every method here opens with the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rect,period},this,changeQuickRedirect,false,"99c1cc8ebdd3521fa659e92584449dbe",new Class[]{PlotRect.class,KlinePeriod.class},ChartRenderer.class);
        if(result.isSupported)
            return (ChartRenderer)result.result;
        ChartRenderer model = null;

        HashMap cache = typeCache;
        model = (ChartRenderer)cache.get(period);
        // The period's ordinal picks the renderer class for a missing entry, building a
        // KLineRenderer, PriceLineDrawer, PriceLineRenderer or RealtimeLineRenderer depending on
        // its group. An ordinal outside every group creates nothing, so the method returns
        // whatever is already cached for that period, or null if nothing is.
        switch(period.ordinal()) {
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 24:
            case 25:
            case 26:
            case 27:
                if(model == null)
                    model = new KLineRenderer(rect);
                // For a hit this stores the same object again; for a miss it pins the new instance
                // so later calls reuse it.
                cache.put(period,model);
                break;
            case 1:
            case 10:
            case 11:
                if(model == null)
                    model = new PriceLineDrawer(rect);
                cache.put(period,model);
                break;
            case 20:
                if(model == null)
                    model = new PriceLineRenderer(rect);
                cache.put(period,model);
                break;
            case 5:
                if(model == null)
                    model = new RealtimeLineRenderer(rect);
                cache.put(period,model);
                break;
        }
        return model;
    }

    public final TechBarRenderer getBarRenderer(PlotRect rect, IndicatorType key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rect,key},this,changeQuickRedirect,false,"fdbe788bd1e1975f4619a84cce317921",new Class[]{PlotRect.class,IndicatorType.class},TechBarRenderer.class);
        if(result.isSupported)
            return (TechBarRenderer)result.result;
        HashMap cache = indexCache;
        TechBarRenderer model = (TechBarRenderer)cache.get(key);
        if(model == null)
            model = new TechBarRenderer(rect);
        cache.put(key, model);
        return model;
    }

    public final ChartLineRenderer getLineRenderer(PlotRect rect, IndicatorType key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rect,key},this,changeQuickRedirect,false,"8c197ea366d26a294c280c0b4aa13ae5",new Class[]{PlotRect.class,IndicatorType.class},ChartLineRenderer.class);
        if(result.isSupported)
            return (ChartLineRenderer)result.result;
        HashMap cache = keyCache;
        ChartLineRenderer model = (ChartLineRenderer)cache.get(key);
        if(model == null)
            model = new ChartLineRenderer(rect);
        cache.put(key, model);
        return model;
    }

    public final TechKLineRenderer getAttachRenderer(PlotRect plotRect, IndicatorType key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{plotRect, key},this,changeQuickRedirect,false,"c1d81d2e16399a1494fbf02a51070d3a",new Class[]{PlotRect.class,IndicatorType.class},TechKLineRenderer.class);
        if(result.isSupported)
            return (TechKLineRenderer)result.result;
        HashMap cache = sortCache;
        TechKLineRenderer model = (TechKLineRenderer)cache.get(key);
        if(model == null)
            model = new TechKLineRenderer(plotRect);
        cache.put(key, model);
        return model;
    }
}
