/*
 * Gives Gson the full generic type, an ArrayList of realtime item properties, so that decoding
 * yields typed elements.
 */
package chart.loader;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class RealtimeItemListType extends TypeToken<ArrayList<SFStockChartRealtimeItemProperty>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RealtimeItemListType() {
    }
}
