/*
 * Parses a delimited text payload into a list of rows, where each row is a list of string cells.
 */
package app.chart2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.util2.ObjectPathUtils;
import net.dalneza.Deserializer;

import java.util.ArrayList;
import java.util.List;

public final class ListParser extends Deserializer
{
	@Override
	public <T> T parse(String json)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, "4e7350510eced039c32b9b03d499de9a", new Class[]{String.class}, Object.class);
		if(result.isSupported)
			return (T)result.result;
		
		// The list is created up front, so input that fails the string check yields an empty list
		// rather than null.
		final ArrayList<List<?>> model = new ArrayList();
		
		if(ObjectPathUtils.isNotEmptyString(json))
			try
			{
				// Quotes are removed first, then the text is split into rows on ';' and each row
				// into cells on ','. For example, a,b;c;d,e gives [[a,b],[d,e]].
				final String s = json.replaceAll("\"", "");
				
				final String[] rows = s.split(";");
				
				for(String r : rows)
				{
					final String[] cols = r.split(",");
					
					// Single-cell rows, including empty ones such as c above, are dropped.
					if(cols.length > 1)
					{
						final ArrayList row = new ArrayList();
						
						for(String c : cols)
						{
							row.add(c);
						}
						
						model.add(row);
					}
				}
				
				return (T)model;
			}
			catch(Exception ex)
			{
				throw new NullPointerException(ex.getMessage());
			}
		
		return (T)model;
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;
}
