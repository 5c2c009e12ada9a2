/*
 * Vertical LinearLayout that builds one StockChartInfoView and StockChartView pair for each
 * indicator passed to populateCharts. The period, market type, symbol, level-2 flag, premarket
 * mode and orientation held here are copied into each chart only when it is created, so their
 * setters must run before populateCharts. setIsLevel2 also pushes its value to charts that already
 * exist. setChartData passes one data set to every chart child and applies their settings, and
 * updateInfoState forwards a state change to each chart's info view.
 */
package cn.com.galvevio.finance.stockchart.ui.draw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.component.info.StockChartInfoView;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import finance.stock.MarketType;

import app.chart2.AdjustMode;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StockChartAttachContainer extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Charts in creation order; infoViews holds their info views in the same order.
     */
    public final ArrayList chartViews;
    public KlinePeriod chartType;
    /**
     * Starts as AdjustMode.None and is copied into each chart by populateCharts.
     */
    public AdjustMode chartUsPremarketType;
    public final ArrayList infoViews;
    public boolean isLevel2;
    public int orientation;
    public MarketType stockType;
    /**
     * Null until populateCharts replaces it with the caller's list.
     */
    public List<IndicatorType> attachList;
    public String symbol;

    public final void bindInfoView(StockChartView stockChartView) {
        if (!PatchProxy.proxy(new Object[]{stockChartView}, this, changeQuickRedirect, false, "5e6691d53ee2de2a6f06f346f8e0a667", new Class[]{StockChartView.class}, Void.TYPE).isSupported) {
            // Refreshes the info view already linked to the chart. populateCharts therefore
            // refreshes each info view twice: once before and once after the chart is added.
            stockChartView.getStockChartInfoView().refresh(stockChartView);
        }
    }

    public AdjustMode getChartUSPremarketType() {
        return this.chartUsPremarketType;
    }

    public final void populateCharts(StockChartConfig stockChartConfig, List<IndicatorType> list, int i) {
        Object[] objArr = {stockChartConfig, list, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = StockChartConfig.class;
        clsArr[1] = List.class;
        clsArr[2] = Integer.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "25f58b33d55972b71c683643251c3b16", clsArr, Void.TYPE).isSupported) {
            // Removing every child and clearing both lists makes a second call replace the charts
            // instead of adding to them.
            removeAllViews();
            this.attachList = list;
            this.infoViews.clear();
            this.chartViews.clear();
            for (int i2 = 0; i2 < this.attachList.size(); i2++) {
                IndicatorType indicatorType = this.attachList.get(i2);
                StockChartInfoView stockChartInfoView = new StockChartInfoView(getContext(), null);
                // Tags are one-based, and each info view shares its tag with its chart: index 0
                // gets tag 1.
                stockChartInfoView.setTag(Integer.valueOf(i2 + 1));
                stockChartInfoView.setStockChartOrientation(this.orientation);
                addView(stockChartInfoView);
                this.infoViews.add(stockChartInfoView);
                StockChartView stockChartView = new StockChartView(getContext(), null);
                // Width is MATCH_PARENT. Height is WRAP_CONTENT when i is -1, otherwise i is used
                // as a fixed height, so 300 gives 300.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, i == -1 ? -2 : i);
                stockChartView.setStockChartOrientation(this.orientation);
                stockChartView.setStockChartConfig(stockChartConfig);
                stockChartView.setStockChartType(this.chartType);
                stockChartView.setTag(Integer.valueOf(i2 + 1));
                stockChartView.setStockType(this.stockType);
                stockChartView.setSymbol(this.symbol);
                stockChartView.setIsLevel2(this.isLevel2);
                stockChartView.setChartUsPremarketType(this.chartUsPremarketType);
                stockChartView.setStockChartTech(indicatorType);
                // The info view is linked before refresh, since bindInfoView later reads it back
                // through getStockChartInfoView.
                stockChartView.stockChartInfoView = stockChartInfoView;
                stockChartInfoView.refresh(stockChartView);
                addView(stockChartView, layoutParams);
                bindInfoView(stockChartView);
                this.chartViews.add(stockChartView);
            }
        }
    }

    public final void setChartData(SFStockChartData sFStockChartData) {
        if (!PatchProxy.proxy(new Object[]{sFStockChartData}, this, changeQuickRedirect, false, "06b7f4ea7da2a42d8380d16a84f38364", new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            // Walks the children rather than chartViews. The instanceof check skips the info
            // views.
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof StockChartView) {
                    StockChartView stockChartView = (StockChartView) childAt;
                    stockChartView.setStockChartData(sFStockChartData);
                    stockChartView.applyChartSettings();
                }
            }
        }
    }

    public void setChartUsPremarketType(AdjustMode adjustMode) {
        this.chartUsPremarketType = adjustMode;
    }

    public void setIsLevel2(boolean z) {
        // The flag reaches PatchProxy boxed as a byte of 1 or 0.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "a5a6ea7b000c1174243bae9e9776355e", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.isLevel2 = z;
            ArrayList arrayList = this.chartViews;
            // Charts that already exist are updated as well as the field, unlike the other
            // setters.
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((StockChartView) it.next()).setIsLevel2(z);
                }
            }
        }
    }

    public void setStockChartType(KlinePeriod klinePeriod) {
        this.chartType = klinePeriod;
    }

    public void setStockType(MarketType marketType) {
        this.stockType = marketType;
    }

    public void setSymbol(String str) {
        this.symbol = str;
    }

    public final void updateInfoState(int i, boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0fa7bf193e8ae01f0931c2c91eac74e7", new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            Iterator it = this.chartViews.iterator();
            while (it.hasNext()) {
                StockChartView stockChartView = (StockChartView) it.next();
                // Passes i and z through unchanged to every chart's info view.
                stockChartView.getStockChartInfoView().updateInfo(stockChartView, i, z);
            }
        }
    }

    public void setStockChartOrientation(int i) {
        this.orientation = i;
    }

    public StockChartAttachContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // The view lists are created here, before any populateCharts call can fill them.
        this.infoViews = new ArrayList();
        this.chartViews = new ArrayList();
        this.chartUsPremarketType = AdjustMode.None;
    }

    public List<IndicatorType> getStockAttachList() {
        return this.attachList;
    }

    public MarketType getStockType() {
        return this.stockType;
    }

    public String getSymbol() {
        return this.symbol;
    }
}
