/*
 * Static logging front that forwards debug, info, error and warn calls to a Logger2 held in one
 * shared static field. Until that field is assigned, every call is dropped silently, so callers
 * need no null checks of their own.
 */
package app.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogHelper
{
	/**
	 * Shared by all callers and read without synchronization; assign it before any log output is
	 * expected.
	 */
	public static Logger2 logger;
	
	public static void debug(String tag, String msg)
	{
		if(PatchProxy.proxy(new Object[]{tag,msg}, null, changeQuickRedirect, true, "e3ecec5a07b186f89e3893e2af1162a6", new Class[]{String.class, String.class}, Void.TYPE).isSupported)
			return;
		
		if(logger != null)
			logger.debug(tag, msg);
		
	}
	
	public static void info(String tag, String msg)
	{
		if(PatchProxy.proxy(new Object[]{tag,msg}, null, changeQuickRedirect, true, "6c8a0674322f8dbc5a266b0c42ea9c7b", new Class[]{String.class, String.class}, Void.TYPE).isSupported)
			return;
			
		if(logger != null)
			logger.info( tag, msg);
	}
	
	public static void error(String tag, String msg, Throwable t)
	{
	if(PatchProxy.proxy(new Object[]{tag,msg,t}, null, changeQuickRedirect, true, "79a3254a657032347ba41e210904bee3", new Class[]{String.class, String.class, Throwable.class}, Void.TYPE).isSupported)
			return;
			
		if(logger != null)
			logger.error( tag, msg,t);
	}
	
	public static void warn(String msg)
	{
	// The tag passed to the redirect is fixed to SFThreadPoolManager, but the logger's warn
	// receives only the message.
	if(PatchProxy.proxy(new Object[]{"SFThreadPoolManager",msg}, null, changeQuickRedirect, true, "b6dcd2ab9629b847e3214a28aae9401f", new Class[]{String.class, String.class}, Void.TYPE).isSupported)
			return;
		if(logger != null)
			logger.warn( msg);
	}
	
	
	public static ChangeQuickRedirect changeQuickRedirect;
}
