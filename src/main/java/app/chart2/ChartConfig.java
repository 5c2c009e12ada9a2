package app.chart2;

import com.meituan.robust.ChangeQuickRedirect;

import chartinit.ChartDataHandler;
import chartinit.ChartEventHandler;
import task.dispatch.TaskDispatcher;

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

	/**
	 * Set once at start: the dispatcher chart set-up work runs on, and the handlers installed with it.
	 */
	public TaskDispatcher settings;
	public ChartDataHandler dataHandler;
	public ChartEventHandler eventHandler;
}
