/*
 * Gson TypeToken subclass that captures ArrayList<SFStockChartRealtimeItemProperty> so JSON can be
 * decoded into that generic list type.
 */
package stockchart;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class RealtimeItemListType extends TypeToken<ArrayList<SFStockChartRealtimeItemProperty>> {
	public static ChangeQuickRedirect changeQuickRedirect;
}
