/*
 * Shows a one-line label over the main K-line chart with the comparison stock's name, price and
 * change percent. bind decides on each call. For non-K-line charts it detaches the view, and
 * without valid PridaRenData it does nothing. Otherwise it attaches the view to the main chart and
 * fills the text through ChartTextFormatter, hiding the label when no quote object is found.
 * attachTo and detach keep the view in at most one parent, and hasSingleDataItem tells the
 * formatter whether the day-K data has exactly one entry.
 */
package app.stock.pridaren;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import skin.SkinManager;

import app.chart.kline.ChartDataSource;
import app.chart.text.ChartText;
import app.chart.text.ChartTextFormatter;
import app.chart2.KlinePeriod;
import app.chartutil.KLineTypeChecks;
import app.chartutil.StockChartUtils;
import app.chartutil.UnitUtils;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 走势比较信息视图
 */
public final class PridaRenInfoView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView closeView;
    public TextView infoText;

    /**
     * Formats price and change text for a given data index; created once per view.
     */
    public final ChartTextFormatter dataProvider;

    public PridaRenInfoView(Context context) {
        super(context, null, 0);
        // Inflates with attachToRoot true, so the layout's children become children of this view
        // before findViewById runs.
        LayoutInflater.from(context).inflate(R.layout.layout_trend_compare_info, this, true);
        this.dataProvider = new ChartTextFormatter();
        SkinManager.register(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bf2192ef83f25d0616b0b74eb1896337",
                new Class[0], void.class).isSupported)
        {
            return;
        }
        this.closeView = (ImageView)findViewById(R.id.trend_compare_info_close);
        this.infoText = ((TextView)findViewById(R.id.trend_compare_info_tv));
    }

    public final void attachTo(StockChartView chartView) {
        if (PatchProxy.proxy(new Object[]{chartView}, this, changeQuickRedirect, false, "3f5230efa23057e31345a946f7a36f52",
                new Class[]{StockChartView.class}, void.class).isSupported) {
            return;
        }
        if (getParent() == null) {
            // Adds the view only when it has no parent, since adding a view that already has one
            // throws. -2 is WRAP_CONTENT, and the left and top margins both get 2.5dp converted to
            // pixels.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.leftMargin = (params.topMargin = UnitUtils.dpToPx(2.5F));
            chartView.addView(this, params);
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void bind(StockChartLayout layout, SFStockChartData data, int index) {
        if (PatchProxy.proxy(new Object[]{layout, data, new Integer(index)}, this, changeQuickRedirect, false,
                "50a1e0b0a5f0719c8fd8c3e95dd56f82",
                new Class[]{StockChartLayout.class, SFStockChartData.class, int.class}, void.class).isSupported) {
            return;
        }
        try {
            // Non-K-line chart types remove the label from its parent and stop.
            if (!KLineTypeChecks.isKLineType(layout.getStockChartType())) {
                detach();
                return;
            }
            StockChartView mainStockChart = layout.getMainStockChart();
            PridaRenData pridaRenData = mainStockChart.getPridaRenData();
            // Missing or invalid comparison data leaves the view as it is, whether attached or
            // not.
            if ((pridaRenData == null) || (!pridaRenData.isValid())) {
                return;
            }
            attachTo(mainStockChart);
            SFStockObject stockObject = StockChartUtils.getStockObject(pridaRenData.market,
                    pridaRenData.code);
            if (stockObject != null) {
                setVisibility(View.VISIBLE);
                ChartText chartText = this.dataProvider.createText(layout, stockObject,
                        index, hasSingleDataItem(layout));
                // Empty texts become --, e.g. an empty price with change +1.20% gives Name: --
                // +1.20%.
                String price = TextUtils.isEmpty(chartText.priceText) ? "--" : chartText.priceText;
                String changePercent = TextUtils.isEmpty(chartText.changePercentText) ? "--" :
                        chartText.changePercentText;
                this.infoText.setText(stockObject.cn_name + ": " + price + " " + changePercent);
            } else {
                // When no quote object exists for the market and code, the label is hidden but
                // stays attached.
                setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception during binding is printed, and the view keeps whatever state it
            // reached.
            e.printStackTrace();
        }
    }

    public final boolean hasSingleDataItem(StockChartLayout layout) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false,
                "d4df16c1fd8c6136f0302f39617a896a", new Class[]{StockChartLayout.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returns true only when a data source exists, its day-K data carries comparison data with
        // a non-empty item list, and the day-K data itself has exactly one item; every other case
        // gives false.
        boolean defaultResult = false;
        ChartDataSource dataSource = layout.getStockChartDataSource();
        if (dataSource != null) {
            SFStockChartData dayKData = dataSource.getChartData(KlinePeriod.DayK);
            boolean result = defaultResult;
            if (dayKData != null) {
                result = defaultResult;
                if (dayKData
                        .getPridaRenData() != null) {
                    result = defaultResult;
                    if (ObjectPathUtils.isListNotEmpty(dayKData.getPridaRenData().getDataItems())) {
                        if (dayKData.getDataItems().size() == 1) {
                            result = true;
                        } else {
                            result = false;
                        }
                    }
                }
            }
            return result;
        }
        return false;
    }

    public final void detach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "790398137e89679c05d1fb77005630af",
                new Class[0], void.class).isSupported) {
            return;
        }
        // Removing only when a parent exists lets detach be called repeatedly.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Returns the close icon looked up in the constructor.
     */
    public View getCloseInfoView() {
        return this.closeView;
    }
}
