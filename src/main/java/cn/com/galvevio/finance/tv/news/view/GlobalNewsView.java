/*
 * Shows one news item's text and date next to a three-slot time list, and keeps its news source
 * refreshing. The constructor inflates the layout and wires the list to a GlobalNewsPresenter. It
 * also attaches click and focus listeners, creates a NewsDataSource whose DataSourceListener gets
 * this view, and asks for a first refresh. While the view is attached, a RepeatingTimer asks for a
 * refresh every 10 seconds, skipping ticks while PlayerManager reports Playing or the time list
 * has focus. Resuming restarts the timer if the view is attached; pausing or detaching stops it.
 * Several methods first let PatchProxy handle the call and run their own body only when it reports
 * isSupported as false.
 */
package cn.com.galvevio.finance.tv.news.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.support.DateUtils;
import app.ui.listeners.SwitchClickListener;
import app.ui.listener.FocusChangeHandler;
import newsdata.NewsDataSource;
import newslistener.DataSourceListener;
import app.util2.ObjectPathUtils;
import speech.PlayState;
import speech.PlayerManager;
import app.support.RepeatingTimer;
import viewfocus.FocusListener;

public final class GlobalNewsView extends FrameLayout implements DefaultLifecycleObserver {
    
    /**
     * Created empty in the constructor and returned as the same instance by getDataList; nothing
     * in this class adds to it.
     */
    public final ArrayList dataList;
    
    /**
     * Only held here; this class never registers itself as an observer with it.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * Created by the constructor. The timer reads it through getDataSource on every tick, so a
     * source set with setDataSource is used from the next tick on.
     */
    public NewsDataSource dataSource;
    public View focusTarget;
    
    /**
     * May be null if the layout lacks the id; every write in setNewsContent checks for that first.
     */
    public TextView tvNewsContent;
    
    public TextView tvMonth;
    
    public TextView tvDay;
    
    public View refreshLayout;
    
    /**
     * Its focus state decides whether a timer tick refreshes. setLayoutTimeList swaps it without
     * giving the new view a callback, unlike the constructor.
     */
    public News724TimeListView layoutTimeList;
    
    /**
     * Final and shared by startTimer and by the stop calls in onPause and onDetachedFromWindow.
     */
    public final RepeatingTimer timer;
    public static ChangeQuickRedirect changeQuickRedirect;

    
    /**
     * Starts the periodic refresh. The runnable decides on each tick whether to refresh and then
     * calls refresh on whatever source is current at that moment.
     */
    public final void startTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "89dba0690a161ce723bda67d0608c724", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 10 seconds is 10,000 ms, passed for both timing arguments of start.
        long millis = TimeUnit.SECONDS.toMillis(10L);
        this.timer.start(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                boolean shouldRefresh = false;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b52a04687903d4cc430cbdbaf62727fd", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GlobalNewsView view = GlobalNewsView.this;
                // The refresh decision can be answered through PatchProxy under the outer view's
                // redirect. Its Boolean result then replaces the playing and focus check below.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], view, GlobalNewsView.changeQuickRedirect, false, "3e638cb1546a915c1a8282f49ae57d24", new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    shouldRefresh = (Boolean) result.result;
                } else {
                    // Refresh only while nothing is playing and the time list has no focus
                    if (PlayerManager.playState != PlayState.Playing) {
                        View timeList = view.layoutTimeList;
                        if (timeList == null || !timeList.isFocused()) {
                            shouldRefresh = true;
                        }
                    }
                }
                if (shouldRefresh) {
                    // Read through the getter at tick time rather than captured when the timer
                    // starts.
                    NewsDataSource dataSource = view.getDataSource();
                    if (dataSource != null) {
                        dataSource.refresh();
                    }
                }
            }
        }, millis, millis);
    }

    
    public final void a() {
    }

    
    @Override
    public final void onResume(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, "a2ea660638df2c8e8bd26dbcb95605af", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The timer starts only once the view is in a window. onAttachedToWindow covers the other
        // order, when resume comes before attachment.
        if (isAttachedToWindow()) {
            startTimer();
        }
    }

    
    public final List<Object> getDataList() {
        return this.dataList;
    }

    
    public final NewsDataSource getDataSource() {
        return this.dataSource;
    }

    
    public final News724TimeListView getLayoutTimeList() {
        return this.layoutTimeList;
    }

    
    public final LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    
    public final View getRefreshLayout() {
        return this.refreshLayout;
    }

    
    public final RepeatingTimer getTimer() {
        return this.timer;
    }

    
    public final TextView getTvDay() {
        return this.tvDay;
    }

    
    public final TextView getTvMonth() {
        return this.tvMonth;
    }

    
    public final TextView getTvNewsContent() {
        return this.tvNewsContent;
    }

    
    @Override
    public final void onPause(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, "226b6a9a8587b43912ce3af1adc55d4d", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stop goes through the same PatchProxy check that onDetachedFromWindow uses, so both
        // stop paths behave alike.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "636c025d2f57d209d2f74a0fad70b733", new Class[0], Void.TYPE).isSupported) {
            this.timer.stop();
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    
    @Override // android.view.View
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "887bd7e4578eed99ba49cff3d45dc2f3", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "636c025d2f57d209d2f74a0fad70b733", new Class[0], Void.TYPE).isSupported) {
            this.timer.stop();
        }
    }

    
    @Override // android.view.View
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d6fc6777dfb9c459339f47e42d7594ad", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Starts the timer on every attach, whatever the lifecycle state is; onResume starts it as
        // well when the view is already attached.
        startTimer();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    
    /**
     * Replaces the reference only and leaves the previous source and its listener untouched.
     */
    public final void setDataSource(NewsDataSource newsDataSource) {
        this.dataSource = newsDataSource;
    }

    
    public final void setLayoutTimeList(News724TimeListView news724TimeListView) {
        this.layoutTimeList = news724TimeListView;
    }

    
    public final void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    
    public final void setNewsContent(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "ed597a4de16e67bcea839e565bfa3867", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The "content" field is shown, and the item's month and day (on the device's clock) in the
        // header block. A missing view is skipped silently.
        final String string = ObjectPathUtils.getString(obj, "content");
        TextView textView = this.tvNewsContent;
        if (textView != null) {
            textView.setText(string);
        }
        DateUtils dateUtils = DateUtils.instance;
        // created_at is parsed with DateUtils.httpDateFormat, and that single parsed date feeds
        // both the month and the day text.
        Date date = dateUtils.parseDate(ObjectPathUtils.getString(obj, "created_at"), DateUtils.httpDateFormat);
        if (this.tvMonth != null) {
            this.tvMonth.setText(dateUtils.formatDate(date, "MM月"));
        }
        if (this.tvDay != null) {
            this.tvDay.setText(dateUtils.formatDate(date, "dd日"));
        }
    }

    
    public final void setRefreshLayout(View view) {
        this.refreshLayout = view;
    }

    
    public final void setTvDay(TextView textView) {
        this.tvDay = textView;
    }

    
    public final void setTvMonth(TextView textView) {
        this.tvMonth = textView;
    }

    
    public final void setTvNewsContent(TextView textView) {
        this.tvNewsContent = textView;
    }

    /**
     * The only constructor takes just a Context and passes null attributes and default style 0 to
     * FrameLayout.
     */
    public GlobalNewsView(Context context) {
        super(context, null, 0);
        this.dataList = new ArrayList();
        this.timer = new RepeatingTimer();
        // Inflates into this frame, so the findViewById lookups below search the inflated
        // children.
        View.inflate(context, R.layout.view_global_news, this);
        this.layoutTimeList = (News724TimeListView) findViewById(R.id.layoutTimeList);
        this.tvNewsContent = (TextView) findViewById(R.id.tvNewsContent);
        this.tvMonth = (TextView) findViewById(R.id.tvMonth);
        this.tvDay = (TextView) findViewById(R.id.tvDay);
        News724TimeListView news724TimeListView = this.layoutTimeList;
        if (news724TimeListView != null) {
            // The presenter receives this view and becomes the list's PositionCallback, which
            // receives onPositionChanged and onAutoAdvance.
            news724TimeListView.setCallback(new GlobalNewsPresenter(this));
        }
        this.refreshLayout = findViewById(R.id.v724Block);
        // The refresh icon inside the block is handed to the block's focus listener; it is looked
        // up even when refreshLayout is null.
        final View findViewById = findViewById(R.id.ivRefresh724);
        View view = this.refreshLayout;
        if (view != null) {
            view.setOnClickListener(new SwitchClickListener(5, this));
        }
        View view2 = this.refreshLayout;
        if (view2 != null) {
            view2.setOnFocusChangeListener(new FocusListener(findViewById, 1));
        }
        View findViewById2 = findViewById(R.id.layout724);
        if (findViewById2 != null) {
            findViewById2.setOnFocusChangeListener(new FocusChangeHandler(this, 2));
        }
        // Source creation can be redirected. If PatchProxy handles it, dataSource stays null and
        // the refresh below does nothing unless something else has set it.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "cc559aca49064efa86a665541d6c2561", new Class[]{Context.class}, Void.TYPE).isSupported) {
            NewsDataSource newsDataSource = new NewsDataSource(context);
            // The listener is attached before any refresh is requested, either here or by the
            // timer.
            newsDataSource.listener = new DataSourceListener(this, newsDataSource);
            this.dataSource = newsDataSource;
        }
        // In its redirected form the initial refresh takes a boolean argument, true. The local
        // body below does not use it.
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, this, changeQuickRedirect, false, "fe2079ecc590461aca69192eee42c086", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            NewsDataSource newsDataSource2 = this.dataSource;
            if (newsDataSource2 != null) {
                newsDataSource2.refresh();
            }
        }
    }
}
