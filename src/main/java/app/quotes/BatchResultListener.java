/*
 * Callback that hands a successful task's list result to the owning quotes task's parse
 * dispatcher; failures are ignored.
 */
package app.quotes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

import java.util.List;

public final class BatchResultListener implements Task.TaskCallback
{
	public final StockQuotesTask owner;
	
	public BatchResultListener(StockQuotesTask quotes)
	{
		owner = quotes;
	}
	
	@Override
	public void onFailure(Task task)
	{}
	
	@Override
	public void onSuccess(Task task)
	{
		if(PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "32c2b2515e66f878ab2ef51334bded97", new Class[]{Task.class}, Void.TYPE).isSupported)
			return;
		
		// The cast to List happens here on the callback thread, before parsing moves onto
		// parseTask.
		final List items = (List)task.getResult();
		
		owner.parseTask.dispatch(new Runnable()
		{
			@Override
			public void run()
			{
				if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "a190bbe136570adf8c1c98b0e9dc6cbd", new Class[]{}, Void.TYPE).isSupported)
					return;
				
				try
				{
					// Any exception thrown while parsing is printed and not rethrown, so it never
					// reaches the dispatcher.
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
