/*
 * Enumerates rehab types as None, Normal, Front and Back, with no data attached.
 */
package app.chart2;

import com.meituan.robust.ChangeQuickRedirect;

public enum RehabType
{
	None,
	
	Normal,
	
	Front,
	
	Back;
	
	public static ChangeQuickRedirect changeQuickRedirect;
}
