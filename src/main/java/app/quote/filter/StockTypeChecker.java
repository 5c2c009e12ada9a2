/*
 * Static predicates over chart periods and markets. One keeps only K-line periods outside a fixed
 * set of minute periods; the other checks a symbol's stock object against its market's rule.
 */
package app.quote.filter;

import app.chart2.KlinePeriod;
import app.chartutil.KLineTypeChecks;
import app.chartutil.StockChartUtils;
import app.util2.ObjectPathUtils;

import android.text.TextUtils;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import finance.stock.MarketType;

/**
 * 股票类型判断
 *
 */
public final class StockTypeChecker {

    /**
     * 是否为K线类型，且不是3、10、90、180、240分钟周期
     */
    public static boolean isNonIntradayPeriod(KlinePeriod period) {
        // Periods that are not K-line types fail before the minute checks.
        if (!KLineTypeChecks.isKLineType(period)) {
            return false;
        }
        return !(period == KlinePeriod.Minute3 ||
                period == KlinePeriod.Minute10 ||
                period == KlinePeriod.Minute90 ||
                period == KlinePeriod.Minute180 ||
                period == KlinePeriod.Minute240);
    }

    /**
     * 市场匹配
     */
    public static boolean isMarketMatch(MarketType marketType, String symbol) {
        SFStockObject stockObject = StockChartUtils.getStockObject(marketType, symbol);
        // A symbol with no stock object never matches any market.
        if (stockObject == null) {
            return false;
        }
        boolean result = false;
        // 按市场枚举序号判断
        switch (marketType.ordinal()) {
            case 0:
                result = "A".equalsIgnoreCase(stockObject.type);
                break;
            case 1:
                // Ordinal 1 needs a stock that is not an index and has an empty type_2.
                result = !stockObject.isIndex()
                        && ObjectPathUtils.isEmptyString(stockObject.type_2);
                break;
            case 2:
                result = TextUtils.equals(stockObject.us_type, "1");
                break;
            // Market ordinals other than 0, 1 and 2 always give false.
            default:
                break;
        }
        return result;
    }
}
