/*
 * Abstract network loader that holds the parameters of a chart request: the stock code, market
 * type, K-line period and rehab type.
 */
package app.chart2;

import android.content.Context;

import app.paging.NetworkLoader;
import com.meituan.robust.ChangeQuickRedirect;
import finance.stock.MarketType;

public abstract class ChartBase extends NetworkLoader
{
	public String stockCode;
	
	public MarketType dataModel;
	
	public KlinePeriod period;
	
	public RehabType rehabType;
	
	public ChartBase(Context context)
	{
		super(context);
	}
	public static ChangeQuickRedirect changeQuickRedirect;
}
