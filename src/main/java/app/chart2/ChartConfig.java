package app.chart2;

import com.meituan.robust.ChangeQuickRedirect;

public final class ChartConfig
{
	/**
	 * Created eagerly when the class loads.
	 */
	public static final ChartConfig INSTANCE = new ChartConfig();
	
	/**
	 * A public mutable flag that starts false. Nothing here synchronises access to it.
	 */
	public boolean afterRealtimeEnabled=false;
	
	public static ChangeQuickRedirect changeQuickRedirect;
}
