/*
 * Base for chart-loading tasks. It carries the market, load state, dispatcher, adjust and rehab
 * settings and a name, along with a network subtask built at construction. Its getters fall back
 * to defaults when the dispatcher or adjust mode field is unset.
 */
package app.chart2;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import finance.stock.MarketType;
import task.BaseTask;
import task.NetworkTask;
import task.dispatch.TaskDispatcher;
import app.context.Formats;

/**
 * Base for chart loading tasks. The network subtask is built with the loader; a dispatcher may hand
 * its own to the tasks it starts.
 */
public abstract class ChartLoader extends BaseTask
{
	public MarketType dataModel;
	
	public LoadState loadState;
	
	public NetworkTask loader;
	
	public TaskDispatcher settings;
	
	public AdjustMode adjustMode;
	
	public RehabType rehabType;
	
	public String name;
	
	public ChartLoader(Context context)
	{
		super( context);
		
		// The subtask is built from getContext3() and marked finished before it is stored, so
		// loader is set as soon as construction ends.
		final NetworkTask subTask = new NetworkTask(getContext3());
		
		subTask.finished = true;
		
		this.loader = subTask;
	}
	
	public final TaskDispatcher getSettings()
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "48753eab7d53757e6e3180e9a7e85b88", new Class[]{}, TaskDispatcher.class);
		if(result.isSupported)
			return (TaskDispatcher)result.result;
		
		// With no dispatcher assigned, each call returns Formats.getSecondaryFormat() without
		// storing it in settings.
		if(settings == null)
		{
			TaskDispatcher secondary = Formats.getSecondaryFormat();
			
			return secondary;
		}
		
		return settings;
	}
	
	public final AdjustMode getAdjustMode()
	{
		// An unset adjust mode reads as AdjustMode.None.
		if(adjustMode == null)
			return AdjustMode.None;
		
		return adjustMode;
	}
	public static ChangeQuickRedirect changeQuickRedirect;
	public enum LoadState
	{
		Waiting,Loading, Loaded,Error;
		public static ChangeQuickRedirect changeQuickRedirect;
	}
}
