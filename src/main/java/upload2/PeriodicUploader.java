/*
 * Drives batched uploads of stored analytics events: each pass gathers a batch, lets the subclass
 * drop some, hands the rest to the event processor and lets SendCallback mark them sent or failed.
 * Subclasses supply storage, configuration and the upload gate. The state field ties these
 * together: upload sets it to 2, the callback or an empty pass sets it to 3, and
 * isNetworkAvailable refuses while it is 2. Passes start from the fixed-rate task set up by
 * schedule and from the finish trigger the callback schedules.
 */
package upload2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.Pair;

import com.sina.finance.hook.PrivacyHook;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import analytics.Event;
import app.collector.SimaManager;
import config.AppConfig;
import logging.Logger2;
import upload.EventProcessor;
import upload.UploadTask;
import util.device.AppContextHolder;

public abstract class PeriodicUploader {

    public final AppConfig config = getConfig();

    public final UploadFinishTrigger finishTrigger;

    public final Runnable periodicRunnable;

    public final int batchSize;

    public final long intervalMillis;

    public volatile int state = 1; // 1: initial; 2: uploading; 3: finished
    public volatile ScheduledFuture<?> scheduledTask;
    public final ScheduledExecutorService executor;


    public abstract void filterEvents(List<Event> events);

    public abstract String getTableName();
    public abstract AppConfig getConfig();
    public abstract int getStoredCount();
    public abstract void markSent(List<Event> events);
    public abstract void markFailed(List<Event> events);
    public abstract ArrayList loadEvents(int count);
    public abstract List<Event> loadExtEvents();

    public abstract boolean canUpload();
    public abstract boolean shouldSchedule();

    public Pair<Map<String, Boolean>, List<Event>> getPriorityEvents() {
        return null;
    }

    public void onIdle() {
    }

    public PeriodicUploader() {
        // The trigger re-runs upload 1000 ms after each send result; a batch from storage holds 10
        // events, and the periodic task fires every 5000 ms.
        this.finishTrigger = new UploadFinishTrigger(this, 1000);
        this.batchSize = 10;
        this.intervalMillis = 5 * 1000L;
        // getTableName runs during construction, before subclass fields are set; the table name
        // also names the executor's single thread.
        String threadPoolName = this.getTableName();
        this.executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(threadPoolName));
        this.periodicRunnable = new Runnable() {
            @Override
            public final void run() {
                // 发送本地事件
                PeriodicUploader.this.upload();
            }
        };
    }

    public final boolean isNetworkSuitableForUpload() {
        String name = "unknown";

        try {
            // Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI; any other type, no
            // active network or an exception leaves the name unknown, which returns false below.
            ConnectivityManager manager = (ConnectivityManager)AppContextHolder.instance.context.getSystemService("connectivity");
            NetworkInfo networkInfo = PrivacyHook.getActiveNetworkInfo(manager);
            if (networkInfo != null) {
                switch(networkInfo.getType()) {
                    case 0:
                        name = "mobile";
                        break;
                    case 1:
                        name = "wifi";
                }
            }
        } catch (Exception e) {
            Log.e("sima: ", "getNetType: error " + e.getMessage());
        }

        if (this.isNetworkAvailable()) {
            if ("wifi".equals(name)) {
                return true;
            }

            if ("mobile".equals(name)) {
                // Mobile data is used only with a large backlog: 801 stored events passes 801 >
                // 800.0, while 800 does not.
                int numStored = this.getStoredCount(); // 存储的消息数量
                double numThreshold = 1000 * 0.8; // 存储数量阈值
                if ((double)numStored > numThreshold) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isNetworkAvailable() {
        boolean isNetworkActive = true;

        try {
            ConnectivityManager manager = (ConnectivityManager)AppContextHolder.instance.context.getSystemService("connectivity");
            if (manager != null) {
                NetworkInfo info = PrivacyHook.getActiveNetworkInfo(manager);
                isNetworkActive = info != null && info.isConnected();
            } else {
                isNetworkActive = false;
            }
        } catch (Exception e) {
            Logger2.warn("isNetworkAvailable error !!! " + e.getMessage());
            isNetworkActive = false;
        }

        // Reports unavailable during a pass (state 2), which also makes canUpload false for
        // subclasses that rely on this check.
        if (!isNetworkActive || this.state == 2) {
            return false;
        }

        return true;
    }

    public final void upload() {
        if (!this.canUpload()) {
            return;
        }

        this.state = 2;
        Pair<Map<String, Boolean>, List<Event>> priority = this.getPriorityEvents();
        List events = priority == null ? null : priority.second;

        // Priority events come first; with fewer than 15, the batch is topped up from rows with
        // ext1 set, or else from a fresh batch of 10, skipping any event whose log id the priority
        // map marks true.
        if (events != null && !events.isEmpty()) {
            // 优先数据不足时, 从数据库补充到最多 20 条
            if (events.size() < 15) {
                Logger2.log(Logger2.DEFAULT, "__d__", null, "priority data ");

                try {
                    List<Event> extEvents = this.loadExtEvents();
                    List moreEvents = extEvents != null && !extEvents.isEmpty() ? extEvents : this.loadEvents(this.batchSize);
                    if (moreEvents != null && !moreEvents.isEmpty()) {
                        int moreSize = moreEvents.size();
                        Map<String, Boolean> logMap = priority.first;

                        // Example: 12 priority events and 10 stored ones with new log ids: eight
                        // are added, the size reaches 20 and the loop stops. Adding needs a
                        // mutable list, as PrimaryUploader's ArrayList is.
                        for(int eventSize = 0; eventSize < moreSize; ++eventSize) {
                            Event subEvent = (Event)moreEvents.get(eventSize);
                            if (subEvent != null) {
                                if (logMap.get(subEvent.getLogId()) == null || !logMap.get(subEvent.getLogId()).booleanValue()) {
                                    events.add(subEvent);
                                }

                                int newSize = events.size();
                                if (newSize == 20) {
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    Logger2.warn("getDataFromDB priority error " + e.getMessage());
                }
            }
        } else {
            // Without priority events, rows with ext1 set win over a normal batch; an empty
            // priority list also lands here.
            List<Event> priorityEventList = this.loadExtEvents();
            events = priorityEventList == null || priorityEventList.isEmpty() ? this.loadEvents(this.batchSize) : priorityEventList;
        }

        if (events != null && events.size() > 0) {
            this.filterEvents(events);
        }

        // filterEvents may remove events, so emptiness is checked again before sending.
        if (events != null && events.size() > 0) {
            // 发送
            SimaManager manager = SimaManager.INSTANCE;
            SendCallback callback = new SendCallback(this, events);
            if (AppContextHolder.instance.context != null) {
                try {
                    // A throwing send is reported to the callback as code -1001 with failure,
                    // which marks the batch failed and ends the pass like any other result.
                    EventProcessor.processEvents(events, callback);
                } catch (Exception e) {
                    Logger2.error("SIMA_SDK_LOG", "send :", e);
                    e.printStackTrace();
                    AtomicLong counter = UploadTask.counter;
                    callback.onResult(-1001, false);
                }
            }
        } else {
            // Nothing to send: the subclass may stop its timer, and the pass ends with state 3.
            this.onIdle();
            this.state = 3;
        }

    }

    public final void schedule() {
        // Starts the fixed-rate task at most once and replaces it only after cancellation; the
        // first run is immediate, then every 5000 ms on the single-thread executor, so its runs
        // never overlap one another.
        if (this.shouldSchedule() && (this.scheduledTask == null || this.scheduledTask.isCancelled())) {
            this.scheduledTask = this.executor.scheduleAtFixedRate(this.periodicRunnable, 0L, this.intervalMillis, TimeUnit.MILLISECONDS);
        }
    }
}
