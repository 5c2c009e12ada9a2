/*
 * Fills stocks that have no quote yet from a local SQLite cache. For each stock that is neither
 * loaded nor priced, it looks up the stock's row by key and copies the cached JSON map onto the
 * stock. It signals a data change only when a price then appears.
 */
package app.quotes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.context.Formats;
import app.log.LogHelper;
import app.util2.ObjectPathUtils;
import net.dalneza.ClientHolder;
import quote.cache.QuoteDbHelper;

import java.util.List;
import java.util.Map;

public final class DbLoadTask implements Runnable
{

	public final List stocks;

	public final StockQuotesTask owner;

	public DbLoadTask(StockQuotesTask quotes, List stocks)
	{
		this.owner = quotes;
		
		this.stocks = stocks;
	}

	@Override
	public void run()
	{
		if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "eee57bda43f8f7d1f4d319fbc1937af4", new Class[]{}, Void.TYPE).isSupported)
			return;

		System.currentTimeMillis();
		for(Object item : stocks)
		{
			SFStockObject stock = (SFStockObject) item;
			
			// Skips stocks that are already loaded or have a non-zero price or fund price, so only
			// fully empty stocks reach the database.
			if(stock.isLoaded || stock.price != 0 || stock.fundPrice != 0) continue;
			
			SQLiteDatabase database = owner.database;
			
			// If a redirect on QuoteDbHelper answers for this stock and database, its boolean
			// replaces the whole query below.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{stock, database}, null, QuoteDbHelper.changeQuickRedirect, true, "25a4299e5951f21903be059444d47122", new Class[]{SFStockObject.class, SQLiteDatabase.class}, Boolean.TYPE);
			
			boolean loaded;
			
			if(result.isSupported)
			{
				loaded = (Boolean)result.result;
			}
			else if(database != null)
			{
				loaded = false;
				
				try
				{
					String key = stock.key();
					
					Cursor cursor = database.query("SFStockQuotes", QuoteDbHelper.COLUMNS, "key =? ", new String[]{key}, null, null, null);
					
					String json;
					
					// A row counts only when it exists, its jsonString column is non-empty, and
					// that JSON parses into a non-empty map.
					Map map;
					
					// 从缓存的 jsonString 列恢复行情
					if(cursor != null && cursor.moveToNext()
							&& ObjectPathUtils.isNotEmptyString(json = cursor.getString(cursor.getColumnIndex("jsonString")))
							&& ObjectPathUtils.isMapNotEmpty(map = ClientHolder.getClient().fromJson(json, Map.class)))
					{
						QuoteDbHelper.fillFromMap(map, stock);
						
						loaded = true;
					}
					else
					{
						loaded = false;
					}
					
					if(cursor != null)
						cursor.close();
				}
				catch(Exception exception)
				{
					// A failed query or parse leaves loaded false, and it is logged only when
					// Formats.isFlagSet() returns true.
					if(Formats.isFlagSet())
						LogHelper.error("SFStockQuotesDBHelper", "", exception);
				}
			}
			else
			{
				loaded = false;
			}
			
			// Example: a stock with price 0 whose cached map sets its price to 12.5 triggers
			// stockDataChanged, while a cached row holding only zeros does not.
			if(loaded && (stock.price != 0 || stock.fundPrice != 0))
			{
				stock.stockDataChanged( true, true);
			}
		}
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;
}
