/*
 * Hosts a chip-cost panel next to a stock chart: it inflates its layout, throttles and debounces
 * refresh calls, loads day data through a DayChipRequest, and writes the results into text views
 * and a CyqChartView. Control runs from updateData through the handler to RefreshTask.run, then
 * requestImpl, which sets up the request and calls beginLoad. DataCallback.onStart binds a loaded
 * BatchCostRequest with bindData and passes the main chart's left-axis price range to the chart
 * view. onError switches to the empty view. setStockDataSource must be called first, because
 * requestImpl does nothing while the data source is null.
 */
package cn.com.galvevio.finance.stockchart.ui.component.cyq;

import app.chart3.YAxis;
import app.chart2.KlinePeriod;
import app.chartutil.KLineTypeChecks;
import app.chartutil.MmkvCache;
import app.chartutil.QuoteFormat;
import app.chartutil.StockChartUtils;
import app.chartutil.StockTypeUtils;
import app.quote.filter.StockTypeChecker;
import app.chart.kline.ChartDataSource;
import app.ui.listeners.CyqDataCallback;
import app.ui.listeners.CyqRadioListener;
import app.ui.listeners.EventPostClickListener;
import app.ui.listeners.HideCyqClickListener;
import app.ui.listeners.SwitchClickListener;
import finance.stock.MarketType;
import app.util2.ObjectPathUtils;
import app.paging.BaseLoader;
import app.paging.NetworkLoader;
import chart.render.VolumeRenderer;
import quote.request.BatchCostRequest;
import quote.request.DayChipRequest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.stockchart.ui.draw.view.CyqChartView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.List;

public class CyqChartLayout extends FrameLayout {

    /**
     * Patch redirect checked at the top of each method; when the proxy reports the call as
     * supported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor with the no-argument Handler, so it posts to the looper of the
     * thread that builds the view, normally the main thread.
     */
    public final Handler handler = new Handler();
    /**
     * One shared Runnable whose date and chart fields are overwritten on each accepted updateData
     * call, so a posted run always reads the latest values.
     */
    public final RefreshTask refreshTask = new RefreshTask();
    // 记录上一次请求的时间戳，用于节流
    public long lastRequestTime = 0;

    public CyqChartView cyqChartView;
    public TextView winnerTv;
    public TextView cost50Tv;
    public RadioGroup switchGroup;
    public TextView priceTv, jzdTagTv, jzdTv, emptyTv;
    public TextView forecastButton, fuquanTv;
    public LinearLayout attachLayout;

    /**
     * Created once in requestImpl and reused, so updateData can cancel it on the next call.
     */
    public DayChipRequest indicatorView;
    public StockChartView stockChartView;
    /**
     * Set in DataCallback.onStart so a later updateData can cancel the loader that produced the
     * last result.
     */
    public BatchCostRequest cyqData;
    public ChartDataSource stockDataSource;
    public DataCallback dataCallback;

    /**
     * Inflation attaches the layout to this view, and it must come before initView, because
     * findViewById only finds the child ids after inflation.
     */
    public CyqChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(R.layout.layout_cyq, this, true);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6f9130f6b96561c53fa9eef9485805fa", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cyqChartView = findViewById(R.id.cyqChartView);
        winnerTv = findViewById(R.id.cyq_winner_tv);
        cost50Tv = findViewById(R.id.cyq_cost50_tv);
        switchGroup = findViewById(R.id.cyq_switch_rg);
        priceTv = findViewById(R.id.cyq_price_tv);
        jzdTagTv = findViewById(R.id.cyq_jzd_tag_tv);
        jzdTv = findViewById(R.id.cyq_jzd_tv);
        emptyTv = findViewById(R.id.cyq_empty);
        forecastButton = findViewById(R.id.day_forecast_button);
        attachLayout = findViewById(R.id.attach_show_layout);
        fuquanTv = findViewById(R.id.fuquan_tv);

        // The tip view gets a SwitchClickListener with argument 0, and the radio group's listener
        // reacts when the user switches between the 70% and 90% cost modes that bindData reads.
        forecastButton.setOnClickListener(new EventPostClickListener());
        attachLayout.setOnClickListener(new HideCyqClickListener(this));
        findViewById(R.id.cyq_tip).setOnClickListener(new SwitchClickListener(0, this));
        switchGroup.setOnCheckedChangeListener(new CyqRadioListener(this));
    }

    public void setStockDataSource(ChartDataSource ds) {
        this.stockDataSource = ds;
    }

    /**
     * Passes the orientation straight to the chart view; updateAttachViews reads the orientation
     * from stockChartView instead.
     */
    public void setStockChartOrientation(int or) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(or)}, this, changeQuickRedirect, false, "8053487ab835c939c7a60443676f3f81", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        cyqChartView.setStockChartOrientation(or);
    }

    /**
     * Sets the placeholder height on every call, even one that the throttle then drops. Requests
     * are throttled by limitInterval and debounced by delay: only the last call posted within the
     * delay window runs.
     */
    public final void updateData(String date, StockChartView stockChartView, long delay, final long limitInterval) {
        if (PatchProxy.proxy(new Object[]{date, stockChartView, Long.valueOf(delay), Long.valueOf(limitInterval)}, this, changeQuickRedirect, false, "1298fa62b9b7a58a564e3a6119ecb99e", new Class[]{String.class, StockChartView.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.stockChartView = stockChartView;
        // 提前撑起占位容器高度
        cyqChartView.setChartHeight(stockChartView.getStockViewPort().getContentRect().height());

        long currentTime = System.currentTimeMillis();
        // 距上次请求不足 limitInterval 毫秒时丢弃本次请求
        if (limitInterval > currentTime - lastRequestTime) {
            return;
        }
        lastRequestTime = currentTime;

        refreshTask.date = date;
        refreshTask.stockChartView = stockChartView;
        // Removing any pending run before reposting means a burst of calls leads to one request,
        // made with the newest date and chart.
        handler.removeCallbacks(refreshTask);

        // 取消尚未完成的请求
        if (indicatorView != null) {
            indicatorView.cancelTask();
        }
        if (cyqData != null) {
            cyqData.cancelTask();
        }

        // Cancelling both loaders before the delayed post keeps a stale response from binding
        // after a newer request has started.
        handler.postDelayed(refreshTask, delay);
    }

    /**
     * Debounced runnable posted by updateData; it only forwards its stored fields to requestImpl.
     */
    public final class RefreshTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String date;
        public StockChartView stockChartView;

        @Override
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d9447db898722e2166b5a2c6774bc31f", new Class[0], Void.TYPE).isSupported) {
                return;
            }
            CyqChartLayout.this.requestImpl(date, stockChartView);
        }
    }

    /**
     * 核心请求流
     */
    private void requestImpl(String date, StockChartView stockChartView) {
        if (PatchProxy.proxy(new Object[]{date, stockChartView}, this, changeQuickRedirect, false, "7b6cb8a42386368cde0470f19588a958", new Class[]{String.class, StockChartView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips the load when no data source is set, the stock type and symbol fail the market
        // check, the chart type fails the non-intraday period check, or the panel is not VISIBLE.
        if (stockDataSource == null || !StockTypeChecker.isMarketMatch(stockChartView.getStockType(), stockChartView.getSymbol())
                || !StockTypeChecker.isNonIntradayPeriod(stockChartView.getStockChartType()) || !isLayoutVisible()) {
            return;
        }

        // The attach views are refreshed from the data source, not from stockChartView, before any
        // network work.
        updateAttachViews(stockDataSource.period, stockDataSource.stockType, stockDataSource.symbol);

        // The listener is bound to the stockChartView of the first call only, because the request
        // is built just once.
        if (indicatorView == null) {
            indicatorView = new DayChipRequest(getContext());
            indicatorView.hasMore = false;
            indicatorView.listener = new CyqDataCallback(this, stockChartView);
        }

        // Cancelled again here because the same request object is reused and reconfigured for this
        // load.
        indicatorView.cancelTask();

        SFStockChartData chartData = stockDataSource.getChartData(stockChartView.getStockChartType());
        // With no visible chart data the request keeps the date from its previous load; with data,
        // an empty date means the newest visible bar's date.
        if (StockChartUtils.hasVisibleData(chartData)) {
            var vis = chartData.getVisibleDataItems();
            String refDate = TextUtils.isEmpty(date) ? vis.get(vis.size() - 1).getDate() : date;
            indicatorView.date = refDate;
        }

        indicatorView.period = stockDataSource.period;
        indicatorView.rehabType = stockDataSource.fuquanType;
        indicatorView.stockCode = stockDataSource.symbol;
        indicatorView.dataModel = stockDataSource.stockType;
        indicatorView.beginLoad();
    }

    /**
     * INVISIBLE and GONE both count as hidden, which stops requestImpl from loading.
     */
    public final boolean isLayoutVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "09011cc12160c4e1bc618e1b1e2c629f", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getVisibility() == View.VISIBLE;
    }

    public final void updateAttachViews(KlinePeriod period, MarketType marketType, String symbol) {
        if (PatchProxy.proxy(new Object[]{period, marketType, symbol}, this, changeQuickRedirect, false, "a35435d00fa9c5a6aa6a3680117cc1f6", new Class[]{KlinePeriod.class, MarketType.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (forecastButton != null) {
            // The forecast button appears only on the day-K period, for CN common stocks that are
            // not Beijing stocks.
            boolean show = period == KlinePeriod.DayK && StockTypeUtils.isCnCommonStock(marketType, symbol) && !StockTypeUtils.isBeijingStock(marketType, symbol);
            forecastButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (attachLayout != null) {
            // The attach layout shows only when the chart orientation value is 2 and the cached
            // flag key_land_attach_show is false; the flag defaults to true, so by default the
            // layout stays hidden.
            boolean isShow = stockChartView != null && stockChartView.getStockChartOrientation() == 2 && !MmkvCache.getBoolean("key_land_attach_show", true);
            attachLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (fuquanTv != null) {
            // Price adjustment is shown only for visible K-line periods in the cn, fund, hk or us
            // markets, and never for index symbols.
            boolean isFuq = KLineTypeChecks.isVisibleType(period) && (marketType == MarketType.cn || marketType == MarketType.fund || marketType == MarketType.hk || marketType == MarketType.us) && !StockTypeUtils.isIndex(marketType, symbol);
            // The label text comes from the cached adjustment type and is set even when the view
            // is hidden.
            String lastFuqType = MmkvCache.getStringWithDefault("key_fq_type_8.0", "前复权");
            fuquanTv.setVisibility(isFuq ? View.VISIBLE : View.GONE);
            fuquanTv.setText(lastFuqType);
        }
    }

    /**
     * Static entry used by DataCallback.onError to reach showEmptyView.
     */
    public static void showEmptyFor(CyqChartLayout l) {
        if (PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, "e78c3aeb9a606ab477363b28c61fd1e8", new Class[]{CyqChartLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        l.showEmptyView();
    }

    /**
     * Only shows the empty view; bindData hides it again when data arrives with items.
     */
    public final void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "43cd3eb49daacaea1456b10d148b029a", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        emptyTv.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public final void bindData(final BatchCostRequest data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "dabd58c2178b6ac513119345861f248f", new Class[]{BatchCostRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // The checked radio button picks both the tag label and the key, "90" or "70", under which
        // the figures are read.
        final int checkedId = switchGroup.getCheckedRadioButtonId();
        boolean is90 = (checkedId == R.id.cyq_90_percent_rb);

        // The tag is set before the null checks, so the label follows the mode even when the empty
        // view ends up shown.
        jzdTagTv.setText(is90 ? "90%成本" : "70%成本");

        if (data == null) {
            showEmptyView();
            return;
        }

        var list = data.getItems();
        if (list == null || list.isEmpty()) {
            showEmptyView();
            return;
        }

        emptyTv.setVisibility(View.GONE);
        // Only the first item is read; any later items are ignored here.
        var dayItem = list.get(0); // 获取当天的概况项

        double winner = 0, start = 0, end = 0, costValueVal = 0, value50ChartVal = 0;

        // If the chosen list is missing or empty, the empty view is shown, and the code below then
        // still writes the zero defaults into the text fields.
        if (is90) {
            List<?> pList90 = ObjectPathUtils.getList(dayItem, "90");
            if (pList90 != null && !pList90.isEmpty()) {
                var item = pList90.get(0);
                winner = ObjectPathUtils.getDoubleOrDefault(item, "winner", 0d);
                var pl = ObjectPathUtils.resolve(item, "pricelist");
                // low and high are read without a default, unlike winner, jzd and cost50, which
                // fall back to 0.
                start = ObjectPathUtils.getDouble(pl, "low");
                end = ObjectPathUtils.getDouble(pl, "high");
                costValueVal = ObjectPathUtils.getDoubleOrDefault(item, "jzd", 0d);
                value50ChartVal = ObjectPathUtils.getDoubleOrDefault(item, "cost50", 0d);
            } else {
                showEmptyView();
            }
        } else {
            List<?> pList70 = ObjectPathUtils.getList(dayItem, "70");
            if (pList70 != null && !pList70.isEmpty()) {
                var item = pList70.get(0);
                winner = ObjectPathUtils.getDoubleOrDefault(item, "winner", 0d);
                var pl = ObjectPathUtils.resolve(item, "pricelist");
                start = ObjectPathUtils.getDouble(pl, "low");
                end = ObjectPathUtils.getDouble(pl, "high");
                costValueVal = ObjectPathUtils.getDoubleOrDefault(item, "jzd", 0d);
                value50ChartVal = ObjectPathUtils.getDoubleOrDefault(item, "cost50", 0d);
            } else {
                showEmptyView();
            }
        }

        var ds = stockDataSource;
        int pricePrecision = QuoteFormat.getPrecision(ds.stockType, ds.symbol);

        // winner and jzd are formatted with two decimals, while cost50 and the price range use the
        // precision of the stock type and symbol.
        winnerTv.setText(QuoteFormat.getCachedDecimalFormat(2, true).format(winner));
        cost50Tv.setText(QuoteFormat.formatWithDigits(value50ChartVal, pricePrecision));

        String lowStr = QuoteFormat.formatWithDigits(start, pricePrecision);
        String highStr = QuoteFormat.formatWithDigits(end, pricePrecision);
        // The range text is the formatted low and high joined by a hyphen, for example lowStr
        // "10.50" and highStr "12.30" give "10.50-12.30".
        priceTv.setText(lowStr + "-" + highStr);

        jzdTv.setText(QuoteFormat.getCachedDecimalFormat(2, true).format(costValueVal));
    }

    /**
     * Loader listener that binds results in onStart; onLoaded and onFinish do nothing.
     */
    public final class DataCallback implements BaseLoader.LoaderListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double lastValue;
        public DayChipRequest indicatorView;
        public StockChartView stockChartView;

        @Override
        public final void onLoaded(NetworkLoader loader, long totalItems) {
        }

        @Override
        public final void onStart(BaseLoader baseLoader) {
            if (PatchProxy.proxy(new Object[]{baseLoader}, this, changeQuickRedirect, false, "4bb582dcc29a4807a7539f739846daa7", new Class[]{BaseLoader.class}, Void.TYPE).isSupported) {
                return;
            }
            // The loader is cast to BatchCostRequest, so a listener on any other loader type
            // throws ClassCastException here.
            var data = (BatchCostRequest) baseLoader;
            cyqData = data;
            bindData(data);

            CyqChartView chartView = cyqChartView;
            DayChipRequest request = indicatorView;
            BatchCostRequest costData = cyqData;
            // The minimum and maximum of the main chart's left price axis are copied to the chip
            // chart so both panels share one price scale.
            double axisPrice = stockChartView.getPriceMinimum(YAxis.AxisPosition.LEFT);
            double axisPriceOffset = stockChartView.getPriceMaximum(YAxis.AxisPosition.LEFT);
            double value = lastValue;
            // Inline patch check for the chart view: when that proxy is not supported, the
            // request, price bounds, first item and renderer are applied here.
            if (!PatchProxy.proxy(new Object[]{request, costData, axisPrice, axisPriceOffset, value}, chartView, CyqChartView.changeQuickRedirect, false, "7734ddad8b33ec23650ca062453ddbb0", new Class[]{DayChipRequest.class, BatchCostRequest.class, Double.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
                chartView.dataSource = request;
                chartView.minPrice = axisPrice;
                chartView.maxPrice = axisPriceOffset;
                var list = request.getItems();
                if (list != null && !list.isEmpty()) {
                    chartView.cyqData = list.get(0);
                    // The renderer is created lazily on the chart view's viewPort and then reused.
                    if (chartView.cyqRenderer == null) {
                        chartView.cyqRenderer = new VolumeRenderer(chartView.viewPort);
                    }
                    chartView.getAverageCost(costData);
                    double costPrice = chartView.getAverageCost(costData);
                    // -1 表示没有可用的价格
                    if (costPrice != -1.0) {
                        VolumeRenderer renderer = chartView.cyqRenderer;
                        if (!PatchProxy.proxy(new Object[]{chartView, value, costPrice}, renderer, VolumeRenderer.changeQuickRedirect, false, "5a7c870e9187d12d73329578112b3edc", new Class[]{CyqChartView.class, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
                            renderer.range.threshold = value;
                            renderer.range.latestPrice = costPrice;
                        }
                    }
                }
            }
            // Runs whether or not the items list was empty, so the chart view refreshes its
            // settings on every load start.
            cyqChartView.applyChartSettings();
        }

        @Override
        public final void onFinish(BaseLoader baseLoader) {
        }

        @Override
        public final void onError(NetworkLoader loader, IOException exception) {
            if (PatchProxy.proxy(new Object[]{loader, exception}, this, changeQuickRedirect, false, "5cc2672f294cdc64a100748d518231b4", new Class[]{BaseLoader.class, IOException.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null exception, or one whose message is "Canceled" (the case after updateData
            // cancels a request), is ignored so a superseded load does not show the empty view.
            if (exception == null || TextUtils.equals("Canceled", exception.getMessage())) return;
            CyqChartLayout.showEmptyFor(CyqChartLayout.this);
        }
    }
}
