/*
 * Maps view types to item delegates for a multi-type adapter and picks, for each item, the
 * delegate that claims it.
 */
package adapter;

import androidx.collection.SparseArrayCompat;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the delegates of a MultiTypeAdapter; a delegate's view type is the order it was added in.
 * @param <T> 绑定数据类型
 */
public class ItemDelegateManager<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SparseArrayCompat<ItemDelegate> delegates = new SparseArrayCompat<>();

    public final ItemDelegate getDelegate(int viewType) {
        // Returns null for a view type that has no delegate.
        return delegates.get(viewType);
    }

    /**
     * Later delegates take precedence, so the search runs from the end.
     */
    public final int getItemViewType(int position, T item) {
        // The keys may be sparse, so i walks entries and keyAt turns the index back into a view
        // type; when two delegates match, the one at the higher index wins.
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.valueAt(i).matchesItem(position, item)) {
                return delegates.keyAt(i);
            }
        }
        // Every item must match some delegate, so with none registered or none claiming the item
        // the adapter gets this exception instead of a view type.
        throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }
}
