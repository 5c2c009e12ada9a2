/*
 * Captures the generic type ArrayList of SFStockChartKLineItemProperty so Gson can decode a JSON
 * array into that list.
 */
package chart.kline;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class KLineListType extends TypeToken<ArrayList<SFStockChartKLineItemProperty>> {
}
