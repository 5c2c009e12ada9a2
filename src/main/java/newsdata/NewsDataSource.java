/*
 * refresh and addItems work as a pair. refresh clears isLoadMore and the paging query so that the
 * next result replaces the list. addItems then records the oldest item's id for fetching the next
 * older page.
 */
package newsdata;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import app.paging.NetworkLoader;
import app.util2.ObjectPathUtils;

/**
 * The 7×24 news list: items {id, content, created_at}, newest first. refresh() loads the newest
 * items again; the presenter pages to older ones with id=lastId and dire=b.
 */
public final class NewsDataSource extends NetworkLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean autoLoad = true;
    /**
     * Id of the last, oldest item after each merge; it stays null until a non-empty result
     * arrives.
     */
    public String lastId;
    public int page = 1;
    public int pageStep = 1;
    public boolean isLoadMore;

    public NewsDataSource(Context context) {
        super(context);
        this.url = "https://api.news.example/7x24/list";
        this.dataKey = "result.data";
        this.sendPageParams = false;
    }

    public final void refresh() {
        this.isLoadMore = false;
        this.page = 1;
        // Without id and dire, the request asks for the newest items again rather than another
        // older page.
        this.queryParams.remove("id");
        this.queryParams.remove("dire");
        load();
    }

    public final void onLoadMore() {
        // The page the presenter moved to is the loader's page, so the older items are appended.
        this.pageIndex = this.page;
        this.needsReload = true;
    }

    @Override
    public final void addItems(Object data) {
        // A refresh replaces the list, a page of older items is appended to it.
        if (!this.isLoadMore && this.items != null) {
            this.items.clear();
        }
        super.addItems(data);
        // If the list is empty after the merge, lastId keeps its previous value.
        if (this.items != null && !this.items.isEmpty()) {
            this.lastId = ObjectPathUtils.getString(this.items.get(this.items.size() - 1), "id");
        }
    }
}
