/*
 * Ties a news list's position changes to speech playback and to paging. onAutoAdvance turns the
 * item at a position into a timestamped line of text. It then either stops the player, when the
 * player is already on that item's id, or replaces the player's queue with that text cut into
 * chunks. onPositionChanged shows the item at the new position and, once the last item is reached,
 * asks the view's data source for the next page. Both methods read the list through the view, so
 * positions are indexes into view.getDataList().
 */
package cn.com.galvevio.finance.tv.news.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

import kotlin.collections.CollectionsKt;

import speech.PlayItem;
import speech.PlayState;
import speech.PlayerManager;

import app.support.DateUtils;
import app.paging.NetworkLoader;
import app.paging.PageLoader;
import app.util2.ObjectPathUtils;
import newsdata.NewsDataSource;
import task.TaskManager;
import app.text.StringUtils;

/**
 * Holds only the view it was built with; the list, the content panel and the data source are all
 * reached through that view on each call.
 */
public final class GlobalNewsPresenter implements News724TimeListView.PositionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GlobalNewsPresenter(GlobalNewsView view) {
        this.view = view;
    }

    public final GlobalNewsView view;

    @Override
    public final void onAutoAdvance(int position) {
        // When an installed patch handles the call, isSupported is true and the rest of the method
        // is skipped; every method here starts the same way.
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, "652bc0562a7676f8d5eabb89b8ff8d4d", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return ;
        }
            // getOrNull yields null for a position outside the list, so an out-of-range position
            // does nothing.
            Object obj = CollectionsKt.getOrNull(this.view.getDataList(), position);
            if (obj != null) {
                    String content = ObjectPathUtils.getString(obj, "content");
                    String source = ObjectPathUtils.getString(obj, "id");
                    String created_at = ObjectPathUtils.getString(obj, "created_at");
                    DateUtils instance = DateUtils.instance;
                    // created_at is parsed with the HTTP date format and reformatted to the time
                    // only, so the spoken text starts with a time such as 14:05:09, then a comma,
                    // then the content.
                    String formatData = instance.formatDate(instance.parseDate(created_at, DateUtils.httpDateFormat), "HH:mm:ss");
                    String stringBuilder = formatData + "," + content;
                    PlayerManager instance2 = PlayerManager.instance;
                    // Choosing the item that is already current stops playback instead of
                    // restarting it.
                    if (instance2.isSameId(source)) {
                                instance2.stop();
                    } else {
                            Object[] objArr = {stringBuilder, source};
                            ChangeQuickRedirect changeQuickRedirect2 = PlayerManager.changeQuickRedirect;
                            Class cls = Void.TYPE;
                            Class[] clsArr = new Class[2];
                            clsArr[0] = String.class;
                            clsArr[1] = String.class;
                            // The queueing steps below first pass PlayerManager's own patch check;
                            // a patched result ends this whole method as well.
                            if (PatchProxy.proxy(objArr, instance2, changeQuickRedirect2, false, "8b78ac045a42e97e08f95c144a727853", clsArr, cls).isSupported) {
                                            return;
                            }
                                int i = 0;
                                // Blank text leaves the existing queue and currentId untouched.
                                if (StringUtils.isBlank(stringBuilder)) {
                                            return;
                                }
                                LinkedList<PlayItem> linkedList = PlayerManager.queue;
                                // The old queue is discarded before currentId changes, so only the
                                // new item's pieces remain queued under the new id.
                                linkedList.clear();
                                PlayerManager.currentId = source;
                                int length = stringBuilder.length();
                                int i2 = PlayerManager.chunkSize;
                                if (length <= i2) {
                                        PlayItem littlePlayItem = new PlayItem();
                                        littlePlayItem.setContent(stringBuilder);
                                        linkedList.offer(littlePlayItem);
                                } else {
                                        // queue the text in pieces of at most chunkSize characters
                                        while (i < stringBuilder.length()) {
                                                    // With a chunkSize of 100 and 250 characters, the
                                                    // loop queues 0 to 100, 100 to 200 and 200 to 250,
                                                    // the last end being clamped to the length.
                                                    int i3 = i + i2;
                                                    if (i3 > stringBuilder.length()) {
                                                                i3 = stringBuilder.length();
                                                    }
                                                    PlayItem playItem = new PlayItem();
                                                    String substring = stringBuilder.substring(i, i3);
                                                    playItem.setContent(substring);
                                                    linkedList.offer(playItem);
                                                    i = i3;
                                        }
                                }
                                // Only an idle player gets its state set to Stop; a playing one
                                // keeps its state while its queue is replaced.
                                if (!instance2.isPlaying()) {
                                            instance2.setState(PlayState.Stop);
                                }
                    }
            }
    }

    @Override
    public final void onPositionChanged(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, "6a3a086749db98e4caf234c94cc61d50", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return ;
        }
            // The content panel is updated on every move, and receives null when the position is
            // out of range.
            this.view.setNewsContent(CollectionsKt.getOrNull(this.view.getDataList(), position));
            // Paging is triggered only at the last index; with an empty list that index is -1.
            if (position == this.view.getDataList().size() - 1) {
                    NewsDataSource dataSource = this.view.getDataSource();
                    if (dataSource != null) {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = NewsDataSource.changeQuickRedirect;
                        Class cls = Void.TYPE;
                        Class[] clsArr = new Class[0];
                        if (PatchProxy.proxy(objArr, dataSource, changeQuickRedirect2, false, "463dc7bfdc7c466a93419b69e4a44a1a", clsArr, cls).isSupported) {
                            return;
                        }
                        // Automatic loading is turned off, and lastId is passed with "id" and "b"
                        // with "dire", before the request is started by hand below.
                        dataSource.autoLoad = false;
                        dataSource.putParam2(dataSource.lastId, "id");
                        dataSource.putParam2("b", "dire");
                        // These two nested checks belong to the loader and paging classes; if only
                        // the inner one is patched, the page is not advanced here but the task
                        // still starts.
                        if (!PatchProxy.proxy(new Object[0], dataSource, NetworkLoader.changeQuickRedirect, false, "00513bd56164c63ab5786354b3d0068f", new Class[0], Void.TYPE).isSupported) {
                            if (!PatchProxy.proxy(new Object[0], dataSource, PageLoader.changeQuickRedirect, false, "a49236be6fd00ca9114bb0c571045106", new Class[0], Void.TYPE).isSupported) {
                                // advance to the next page before loading
                                dataSource.page += dataSource.pageStep;
                                // isLoadMore is set before onLoadMore runs and before the task is
                                // handed to TaskManager.
                                dataSource.isLoadMore = true;
                                dataSource.onLoadMore();
                            }
                            // The data source itself is the task that gets started.
                            TaskManager.instance.startTask(dataSource);
                        }
                    }
            }
    }
}
