/*
 * Adds page numbering to BaseLoader: it keeps the current page index, the query keys and the page
 * size sent with each request, and merges a finished page into the items.
 */
package app.paging;

import com.meituan.robust.ChangeQuickRedirect;
import android.content.Context;

import app.util2.ObjectPathUtils;

/**
 * 描述 此类用于分页数据加载
 */
@SuppressWarnings("WeakerAccess")
public class PageLoader extends BaseLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int pageSize = 20;
    public final int firstPage = 1;
    public boolean sendPageParams = true;
    public final int defaultPage = 1;
    public final String pageIndexKey = "pageIndex";
    public final String pageSizeKey = "pageSize";
    public int pageIndex = defaultPage;

    @Override
    public void beginLoad() {
        // A load from any later page restarts at page 1 and marks the list for reload; for
        // example, pageIndex 3 becomes 1 with needsReload true.
        if (pageIndex != firstPage) {
            pageIndex = firstPage;
            needsReload = true;
        }
        super.beginLoad();
    }

    public final void handleResult(Object data) {
        loading = false;
        hasError = true;
        if (needsReload) {
            // On the first page the old items are dropped, so the new page replaces them.
            if (pageIndex == firstPage && !ObjectPathUtils.isEmpty(items)) {
                items.clear();
            }
            addItems(data);
        }
        onStart();
    }

    public PageLoader(Context context) {
        super(context);
    }

    @Override
    public void addItems(Object data) {
        int before = getItemCount();
        super.addItems(data);
        int after = getItemCount();
    }
}
