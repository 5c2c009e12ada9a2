/*
 * All the work happens in onStart: the view's list is rebuilt from the source's items, then the
 * time list view is given that list and redrawn. The other callbacks do nothing.
 */
package newslistener;

import java.io.IOException;

import app.paging.BaseLoader;
import app.paging.NetworkLoader;
import cn.com.galvevio.finance.tv.news.view.GlobalNewsView;
import cn.com.galvevio.finance.tv.news.view.News724TimeListView;
import newsdata.NewsDataSource;

/**
 * Hands the items of the news source to its GlobalNewsView: the list window and the newest item's
 * content follow each load.
 */
public final class DataSourceListener implements BaseLoader.LoaderListener {
    public final GlobalNewsView view;
    public final NewsDataSource dataSource;

    public DataSourceListener(GlobalNewsView view, NewsDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public final void onStart(BaseLoader loader) {
        // Called once the result has been merged into the source's items.
        view.dataList.clear();
        if (dataSource.items != null) {
            view.dataList.addAll(dataSource.items);
        }
        News724TimeListView listView = view.layoutTimeList;
        // With no time list view, or nothing to show, the copy is kept but nothing is redrawn.
        if (listView == null || view.dataList.isEmpty()) {
            return;
        }
        listView.setDataList(view.dataList);
        // Focus is reset to the top unless this is a load-more whose focused row still exists. A
        // load that is not a load-more always resets; a load-more with focus 5 in 20 rows keeps
        // it, and focus 25 in 20 rows resets.
        if (!dataSource.isLoadMore || listView.focusedDataPosition >= view.dataList.size()) {
            listView.focusedDataPosition = 0;
            listView.lastFocusedPosition = -1;
        }
        listView.refreshTimeViews();
    }

    @Override
    public final void onLoaded(NetworkLoader loader, long page) {
    }

    @Override
    public final void onError(NetworkLoader loader, IOException e) {
    }

    @Override
    public final void onFinish(BaseLoader loader) {
    }
}
