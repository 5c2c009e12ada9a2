/*
 * Draws volumes against price. applyChartSettings reads the "prices" and "volumes" lists from
 * cyqData, sets the x axis to the volume range and the right axis to minPrice..maxPrice, and turns
 * the left axis off. onDraw draws the grid, then cyqRenderer if it is set, then the axis labels.
 * The height does not come from the measure spec: setChartHeight stores it and onMeasure applies
 * it. The symbol and market type are read from dataSource, and getAverageCost pulls the "cost50"
 * value out of a BatchCostRequest result.
 */
package cn.com.galvevio.finance.stockchart.ui.draw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;

import app.chart.axis.IndicatorAxisHelper;
import app.chart.axis.StockValueFormatter;
import app.chart3.YAxis;
import app.chart.layout.PlotRect;
import chart.render.VolumeRenderer;
import quote.request.BatchCostRequest;
import quote.request.DayChipRequest;
import finance.stock.MarketType;
import app.util2.ObjectPathUtils;
import stockchart2.BaseStockChartView;

import java.util.ArrayList;
import java.util.List;

public class CyqChartView extends BaseStockChartView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getStockType and getSymbol read this directly, so it must be set before either is called, or
     * they throw NullPointerException.
     */
    public DayChipRequest dataSource;

    /**
     * Both price bounds serve as the exclusive filter range in applyChartSettings and as the
     * right-axis range. The price getters return them for every axis position.
     */
    public double maxPrice;

    public double minPrice;

    public VolumeRenderer cyqRenderer;
    public IndicatorAxisHelper renderer2;
    /**
     * Stays 0 until setChartHeight is called, so the view measures to zero height before that.
     */
    public int chartHeight = 0;
    /**
     * Untyped payload, read only through ObjectPathUtils key lookups.
     */
    public Object cyqData;

    @Override
    public final double getPriceMinimum(YAxis.AxisPosition axisPosition) {
        return this.minPrice;
    }

    @Override
    public final double getPriceMaximum(YAxis.AxisPosition axisPosition) {
        return this.maxPrice;
    }

    @Override
    public final boolean isChartReady() {
        // Always reports not ready.
        return false;
    }

    @Override
    public final void initChart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c939b7f462fe0f979327c25210dc0c32", new Class[0], Void.TYPE).isSupported) {
            super.initChart();
            this.renderer2 = new IndicatorAxisHelper();
        }
    }

    public Object getCyqDataObject() {
        return this.cyqData;
    }

    @Override
    public final void applyChartSettings() {
        // Skipped entirely while cyqData is null.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "087a8300163f69a5cf1e9ddfa8314df2", new Class[0], Void.TYPE).isSupported && this.cyqData != null) {
            List list2 = ObjectPathUtils.getList(this.cyqData, "prices");
            List list3 = ObjectPathUtils.getList(this.cyqData, "volumes");
            // Both lists are required. If either is missing, no axis is configured and no redraw
            // is requested.
            if (list2 != null && list3 != null) {
                ArrayList arrayList = new ArrayList();
                try {
                    // The bounds are exclusive. With minPrice 10 and maxPrice 20, prices 10, 15
                    // and 20 keep only the volume at index 1. A cast failure or a volumes list
                    // shorter than prices is caught and printed, and the entries collected so far
                    // are kept.
                    for (int i = 0; i < list2.size(); i++) {
                        Double d = (Double) list2.get(i);
                        if (d != null && d.doubleValue() > this.minPrice && d.doubleValue() < this.maxPrice) {
                            arrayList.add((Double) list3.get(i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                IndicatorAxisHelper indicatorAxisHelper = this.renderer2;
                // This uses IndicatorAxisHelper's own patch hook. If a patch handles it, the axis
                // setup is skipped but the base settings and invalidate still run.
                if (!PatchProxy.proxy(new Object[]{this, list3}, indicatorAxisHelper, IndicatorAxisHelper.changeQuickRedirect, false, "3b7160957d93b146fb1f80688e462ef9", new Class[]{BaseStockChartView.class, List.class}, Void.TYPE).isSupported) {
                    // volume range goes on the x axis, price range on the right axis
                    double minVolume = Double.MAX_VALUE;
                    double maxVolume = -Double.MAX_VALUE;
                    // Nulls are skipped. The sentinels are replaced by the first real volume.
                    // Volumes 5, null, 3 give a min of 3 and a max of 5. An all-null or empty list
                    // passes the sentinels on unchanged.
                    for (int i1 = 0; i1 < list3.size(); i1++) {
                        Double volume = (Double) list3.get(i1);
                        if (volume != null) {
                            if (minVolume > volume) {
                                minVolume = volume;
                            }
                            if (maxVolume < volume) {
                                maxVolume = volume;
                            }
                        }
                    }
                    // The x axis holds the volume range, with two labels that are not drawn.
                    getXAxis().setLabelCount(2);
                    getXAxis().drawLabels = false;
                    getXAxis().computeMinMax(minVolume, maxVolume);
                    // Only the right axis is shown, with two labels spanning minPrice to maxPrice.
                    getLeftAxis().enabled = false;
                    getRightAxis().enabled = true;
                    getRightAxis().setLabelCount(2);
                    getRightAxis().computeMinMax(this.minPrice, this.maxPrice);
                    getRightAxis().setValueFormatter(new StockValueFormatter(this, 0));
                }
                super.applyChartSettings();
                invalidate();
            }
        }
    }

    @Override
    public StockChartConfig getStockChartConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "71982e8313bf54478123b56cf74bd7e6", new Class[0], StockChartConfig.class);
        // No config is stored here: without a patch, each call returns
        // StockChartConfig.getDefaultStockChartConfig().
        return proxy.isSupported ? (StockChartConfig) proxy.result : StockChartConfig.getDefaultStockChartConfig();
    }

    @Override
    public IndicatorType getStockChartTechType() {
        // No indicator type or period applies to this view, so both getters return null.
        return null;
    }

    @Override
    public KlinePeriod getStockChartType() {
        return null;
    }

    @Override
    public PlotRect getStockViewPort() {
        return this.viewPort;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "56ec1d57e06c0cd40f8526d1e2997db9", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            super.onDraw(canvas);
            if (this.cyqData != null) {
                drawGridAndMarkers(canvas);
                if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "31227d93477b04ecfbe810169d588075", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                    VolumeRenderer volumeRenderer = this.cyqRenderer;
                    // Nothing is assigned to cyqRenderer in this class, so the middle layer is
                    // drawn only once something else sets it.
                    if (volumeRenderer != null) {
                        volumeRenderer.draw(canvas, this);
                    }
                }
                drawAxisLabels(canvas);
            }
        }
    }

    public CyqChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public MarketType getStockType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "74ab15375724dda77c4e61d5d83e6691", new Class[0], MarketType.class);
        return proxy.isSupported ? (MarketType) proxy.result : this.dataSource.dataModel;
    }

    @Override
    public String getSymbol() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cf73353e0faa57727708b475bb155985", new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : this.dataSource.stockCode;
    }

    public final double getAverageCost(BatchCostRequest batchCostRequest) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{batchCostRequest}, this, changeQuickRedirect, false, "f96ad69a6ec93c576a96f18f38bd570b", new Class[]{BatchCostRequest.class}, Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        // Returns -1 when the request has no items. Returns 0 when the first item has no "90" list
        // or that list is empty. Otherwise it returns "cost50" of that list's first element, which
        // defaults to 0 when absent.
        List<Object> resultList = batchCostRequest.getItems();
        if (resultList == null || resultList.isEmpty()) {
            return -1.0d;
        }
        double d = 0.0d;
        List<Object> list = ObjectPathUtils.getList(resultList.get(0), "90");
        if (list == null || list.isEmpty()) {
            return 0.0d;
        }
        Object obj = list.get(0);
        ObjectPathUtils.getDoubleOrDefault(obj, "winner", 0.0d);
        ObjectPathUtils.getList(obj, "pricelist");
        ObjectPathUtils.getDoubleOrDefault(obj, "jzd", 0.0d);
        d = ObjectPathUtils.getDoubleOrDefault(obj, "cost50", 0.0d);
        return d;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "d9c27773220ef125b9d5efa6a6447533", clsArr, Void.TYPE).isSupported) {
            super.onMeasure(i, i2);
            // Width follows the measure spec, but the height is always chartHeight, whatever the
            // parent allows.
            setMeasuredDimension(View.MeasureSpec.getSize(i), this.chartHeight);
        }
    }

    public void setChartHeight(float f) {
        if (!PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "0e1a887aef99db137a4ffa494b661f58", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            // The fraction is truncated, so 250.7 becomes 250. requestLayout makes onMeasure run
            // again with the new height.
            this.chartHeight = (int) f;
            requestLayout();
        }
    }
}
