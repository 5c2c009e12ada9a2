/*
 * Holds an SFStockObject only weakly so that this holder does not keep it alive, together with a
 * public counter.
 */
package cn.com.galvevio.finance.lib_sfstockquotes_an.model;

import java.lang.ref.WeakReference;

/**
 * 持有 SFStockObject 的弱引用
 */
public final class StockObjectRef {
    public final WeakReference<SFStockObject> objectRef;
    public int count;

    public StockObjectRef(SFStockObject object) {
        objectRef = new WeakReference<>(object);
    }

    /**
     * Returns null once the referenced object has been garbage-collected.
     */
    public final SFStockObject getStockObject() {
        if (objectRef == null) return null;
        return objectRef.get();
    }
}
