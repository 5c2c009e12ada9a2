/*
 * Success callback that moves parsing of a finished task's list result onto the owner's parseTask;
 * onFailure does nothing.
 */
package app.quotes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

import java.util.List;

public final class TaskResultListener implements Task.TaskCallback
{
	public final StockQuotesTask owner;
	
	public TaskResultListener(StockQuotesTask quotes)
	{
		owner = quotes;
	}
	
	@Override
	public void onFailure(Task task)
	{}
	
	@Override
	public void onSuccess(Task task)
	{
		if(PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "0b1b1b01fa18e57bcee70d22e676a0cf", new Class[]{Task.class}, Void.TYPE).isSupported)
			return;
		
		// The cast runs on the callback thread, so a non-List result throws here, before anything
		// is dispatched.
		final List items = (List)task.getResult();
		
		owner.parseTask.dispatch(new Runnable()
		{
			@Override
			public void run()
			{
				if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "8c0056986f82295c21580556e23078f9", new Class[]{}, Void.TYPE).isSupported)
					return;
				
				try
				{
					// Parsing exceptions are printed inside the runnable and not rethrown.
					StockQuotesTask.parseQuotesList(owner, items);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;
}
