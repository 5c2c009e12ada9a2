/*
 * Captures the generic type ArrayList of SFStockChartFuquanProperty so Gson can deserialize the
 * factor JSON array into that list.
 */
package app.stockchart.fuquan;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartFuquanProperty;

import com.meituan.robust.ChangeQuickRedirect;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 获取股票的复权数据时对应的数据列表类型
 */
public final class FuquanFactorListType extends TypeToken<ArrayList<SFStockChartFuquanProperty>> {
    public static ChangeQuickRedirect changeQuickRedirect;
}
