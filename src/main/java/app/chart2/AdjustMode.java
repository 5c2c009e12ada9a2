/*
 * Enumerates adjust modes; each constant carries a fixed string code set by its constructor.
 */
package app.chart2;

import com.meituan.robust.ChangeQuickRedirect;

public enum AdjustMode
{
	
	None("0"), Front("2"),Back("3"),
	
	All("4");
	
	
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public final String code;
	
	private AdjustMode(String code)
	{
		this.code= code;
	}
}
