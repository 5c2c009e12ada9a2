/*
 * Keeps the item list, status flags and listener for a paging loader, and merges raw response data
 * into that list. Data passes through addItems, which can look it up by dataKey and flattens lists
 * into items. deliverResult replaces the list and reports the page to the listener. The listener
 * calls that report loads and errors pass this loader cast to NetworkLoader, so those paths expect
 * a NetworkLoader instance.
 */
package app.paging;

import android.content.Context;

import app.context.Formats;
import app.util2.ObjectPathUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoader {

    public interface LoaderListener {
        void onStart(BaseLoader loader);

        void onLoaded(NetworkLoader loader, long page);

        void onError(NetworkLoader loader, IOException e);

        void onFinish(BaseLoader loader);
    }

    /**
     * 数据源关键字
     */
    public String dataKey;

    public boolean loading;
    public boolean hasMore;
    public boolean needsReload;
    public boolean hasError;
    public LoaderListener listener;
    public ArrayList<Object> items;
    public final WeakReference<Context> contextRef;

    /**
     * Replaces rather than appends: the list is cleared first, so each delivered page holds only
     * this data; for example, 20 old items plus a 5-element list leave 5.
     */
    public final void deliverResult(long pageNo, final Object data) {
        if (items != null) {
            items.clear();
        }
        addItems(data);
        deliverResult(pageNo);
    }

    public BaseLoader(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @SuppressWarnings("unchecked")
    public final <T> ArrayList<T> getItems() {
        try {
            return (ArrayList<T>) items;
        } catch (Exception e) {
            if (Formats.isFlagSet()) {
                throw new NullPointerException("SFBaseKit Null Pointer Exception");
            }
            return null;
        }
    }

    public final int getItemCount() {
        if (isEmpty()) {
            return 0;
        }
        return items.size();
    }

    public final void onStart() {
        if (listener != null) {
            listener.onStart(this);
            // needsReload is cleared only when a listener is attached; without one it stays set
            // for the next handleResult.
            needsReload = false;
        }
    }

    public final void onFinish() {
        if (listener != null) {
            listener.onFinish(this);
        }
    }

    public Boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * A List is flattened into items, any other non-null value becomes one item, and null adds
     * nothing, though items is still created.
     */
    public void addItems(Object data) {
        if (dataKey != null && !dataKey.isEmpty()) {
            data = ObjectPathUtils.resolve(data, dataKey);
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        if (data instanceof List<?>) {
            items.addAll((List<?>) data);
        } else if (data != null) {
            items.add(data);
        }
    }

    public final void load() {
        beginLoad();
    }

    public void beginLoad() {
        loading = true;
        onFinish();
    }

    public final Context getContext() {
        return contextRef.get();
    }

    @SuppressWarnings("unchecked")
    public <T> T getFirstItem() {
        return getItem(0);
    }

    @SuppressWarnings("unchecked")
    public final <T> T getItem(int index) {
        if (isEmpty()) {
            return null;
        }
        // An index outside the list fails here and returns null, unless Formats.isFlagSet() is
        // true, in which case a NullPointerException is thrown instead.
        try {
            return (T) items.get(index);
        } catch (Exception e) {
            if (Formats.isFlagSet()) {
                throw new NullPointerException("SFBaseKit Null Pointer Exception");
            }
            return null;
        }
    }

    private void deliverResult(long pageNo) {
        if (listener != null) {
            listener.onLoaded((NetworkLoader) this, pageNo);
        }
    }

    public final void onError(IOException e) {
        loading = false;
        if (listener != null) {
            listener.onError((NetworkLoader) this, e);
        }
        // hasError is set only if items already exist, so an error on an empty loader leaves it
        // false.
        if (!isEmpty()) {
            hasError = true;
        }
    }
}
