/*
 * Background task that saves or reads a comparison value keyed by lower-cased stock name in
 * StockChartPridaRenTable. A caller sets operation, the name through setStockName and, for INSERT,
 * stockValue before execute runs. INSERT updates the existing row or adds one and then dispatches
 * NotifyTask, which sets a null result; QUERY gathers matching values and dispatches
 * QueryResultTask, which sets the first value or an empty string. An exception or a null cursor
 * leaves the result unset.
 */
package app.stock.pridaren;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.context.Formats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import task.BaseTask;

/**
 * 对比趋势股票数据存储任务
 * <p>
 * 将对比股票信息持久化到数据库，支持插入和查询操作
 * </p>
 */
public final class PridaRenStore extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set before execute; a null operation makes execute do nothing.
     */
    public Operation operation;
    public String stockName;
    /**
     * Written only on INSERT; it has no setter, so callers assign it directly.
     */
    public String stockValue;

    public void setStockName(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "c438fb8582ea7955f9ec06dd17bd1f15", new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Lower-casing makes names stored and queried through this setter match regardless of
        // case, e.g. "ABC" and "abc" hit the same row; null is kept as null.
        String lowerCase = str != null ? str.toLowerCase() : str;
        this.stockName = lowerCase;
    }

    public PridaRenStore(Context context) {
        super(context);
        this.tag = PridaRenStore.class.getName();
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b9d74db833b33e87c15cbeabd9263272", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.operation == Operation.INSERT) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1a70005676790ea3f293b90df5b1ee6a", new Class[0], Void.TYPE).isSupported) {
                try {
                    SQLiteDatabase writableDatabase = PridaRenDbHelper.getInstance().getWritableDatabase();
                    // Reads the row first so an existing name is updated in place instead of
                    // gaining a second row.
                    Cursor query = writableDatabase.query("StockChartPridaRenTable", null, "trend_compare_stock_name=?", new String[]{this.stockName}, null, null, null);
                    if (query != null) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("trend_compare_stock_name", this.stockName);
                        contentValues.put("trend_compare_stock_value", this.stockValue);
                        if (query.moveToNext()) {
                            writableDatabase.update("StockChartPridaRenTable", contentValues, "trend_compare_stock_name=?", new String[]{this.stockName});
                        } else {
                            // Conflict mode 4 is SQLiteDatabase.CONFLICT_IGNORE, so an insert that
                            // violates a constraint is dropped without error.
                            writableDatabase.insertWithOnConflict("StockChartPridaRenTable", null, contentValues, 4);
                        }
                        query.close();
                        // Completion is reported only after the write returned and the cursor was
                        // closed.
                        Formats.getSecondaryFormat().dispatch(new NotifyTask(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (this.operation == Operation.QUERY && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1c9aae1b4f7e1d16b2f1a5d9ae683346", new Class[0], Void.TYPE).isSupported) {
            try {
                Cursor query2 = PridaRenDbHelper.getInstance().getWritableDatabase().query("StockChartPridaRenTable", null, "trend_compare_stock_name=?", new String[]{this.stockName}, null, null, null);
                if (query2 != null) {
                    ArrayList arrayList = new ArrayList();
                    // Every matching row is collected, although QueryResultTask uses only the
                    // first.
                    while (query2.moveToNext()) {
                        int columnIndex = query2.getColumnIndex("trend_compare_stock_value");
                        ChangeQuickRedirect changeQuickRedirect2 = PridaRenDbHelper.changeQuickRedirect;
                        arrayList.add(query2.getString(columnIndex));
                    }
                    query2.close();
                    Formats.getSecondaryFormat().dispatch(new QueryResultTask(this, arrayList));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 存储操作类型
     */
    public enum Operation {
        INSERT,
        QUERY;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
