/*
 * Logging sink used by LogHelper: tagged debug, info and error messages, and untagged warnings.
 */
package app.log;

import com.meituan.robust.ChangeQuickRedirect;

public interface Logger2
{
	ChangeQuickRedirect changeQuickRedirect = null;
	
	void debug(String s, String s2);
	
	void info(String s, String s2);
	
	void error(String s, String s2, Throwable t);
	
	void warn( String s);
	
}
