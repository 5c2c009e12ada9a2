/*
 * Binds a list row to live quote objects: it reads a market and symbol from the row's tag, creates
 * or reuses one SFStockObject, registers a change callback on it and on any sub-items listed in
 * the tag, and pushes updates to the abstract onStockObjectLoaded and an optional listener.
 * bindData drives this, rebindData repeats it with the stored tag, and releaseStockObject undoes
 * it by unregistering callbacks and dropping the objects. Attach and detach of the item view
 * trigger rebind and release. The listener and the lifecycle owner, which defaults to the context,
 * are held only weakly.
 */
package cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import cn.com.galvevio.finance.lib_sfbasekit_an.SFDataBind.SFBaseViewHolder;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObjectDataChangedListener;

import com.meituan.robust.ChangeQuickRedirect;

import quote.fields.CalcTransParser;
import app.util2.ObjectPathUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class SFQuotesBaseViewHolder extends SFBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * For a newly created object getStockObject fires onStockObjectCreated, onDataBound, then
     * onStockObjectBound in that order; onStockDataUpdated follows data changes and
     * onStockObjectReleased comes from releaseStockObject.
     */
    public interface QuotesViewHolderListener {
        public void onStockDataUpdated(SFQuotesBaseViewHolder viewHolder, SFStockObject stockObject);

        public void onStockObjectCreated(SFQuotesBaseViewHolder viewHolder, SFStockObject stockObject);

        public void onStockObjectReleased(SFQuotesBaseViewHolder viewHolder, SFStockObject stockObject);

        public void onStockObjectBound(SFQuotesBaseViewHolder viewHolder, SFStockObject stockObject);

        public void onDataBound(SFQuotesBaseViewHolder viewHolder, Object data);
    }

    //region 内存变量
    //内部管理
    public WeakReference<QuotesViewHolderListener> listenerRef;
    /**
     * Null until bindData finds a non-empty market and symbol; replaced when either changes and
     * set back to null by releaseStockObject.
     */
    public SFStockObject stockObject;//该viewHolder维持的个股
    public WeakReference<LifecycleOwner> ownerRef;//该viewHolder所在的当前容器,默认为Context,可以通过setOwner进行设置
    /**
     * Raw list of sub-item objects, created lazily by getSubStockObjects; the same instance is
     * written into a Map tag, so clearing it also empties that tag entry.
     */
    public ArrayList subStockObjects;
    /**
     * Set on each creation of the main object as the negation of isQuoteAvailable, then passed to
     * its callback registration.
     */
    public boolean dataReceivedOnce;
    //endregion

    //region 从tag中获取(Get)数据, 子类需要实现自己的ViewHolder时可以对以下内容进行覆写(Override)
    //返回当前ViewHolder维护的个股的交易市场和代码, 默认在tag中按照"market"和"symbol"进行查找
    public String getSymbolKey() {
        // Override point for the symbol used in binding; bindData calls this rather than the final
        // getSymbol.
        return getSymbol();
    }

    public final String getSymbol() {
        final String key = null;
        if (ObjectPathUtils.isNotEmptyString(key)) {
            return key;
        } else {
            return ObjectPathUtils.getString(tag, "symbol");
        }
    }

    public String getMarket() {
        final String key = null;
        if (ObjectPathUtils.isNotEmptyString(key)) {
            return key;
        } else {
            return ObjectPathUtils.getString(tag, "market");
        }
    }

    /**
     * @return 在tag中, 返回带有 symbol, market的子item
     */
    //子类可以通过重写该函数直接自定义子SFStockObject的对象集合，而不用修改tag内容
    public List<Object> getSubStockItemList() {
        final List<Object> list = null;
        if (ObjectPathUtils.isListNotEmpty(list)) {
            return list;
        } else {
            // Each element of this list is later read for its own "market" and "symbol" entries in
            // updateSubStockObjects.
            return ObjectPathUtils.getList(tag, "SFSubStockItemList");
        }
    }

    //endregion

    //region 公共方法
    public final QuotesViewHolderListener getListener() {
        return listenerRef == null ? null : listenerRef.get();
    }

    public final void setListener(QuotesViewHolderListener listener) {
        // A null listener clears the reference; a non-null one is held only weakly, so the caller
        // must keep it reachable or callbacks stop without notice.
        if (listener != null) {
            listenerRef = new WeakReference<QuotesViewHolderListener>(listener);
        } else {
            listenerRef = null;
        }

    }

    public final LifecycleOwner getOwner() {
        return ownerRef == null ? null : ownerRef.get();
    }

    public final void setOwner(LifecycleOwner owner) {
        // Same weak holding as the listener; the owner in effect at registration time is the one
        // passed to registerDataChangedCallback.
        if (owner != null) {
            ownerRef = new WeakReference<LifecycleOwner>(owner);
        } else {
            ownerRef = null;
        }
    }

    @Override
    public void bindData(Object data) {
        //StocKObject 绑定处理
        String market = getMarket();
        // Goes through getSymbolKey, so a subclass override changes which symbol gets bound.
        String symbol = getSymbolKey();
        if (ObjectPathUtils.isNotEmptyString(market) && ObjectPathUtils.isNotEmptyString(symbol)) {
            // One callback serves the main object and every sub object, so onStockObjectLoaded may
            // receive a sub-item's object, not only stockObject.
            SFStockObjectDataChangedListener.DataChangedCallback _dataChangedCallback = new SFStockObjectDataChangedListener.DataChangedCallback() {
                @Override
                public void onDataChanged(SFStockObject stockObject, boolean isInternetData) {
                    onStockObjectLoaded(stockObject);
                    if (getListener() != null) {
                        getListener().onStockDataUpdated(SFQuotesBaseViewHolder.this, stockObject);
                    }
                }
            };
            SFStockObject cachedStockObject = getStockObject(market, symbol, _dataChangedCallback);
            // Pushes the object at once only when it reports isLoaded as false; otherwise updates
            // arrive solely through the callback.
            if (cachedStockObject != null && !cachedStockObject.isLoaded) {
                onStockObjectLoaded(cachedStockObject);
                if (getListener() != null) {
                    getListener().onStockDataUpdated(SFQuotesBaseViewHolder.this, cachedStockObject);
                }
            }
        } else {
            // Without both market and symbol, any held objects are released, so a reused row does
            // not keep an old subscription.
            releaseStockObject();
        }
        // The base binding runs last on every call, after the stock object has been set up or
        // released.
        super.bindData(data);
    }

    //个股数据更新时回调
    public abstract void onStockObjectLoaded(SFStockObject stockObject);
    //endregion

    //region 内部实现
    public SFQuotesBaseViewHolder(View itemView) {
        super(itemView);

        // Attach rebinds from the stored tag and detach releases, so a row scrolled off screen
        // drops its callbacks and registers again when it returns.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                rebindData();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                releaseStockObject();
            }
        });

        // The owner defaults to the context when the context is an LifecycleOwner. setOwner can replace it
        // later.
        if (getContext() instanceof LifecycleOwner) {
            setOwner((LifecycleOwner) getContext());
        }
    }

    @Override
    public final void onViewAttached() {
        // Acts only when no owner is set.
        if (getOwner() == null) {
            rebindData();
        }
    }

    @Override
    public final void onViewDetached() {
        if (getOwner() == null) {
            releaseStockObject();
        }
    }

    public final void rebindData() {
        // Does nothing until a tag has been bound.
        if (tag != null) {
            bindData(tag);
        }
    }

    private SFStockObject getStockObject(String market, String symbol, SFStockObjectDataChangedListener.DataChangedCallback dataChangedCallback) {
        // 1. 清理旧的StockObject
        if (stockObject != null) {
            // Compares market against getStockType().toString() and symbol exactly; either
            // mismatch releases the old object so a new one is created below. Example: bound to M1
            // and S, then rebound with M2 and S, the M1 object is unregistered and a fresh one is
            // made for M2.
            if (!stockObject.getStockType().toString().equals(market) ||
                    !stockObject.getSymbol().equals(symbol)) {
                releaseStockObject();
            }
        }

        // 2. 请求新的StockObject
        if (stockObject == null) {
            // SFStockObject.create may return null, in which case nothing is registered and null
            // is returned.
            stockObject = SFStockObject.create(market, symbol);
            if (stockObject != null) {
                // 3. 注册数据变化通知,需要辨别哪些数据更新仅需要更新一次
                dataReceivedOnce = !CalcTransParser.isQuoteAvailable(stockObject);
                // Only a Map tag gets the object written back under "SFStockObject"; any other tag
                // is left as it is.
                if ((tag instanceof Map) && ObjectPathUtils.isNotEmptyString("SFStockObject")) {
                    ObjectPathUtils.setValue(tag, stockObject, "SFStockObject");
                }
                if (getListener() != null) {
                    getListener().onStockObjectCreated(this, stockObject);
                }
                // Registration is keyed by this holder, the same key releaseStockObject and
                // clearSubStockObjects use to unregister.
                stockObject.registerDataChangedCallback(this, getOwner(), dataReceivedOnce, dataChangedCallback);
                notifyDataBound();

                // 4. 请求子StockObject
                if (ObjectPathUtils.isListNotEmpty(getSubStockItemList())) {
                    // getSubStockItemList is called twice here, so an override should return the
                    // same content both times.
                    updateSubStockObjects(getSubStockItemList(), dataChangedCallback);
                }

                if (getListener() != null) {
                    getListener().onStockObjectBound(this, stockObject);
                }
            }
        }

        // A reused object keeps its first registration and callback, and the callback passed on
        // this call is not registered.
        return stockObject;
    }

    // 数据绑定回调
    private void notifyDataBound() {
        final List<Object> boundItems = null;
        if (ObjectPathUtils.isListNotEmpty(boundItems)) {
            throw new NullPointerException();
        }
        if (getListener() != null) {
            // Receives the current tag rather than the data argument of bindData.
            getListener().onDataBound(this, tag);
        }
    }

    /**
     * 清理就的子StockObject对象，协整同步新的子stockObject对象＋回调
     */
    private void updateSubStockObjects(List<Object> subStockItemList, SFStockObjectDataChangedListener.DataChangedCallback dataChangedCallback) {
        // 清理旧的并同步子盘面的StockObject
        if (!ObjectPathUtils.isListNotEmpty(subStockItemList)) {
            // An empty or missing list only clears existing sub objects.
            if (getSubStockObjects().size() > 0) {
                clearSubStockObjects();
            }
        } else {
            if ((tag instanceof Map) && ObjectPathUtils.isNotEmptyString("SFStockObject")) {
                // Stores the live list instance, so later adds and clears show through the tag
                // entry.
                ObjectPathUtils.setValue(tag, getSubStockObjects(), "SFSubStockObjects");
            }
            for (Object subStockItem : subStockItemList) {
                String subStockMarket = ObjectPathUtils.getString(subStockItem, "market");
                String subStockSymbol = ObjectPathUtils.getString(subStockItem, "symbol");
                // Items lacking either market or symbol are skipped without notice.
                if (ObjectPathUtils.isNotEmptyString(subStockSymbol) && ObjectPathUtils.isNotEmptyString(subStockMarket)) {
                    SFStockObject subStockObject = SFStockObject.create(subStockMarket, subStockSymbol);
                    if (subStockObject != null) {
                        boolean isOnlyOnce = !CalcTransParser.isQuoteAvailable(subStockObject);
                        // An explicit "SFSubItemIDataReceivedOnlyOnce" entry overrides the
                        // default: if isQuoteAvailable is true the default is false, but an entry
                        // read as true makes it true.
                        if (ObjectPathUtils.resolve(subStockItem, "SFSubItemIDataReceivedOnlyOnce") != null) {
                            isOnlyOnce = ObjectPathUtils.isTrue(subStockItem, "SFSubItemIDataReceivedOnlyOnce");
                        }
                        // Nothing removes duplicates, so two items with the same market and symbol
                        // yield two objects, each registered separately.
                        getSubStockObjects().add(subStockObject);
                        subStockObject.registerDataChangedCallback(SFQuotesBaseViewHolder.this, SFQuotesBaseViewHolder.this.getOwner(), isOnlyOnce, dataChangedCallback);
                    }
                }
            }
        }
    }

    public final List<SFStockObject> getSubStockObjects() {
        // Lazy creation means callers never receive null.
        if (subStockObjects == null) {
            subStockObjects = new ArrayList<>();
        }
        return subStockObjects;
    }

    /**
     * 释放所有持有的stockObject相关对象（主动释放，或者viewholder释放时）
     */
    public final void releaseStockObject() {
        // Does nothing when no main object is held.
        if (stockObject != null) {
            stockObject.unRegisterDataChangedCallback(this);
            clearSubStockObjects();
            if (getListener() != null) {
                // The listener receives the old object before the field is set to null.
                getListener().onStockObjectReleased(this, stockObject);
            }
            stockObject = null;
        }
    }

    /**
     * 清理子stockObject,释放注册（主动，或者新stockObject集合生效时）
     */
    public final void clearSubStockObjects() {
        // Unregisters each sub object by this holder, then empties the same list in place.
        if (ObjectPathUtils.isListNotEmpty(getSubStockObjects())) {
            for (SFStockObject subStockObject : getSubStockObjects()) {
                subStockObject.unRegisterDataChangedCallback(this);
            }
            getSubStockObjects().clear();
        }
    }
    //endregion
}
