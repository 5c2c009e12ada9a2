/*
 * Final IdentityDeserializer subclass that adds no behaviour of its own.
 */
package app.chart2;

import com.meituan.robust.ChangeQuickRedirect;
import net.dalneza.IdentityDeserializer;

public final class ChartModel extends IdentityDeserializer
{
	public static ChangeQuickRedirect changeQuickRedirect;
}
