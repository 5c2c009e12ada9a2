/*
 * Turns a list of chart items into a fixed-length window on a shared SFStockChartData for two
 * chart periods, then reports it as the ChartLoader result. Callers set items, period and
 * chartData before execute. execute runs updateChartData, which sizes or pads the item list, picks
 * the visible location, and fills the previous reference value from the stock cache or from the
 * data itself. It then recomputes ranges over the visible window. chartData is changed in place
 * and handed back as the result, so values from an earlier load, such as preValue, carry over.
 */
package app.chart.data;

import android.content.Context;

import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.KlinePeriod;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import indicator.IndicatorMath;
import stockcache.StockObjectCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据加载器
 *
 */
public final class ChartDataLoader extends ChartLoader {
    /**
     * Input items; must be non-empty for any window to be built.
     */
    public List<SFStockChartItemProperty> items;

    public KlinePeriod period;

    /**
     * Target object updated in place and returned as the result; when it is null and there are no
     * items, an exception is reported instead.
     */
    public SFStockChartData chartData;

    public ChartDataLoader(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // Any exception is printed and delivered as the error.
        try {
            updateChartData();
        } catch (Exception e) {
            e.printStackTrace();
            setException(e);
        }
    }

    public final void updateChartData() {
        if (ObjectPathUtils.isListNotEmpty(items) && chartData != null) {
            // 更新数据
            final List<SFStockChartItemProperty> items = this.items;
            int length = 0;
            // 只有这两个周期（按枚举序号）使用固定长度
            int ordinal = period.ordinal();
            // Periods with any other ordinal leave length at 0 and return early without setting a
            // result or an exception.
            if (ordinal == 10) {
                length = 240;
            } else if (ordinal == 11) {
                length = 720;
            }
            if (length == 0) {
                return;
            }
            SFStockChartData data = chartData;
            data.setLength(length);
            if (items.size() >= length) {
                data.setDataItems(items);
                // Shows the last length items: 300 items with length 240 give location 60.
                data.setLocation(data.getDataItems().size() - data.getLength());
            } else {
                List<SFStockChartItemProperty> dataItems = data.getDataItems();
                // A stored list shorter than the new items is cleared and refilled; a list at
                // least as long is overwritten from index 0 and keeps its extra tail.
                if (ObjectPathUtils.isListNotEmpty(dataItems) && dataItems.size() < items.size()) {
                    dataItems.clear();
                }
                if (ObjectPathUtils.isListEmpty(dataItems)) {
                    if (dataItems == null) {
                        dataItems = new ArrayList<>();
                    }
                    dataItems.addAll(items);
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        dataItems.set(i, items.get(i));
                    }
                }

                // Pads with placeholder K-line items whose close and volume are the invalid
                // marker, e.g. 100 items with length 240 gain 140 placeholders.
                while (dataItems.size() < length) {
                    SFStockChartItemProperty itemProperty = new SFStockChartKLineItemProperty();
                    itemProperty.setClose(ChartDataHelper.invalidValue);
                    itemProperty.setVolume(ChartDataHelper.invalidValue);
                    dataItems.add(itemProperty);
                }
                data.setDataItems(dataItems);
                data.setLocation(0);
                // Length becomes the full list size, which can exceed the period length if the
                // stored list was already longer.
                data.setLength(dataItems.size());
            }
            if (data.getLocation() < 0) {
                data.setLocation(0);
            }
            if (data.getLocation() == 0) {
                // 从上一个收盘价绘制
                SFStockObject stockObject = StockObjectCache.instance.find(dataModel, name);
                if (stockObject != null) {
                    if (stockObject.publish_price != 0) {
                        data.setPreValue(stockObject.publish_price);
                    } else if (stockObject.last_close != 0 && items.size() == 1) {
                        data.setPreValue(stockObject.last_close);
                    }
                }
            }
            if (data.getPreValue() == 0) {
                // 取可见区域前一根的收盘价
                if (data.getDataItems().size() > 0) {
                    int index = 0;
                    // With location 60 the reference is the close of item 59, just left of the
                    // window; at location 0 it is item 0 itself, with the invalid marker passed as
                    // the default.
                    if (data.getLocation() > 0) {
                        index = data.getLocation() - 1;
                    }
                    data.setPreValue(IndicatorMath.getValue(data.getDataItems().get(index), IndicatorMath.PriceField.close, ChartDataHelper.invalidValue));
                } else {
                    data.setPreValue(0);
                }
            }
            ChartDataHelper.computeRanges(data, data.getLocation(), data.getLength());
            setResult(data);
        } else {
            if (chartData != null) {
                // 没有数据
                chartData.setDataItems(new ArrayList<>());
                setResult(chartData);
            } else {
                setException(new Exception("数据异常"));
            }
        }
    }

}
