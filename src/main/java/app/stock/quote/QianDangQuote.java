/*
 * Loads the order-book snapshot for one symbol through NetworkLoader, taking the payload found
 * under the "result.data" key. After each load the first item is split into buy and sell lists,
 * which isEmpty and maxValueBetween read. Periodic reloads are driven from outside:
 * DataLoadedListener sets dataLoaded when the stock object finishes loading, RefreshTask consumes
 * that flag on a timer tick and calls beginLoad, and stopRefresh drops the task, timer and stock
 * object.
 */
package app.stock.quote;

import android.content.Context;

import app.paging.NetworkLoader;
import app.util2.NumberParser;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class QianDangQuote extends NetworkLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Timer timer;
    public String symbol;
    public MarketType quoteSource;
    public RefreshTask refreshTask;
    public List<Object> buyList;
    public List<Object> sellList;
    /**
     * Set by DataLoadedListener and cleared by RefreshTask just before it reloads, which limits
     * reloads to one for each time the flag is set.
     */
    public boolean dataLoaded;
    public SFStockObject stockObject;
    public QianDangQuote(Context context) {
        super(context);
        url = "https://quotes.example/cn/api/openapi.php/CN_TransactionsService.getQianDang";
        dataKey = "result.data";
    }

    @Override
    public final void beginLoad() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,"2d05a2f123672accd3ac926fb214b71e",new Class[0],Void.TYPE).isSupported)
            return;
        // With a blank symbol or an unset quoteSource the call does nothing, so no request goes
        // out until both are configured.
        if(ObjectPathUtils.isNotEmptyString(symbol) && quoteSource != null) {
            putParam2(symbol, "symbol");
            super.hasMore = true;
            super.beginLoad();
        }
    }

    @Override
    public final Boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,"3687eb0085353ab6e625c960d521ab7d",new Class[0],Boolean.class);
        if(result.isSupported)
            return (Boolean)result.result;
        return ObjectPathUtils.isListEmpty(buyList) && ObjectPathUtils.isListEmpty(sellList);
    }

    @Override
    public final void addItems(Object item) {
        if(PatchProxy.proxy(new Object[]{item},this,changeQuickRedirect,false,"c654217e9f4ffd88e28cd3ffb00d3dd6",new Class[]{Object.class},Void.TYPE).isSupported)
            return;
        super.addItems(item);
        // Both lists are read from the first loaded item. A missing path yields an empty list
        // rather than null, so isEmpty and maxValueBetween never get null from here.
        buyList = ObjectPathUtils.getList(getFirstItem(),"buy.data");
        if(buyList == null)
            buyList = new ArrayList<>();

        sellList = ObjectPathUtils.getList(getFirstItem(),"sell.data");
        if(sellList == null)
            sellList = (List<Object>) new ArrayList<>();
    }


    /**
     * Scans order rows, each a list whose element 2 is the price and element 3 the quantity, given
     * either as a Double or as a numeric string. It returns the largest quantity among rows priced
     * within lower to upper inclusive, or 0 when the list is empty or no row qualifies; rows that
     * are not lists are skipped. Example: rows at 10.5 with 300 and 11.0 with 500, with upper 10.8
     * and lower 10.0, give 300.
     */
    public final double maxValueBetween(List<Object> list, double upper, double lower) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list,Double.valueOf(upper),Double.valueOf(lower)},this,changeQuickRedirect,false,"9815c565e26ac83ed897c2d0c5ff14d9",new Class[]{List.class,Double.TYPE,Double.TYPE},Double.TYPE);
        if(result.isSupported)
            return (Double)result.result;
        double max = 0;
        if(ObjectPathUtils.isListNotEmpty(list)) {
            for(Object item : list) {
                if(item instanceof List) {
                    List itemList = (List) item;

                    double itemCount = 0;
                    Object obj = ObjectPathUtils.getListItem(3,itemList);
                    if(obj instanceof Double)
                        itemCount = (double) obj;
                    else
                        itemCount = NumberParser.toDouble((String)obj);

                    double itemPrice = 0;
                    Object price = ObjectPathUtils.getListItem(2,itemList);
                    if(price instanceof Double)
                        itemPrice = (double) price;
                    else
                        itemPrice = NumberParser.toDouble((String)price);

                    if(itemPrice >= lower && itemPrice <= upper) {
                        if(itemCount > max)
                            max = itemCount;
                    }
                }
            }
        }
        return max;
    }

    public final void stopRefresh() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,"ae1f7c26af302d969a33ac9df2c2dce3",new Class[0],Void.TYPE).isSupported)
            return;
        // Cancelling the task stops its future runs; the timer reference and the stock object are
        // then dropped.
        if(refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if(timer != null)
            timer = null;
        if(stockObject != null) {
            stockObject.unRegisterDataChangedCallback(this);
            stockObject = null;
        }
    }

    @Override
    public final <T> T getFirstItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,"ad18f374240024537dc71f7307e6fb67",new Class[0],Object.class);
        if(result.isSupported)
            return (T) result.result;
        // When nothing has been loaded yet, the base implementation decides the result.
        return this.getItems().size() > 0? (T)this.getItems().get(0) : super.getFirstItem();
    }

}
