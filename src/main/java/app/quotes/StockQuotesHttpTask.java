/*
 * Fetches quote lines over HTTP for a list of codes and turns them into key-to-values entries.
 * execute builds the URL and configures the reusable network subtask with a string converter and a
 * callback, then starts it through TaskManager. On failure the callback passes the exception to
 * setException. On success it passes the body to parse, which sets the list as this task's result.
 * Assign codes before calling execute.
 */
package app.quotes;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.context.Formats;
import app.util2.ObjectPathUtils;
import finance.stock.IdentityStringConverter;
import finance.stock.StockCodeUtils;
import net.dalneza.Response;
import task.BaseTask;
import task.NetworkTask;
import task.Task;
import task.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StockQuotesHttpTask extends BaseTask
{
	/**
	 * Created once per task and reconfigured on every execute, so its url, converter and callback
	 * are overwritten each time.
	 */
	public final NetworkTask loader;
	
	public List<String> codes;
	
	
	public StockQuotesHttpTask(Context context)
	{
		super(context);
		
		loader = new NetworkTask(context);
	}
	
	@Override
	public void execute()
	{
		if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "a85d8b9b358f19318f3eec5fcb44a56b", new Class[]{}, Void.TYPE).isSupported)
			return;
		
		String url = getRequestURL();
		// With no codes the URL is null and execute does nothing: no request is sent and no result
		// or exception is set.
		if(ObjectPathUtils.isNotEmptyString(url))
		{
			final NetworkTask subTask = loader;
			
			subTask.url = url;
			
			IdentityStringConverter converter = new IdentityStringConverter();
			
			subTask.response = converter;
			
			subTask.finished = true;
			
			subTask.setCallback(new Task.TaskCallback()
			{
				@Override
				public void onFailure(Task task)
				{
					if(PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "9a586e4c259d7a17894ca2583a3c6594", new Class[]{Task.class}, Void.TYPE).isSupported)
						return;
					
					setException(task.getException());
				}
				
				@Override
				public void onSuccess(Task task)
				{
					
					if(PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "f206a7dc6f54b90e31d0f9e63da65a98", new Class[]{Task.class}, Void.TYPE).isSupported)
						return;
					
					Response response = (Response)task.getResult();
					
					String json = (String)response.getData();
					
					parse(json);
				}
			});
			
			TaskManager.instance.startTask(subTask);
		}
	}
	
	private String getRequestURL()
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "c96c8728da06d005e71a4d01db428568", new Class[]{}, String.class);
		if(result.isSupported)
			return (String)result.result;
		
		if(ObjectPathUtils.isListNotEmpty(codes))
			return "https://hq.example/r={rand}&list=".replace("{rand}", String.valueOf(System.currentTimeMillis()))+ StockCodeUtils.joinList(StockQuoteTask.filterCodes(codes));
		
		return null;
	}
	
	private void parse(String json)
	{
		if(PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, "38bd75d502ab61bb6c31ee6227d4550d", new Class[]{String.class}, Void.TYPE).isSupported)
			return;
		
		if(ObjectPathUtils.isNotEmptyString(json))
		{
			if(Formats.isFlagSet())
				Log.d("SFStockQuotesHttpTask", json);
			
			try
			{
				//每行形如 var key="v1,v2,...";
				var list = new ArrayList<Map<String,String[]>>();
				// The -1 limit keeps trailing empty lines, which split into one piece and are
				// skipped by the length check.
				String[] lines = json.split("\n",-1);
				
				int l = lines.length;
				
				if(l > 0)
				{
					for(String line : lines)
					{
						String[] keyValueData = line.split("=",-1);
						
						int dL = keyValueData.length;
						
						if(dL > 1)
						{
							String key = keyValueData[0];
							
							// Lines whose raw key is exactly sys_nxkey are skipped.
							if(key.equals("sys_nxkey")) continue;
							
							String valueData = keyValueData[1];
							
							int length = valueData.length();
							
							// Drops the first character and the last two, which are the quote,
							// then the closing quote and semicolon. For var k="1,2,3"; the value
							// is 8 characters long, and substring(1, 6) leaves 1,2,3.
							String valueData1 = valueData.substring( 1,length-2);
							
							String[] items = valueData1.split(",",-1);
							
							if(ObjectPathUtils.isNotEmptyString(key))
							{
								if(key.startsWith("var "))
								{
									key = key.substring( 4);
								}
								
								// Each line becomes its own single-entry map, so the result is a
								// list in line order rather than one merged map.
								var map = new HashMap<String,String[]>();
								
								map.put(key, items);
								
								list.add(map);
							}
						}
					}
				}
				
				setResult(list);
			}
			catch(Exception exception)
			{
				// Any exception, such as a value too short for the substring, is printed, and
				// setResult is never reached.
				exception.printStackTrace();
			}
		}
	}
	public static ChangeQuickRedirect changeQuickRedirect;
}
