/*
 * Reacts to the app moving between foreground and background for a StockQuotesTask. Going to the
 * background stops polling and, over WebSocket, notifies the sender. Returning to the foreground
 * schedules a refresh.
 */
package app.quotes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.lifecycle2.LifecycleDispatcher;
import network.ConnectionManager;

public final class QuotesStateListener implements LifecycleDispatcher.ForegroundListener
{
	public final StockQuotesTask owner;
	
	public QuotesStateListener(StockQuotesTask quotes)
	{
		this.owner = quotes;
	}
	
	@Override
	public void onBackground()
	{
		if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "eaa53a6073b031d656eb6a38f274d128", new Class[]{}, Void.TYPE).isSupported)
			return;
		
		final StockQuotesTask quotes = owner;
		
		
		// The stop is queued on sendRequestTask, so it runs on the dispatcher that sends requests
		// rather than on the calling thread.
		quotes.sendRequestTask.dispatch(new Runnable()
		{
			@Override
			public void run()
			{
				if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "f490469e28739cd0bf90cdff39a6692f", new Class[]{}, Void.TYPE).isSupported)
					return;
				
				StockQuotesTask.stopPolling(owner);
			}
		});
		
		
		// The WebSocket notice is sent at once on the calling thread, so it may arrive before the
		// queued stop runs.
		if(ConnectionManager.instance.getProtocol() == ConnectionManager.Protocol.WebSocket)
		{
			quotes.getWebSocketSender().onAppBackground();
		}
	}
	
	@Override
	public void onForeground()
	{
		if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "d4cf3b05ba36aa690d55758420a5c834", new Class[]{}, Void.TYPE).isSupported)
			return;
		
		final StockQuotesTask quotes = owner;
		
		// A second redirect, keyed on StockQuotesTask, can take over before scheduleRefresh is
		// called.
		if(PatchProxy.proxy(new Object[]{quotes}, null, StockQuotesTask.changeQuickRedirect, true, "3e4e87a0f97eec4bf99de3e8ba567421", new Class[]{StockQuotesTask.class}, Void.TYPE).isSupported)
			return;
		
	    quotes.scheduleRefresh();
	}
	public static ChangeQuickRedirect changeQuickRedirect;
}
