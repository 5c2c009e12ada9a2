/*
 * Builds realtime chart data from per-time price records fetched for stockCode. beginLoad sets the
 * request URL and the reload flags before delegating to the base class, and items are read from
 * result.data. addItems, after the base class stores the raw items, rebuilds chartData from them.
 * Each map entry with a time becomes a price point plus a mat/unmat pair. Entries later than the
 * stock's data time become invalid placeholders, and the range is computed over the whole series.
 */
package app.realtimechart;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.chart2.ChartBase;
import app.chart2.ChartDataHelper;
import app.result.RealtimeChartBuilder;
import app.util2.NumberParser;
import app.util2.ObjectPathUtils;
import finance.stock.MarketType;
import indicator.IndicatorMath;
import stockcache.StockObjectCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public final class RealtimeChartTask extends ChartBase {

    public SFStockChartData chartData;

   @Override
    public final void beginLoad() {

       this.url = String.format("https://quotes.example/cn/api/openapi.php/CN_MinlineService.getMinlineData_pre?symbol=%s&dpc=1", this.stockCode);
       this.hasMore = true;
       this.needsReload = true;
       super.beginLoad();
    }

    @Override
    public final void addItems(Object data) {
        super.addItems(data);
        MarketType stockObjectMarket = this.dataModel;
        MarketType dataType = stockObjectMarket;

        // Fund stocks are looked up in the cache under the cn market type; other market types are
        // used as they are.
        if (this.dataModel == MarketType.fund) {
            dataType = MarketType.cn;
        }
        SFStockObject stockObject = StockObjectCache.instance.find(dataType, this.stockCode);
        Calendar calendar = null;
        if (stockObject != null) {
            calendar = stockObject.getDataDateTimeCalendar();
        }
        // Falls back to the device clock when the stock is not cached or has no data time.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Each entry's m time has its colons stripped ("10:31" becomes 1031). Entries whose number
        // exceeds this key get an invalid price and no mat values, so the line stops at the data
        // time.
        int currentTimeValue = RealtimeChartBuilder.toTimeKey(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

        if (chartData == null) {
            this.chartData = new SFStockChartData();
        }
        // The visible range always starts at the first item.
        this.chartData.setLocation(0);
        ArrayList<SFStockChartItemProperty> items = new ArrayList();
        if (ObjectPathUtils.isListNotEmpty(getItems())) {
            for (Object item : getItems()) {
                if (item instanceof Map) {
                    SFStockChartRealtimeItemProperty dataItem = new SFStockChartRealtimeItemProperty();
                    dataItem.setTime(ObjectPathUtils.getStringOrDefault(item, "m", ""));
                    // Entries with no time string are dropped entirely rather than kept as
                    // placeholders.
                    if (ObjectPathUtils.isNotEmptyString(dataItem.getTime())) {
                        int timeInterval = NumberParser.toInt(dataItem.getTime().replace(":", ""));
                        if (currentTimeValue >= timeInterval) {
                            dataItem.setPrice(ObjectPathUtils.getDouble(item, "p"));
                            // A zero price is replaced by the previous close, or by the invalid
                            // marker when no nonzero close is known.
                            if (dataItem.getPrice() == 0) {
                                dataItem.setPrice(stockObject != null && stockObject.last_close != 0 ? stockObject.last_close : ChartDataHelper.invalidValue);
                            }
                            SFStockChartTechModel.TechPairCValues techItem = new SFStockChartTechModel.TechPairCValues();
                            // mat and unmat default to the invalid marker when absent, and any
                            // value isInvalidValue flags is normalised to that same marker.
                            techItem.mat = ObjectPathUtils.getDoubleOrDefault(item, "mat", ChartDataHelper.invalidValue);
                            if (ChartDataHelper.isInvalidValue(techItem.mat)) {
                                techItem.mat = ChartDataHelper.invalidValue;
                            }
                            techItem.unmat = ObjectPathUtils.getDoubleOrDefault(item, "unmat", ChartDataHelper.invalidValue);
                            if (ChartDataHelper.isInvalidValue(techItem.unmat)) {
                                techItem.unmat = ChartDataHelper.invalidValue;
                            }
                            dataItem.setMat(techItem);
                        } else {
                            dataItem.setPrice(ChartDataHelper.invalidValue);
                            dataItem.setMat(null);
                        }
                        items.add(dataItem);
                    }
                }
                // Length is at least 121 slots, so fewer items still fill a fixed-width axis: 30
                // items give 121, 130 give 130.
                this.chartData.setLength(Math.max(121, items.size()));
            }
        } else {
            // With no items, the chart keeps the 121-slot width but gets an empty item list.
            this.chartData.setLength(121);
        }
        this.chartData.setDataItems(items);
        this.chartData.setHasMat(true);
        // The reference value is the previous close when known; otherwise it is read from the
        // first item's price field.
        if (stockObject != null && stockObject.last_close != 0) {
            this.chartData.setPreValue(stockObject.last_close);
        } else if (ObjectPathUtils.isListNotEmpty(items)) {
            // 没有昨收，设置开盘价
            this.chartData.setPreValue(IndicatorMath.getFieldValue(items.get(0), IndicatorMath.PriceField.price, 0.0));
        }
        SFStockChartData media = this.chartData;
        // Ranges are computed over the full length starting at location 0.
        ChartDataHelper.computeRanges(media, media.getLocation(), this.chartData.getLength());
     }


    public RealtimeChartTask(Context context) {
        super(context);
        this.dataKey = "result.data";
    }
}
