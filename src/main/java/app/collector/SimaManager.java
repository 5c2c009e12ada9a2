/*
 * Coordinates event collection through one shared instance. prepare() lets the registered
 * OnInitListener fill initParams, copies them into SessionInfo and marks the manager started.
 * prepareStorage() opens the database, and start() schedules the uploaders, registers this object
 * for session changes and saves the events held in pendingEvents. dispatchEvent() picks a route
 * for each event: a direct upload through processEvent when the manager is started but has no
 * database, a SubmitTask when it is not started, or an insert on the single-thread executor once
 * the database is open. The volatile started and initialized flags steer these routes.
 */
package app.collector;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import analytics.BaseEvent;
import analytics.Event;
import analytics.SessionEvent;
import config.LogInfo;
import processing.Processor;
import app.db.SimaDatabaseHelper;
import util.device.AppContextHolder;
import dispatch.EventDispatcher;
import logging.Logger2;
import scheduler.TaskScheduler;
import session.DeviceInfoProvider;
import tables.EventTable;
import tables.MigrationTableOne;
import app.task.BackgroundTask;
import upload.EventProcessor;
import upload.UploadTask;
import upload2.NamedThreadFactory;
import upload2.PrimaryUploader;
import upload2.TertiaryUploader;
import app.util.AppUtils;

public final class SimaManager implements DeviceInfoProvider.Listener {
    public static final SimaManager INSTANCE = new SimaManager();
    /**
     * Filled by infoFiller in prepare() and read again by start(), which may write a default
     * initDelay back into it.
     */
    public final LogInfo initParams = new LogInfo();
    /**
     * Guarded by lock. Failed uploads are added here while the manager is not initialized, and
     * start() writes them to the database.
     */
    public final ArrayList pendingEvents = new ArrayList();
    public final Object lock = new Object();
    /**
     * A single worker thread, so inserts and forwarded events run in the order they are submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("simaSendAsync"));
    /**
     * Null until prepare() succeeds; processEvent does nothing while it is null, and
     * onSessionChange casts it to EventProcessor.
     */
    public Processor sessionSender;
    /**
     * prepare() does nothing until this is set.
     */
    public OnInitListener infoFiller;

    /**
     * Decides whether failed direct uploads are parked or forwarded, and whether inserts queued
     * before initialization trigger an upload.
     */
    public volatile boolean initialized;
    /**
     * Set by prepare() only after SessionInfo is initialized and sessionSender is assigned.
     */
    public volatile boolean started;

    /**
     * Creates the helper once with double-checked locking on its class and then opens both
     * handles; once both are non-null, dispatchEvent switches to the database route. The context
     * comes from AppContextHolder, which SessionInfo.init fills. A failure is logged, not thrown.
     */
    public static void prepareStorage() {
        try {
            AppContextHolder holder = AppContextHolder.instance;
            Context context = holder.context;
            if (SimaDatabaseHelper.instance == null) {
                synchronized (SimaDatabaseHelper.class) {
                    if (SimaDatabaseHelper.instance == null) {
                        SimaDatabaseHelper.instance = new SimaDatabaseHelper(context);
                    }
                }
            }
            SimaDatabaseHelper instance = SimaDatabaseHelper.instance;
            instance.writeDatabase = instance.getWritableDatabase();
            instance.readDatabase = instance.getReadableDatabase();
        } catch (Exception e) {
            Logger2.logError("SIMA_SDK_LOG", "SNLogManagerCore::initDbAndEventParams", e);
            e.printStackTrace();
        }
    }

    @Override
    public final void onSessionChange(String key) {
        // Stops any send in progress, takes or generates the session key, resets both start times,
        // then emits a _SessionStart event and schedules DeviceInfoTask with no delay.
        Processor sink = this.sessionSender;
        if (sink != null) {
            EventProcessor sender = (EventProcessor) sink;
            try {
                if (sender.sending) {
                    sender.sending = false;
                }
            } catch (Exception e) {
                Logger2.logError("SIMA_SDK_LOG", "onSessionChange", e);
                e.printStackTrace();
            }
        }
        // A non-empty key becomes both tag and key; an empty one gets a freshly generated key
        // while sessionTag keeps its old value.
        if (!TextUtils.isEmpty(key)) {
            SessionInfo.INSTANCE.sessionTag = key;
        } else {
            key = DeviceInfoProvider.InstanceHolder.INSTANCE.generateId();
        }
        SessionInfo.INSTANCE.sessionKey = key;
        SessionInfo.INSTANCE.sessionStartTime = System.currentTimeMillis();

        SessionInfo.INSTANCE.sessionStartElapsed = SystemClock.elapsedRealtime();
        BaseEvent<SessionEvent> event = new SessionEvent("_SessionStart", "sys");
        event.setEventMethod("sys");
        // Sent through dispatchEvent, so it follows whichever route the current storage state
        // allows.
        dispatchEvent(event);
        TaskScheduler scheduler = TaskScheduler.getInstance();
        scheduler.schedule(0L, new DeviceInfoTask(this));

    }

    /**
     * Upload path used when the database is not ready. Does nothing for a null event or before
     * prepare() sets sessionSender. Events that are not BaseEvent are neither uploaded nor
     * requeued.
     */
    public final void processEvent(Event event) {
        if (event != null && this.sessionSender != null) {
            boolean isBaseEvent = event instanceof BaseEvent;
            if (isBaseEvent) {
                ((BaseEvent) event).fillCommonFields();
            }
            // a failed upload is queued again or kept until the manager is initialized
            class RequeueCallback implements UploadTask.Callback {
                @Override
                public void onResult(int code, boolean success) {
                    // A successful upload needs no further action, and the result code is not
                    // consulted.
                    if (!success) {
                        final SimaManager manager = SimaManager.this;
                        final Event item = event;
                        // Rechecking under lock stops an add from interleaving with the flush in
                        // start().
                        if (!manager.initialized) {
                            synchronized (manager.lock) {
                                if (!manager.initialized) {
                                    manager.pendingEvents.add(item);
                                } else if (manager.executor != null) {
                                    manager.executor.execute(new ForwardTask(item));
                                }
                            }
                        } else if (manager.executor != null) {
                            manager.executor.execute(new ForwardTask(item));
                        }
                    }
                }
            }
            UploadTask.Callback callback = new RequeueCallback();
            if (isBaseEvent) {
                BaseEvent baseEvent = (BaseEvent) event;
                ArrayList arrayList = new ArrayList();
                arrayList.add(baseEvent);
                // The single event is serialized as a one-element list; a null result skips the
                // upload and is reported as a failure below.
                String eventsToJson = AppUtils.eventsToJson(arrayList);
                if (eventsToJson != null) {

                    UploadTask uploadTask = new UploadTask();
                    uploadTask.callback = callback;
                    try {
                        // The arguments are an empty first value, the JSON body and "false"; if
                        // this submission throws, the same arguments are tried on
                        // BackgroundTask.DEFAULT_EXECUTOR.
                        uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"", eventsToJson, String.valueOf(false)});

                        return;
                    } catch (Exception e) {
                        Logger2.logError("SIMA_SDK_LOG", "processEvent event:", e);
                        try {
                            uploadTask.executeOnExecutor(BackgroundTask.DEFAULT_EXECUTOR, new String[]{"", eventsToJson, String.valueOf(false)});

                            return;
                        } catch (Exception e2) {

                        }
                    }
                }
                AtomicLong atomicLong = UploadTask.counter;
                // Reached when serialization or both submissions fail: reporting code -1001 with
                // success false sends the event down the same parking or forwarding path as a
                // failed upload.
                callback.onResult(-1001, false);
            }
        }
    }

    /**
     * Double-checked on started under the class lock, so onInit and SessionInfo.init run at most
     * once; without an infoFiller nothing happens, and a later call can still succeed.
     */
    public final void prepare() {
        if (!this.started) {
            synchronized (SimaManager.class) {
                if (!this.started) {
                    OnInitListener onInitListener = this.infoFiller;
                    if (onInitListener != null) {
                        // onInit must fill initParams first, because SessionInfo.init reads them
                        // on the next line.
                        onInitListener.onInit(this.initParams);
                        SessionInfo.INSTANCE.init(this.initParams);
                        this.sessionSender = EventProcessor.INSTANCE;
                        this.started = true;
                    }
                }
            }
        }
    }

    public final void dispatchEvent(Event event) {
        if (event != null) {
            // The database counts as ready only when the helper and both of its handles exist.
            boolean dbReady = SimaDatabaseHelper.instance != null && SimaDatabaseHelper.instance.readDatabase != null && SimaDatabaseHelper.instance.writeDatabase != null;
            if (!dbReady) {
                if (this.started) {
                    event.toString();
                    processEvent(event);

                } else {
                    // Before prepare() has run, the event is handed to a SubmitTask on the
                    // executor.
                    if (this.executor != null) {
                        this.executor.execute(new SubmitTask(this, event));
                    }
                }
            } else {
                if (!this.initialized) {
                    // Before initialization the event is stored and dispatched, but an upload is
                    // triggered only if initialization has happened by the time the task runs;
                    // afterwards SaveEventTask triggers one unconditionally.
                    this.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            MigrationTableOne.InstanceHolder.INSTANCE.insert(event);
                            EventDispatcher.InstanceHolder.INSTANCE.dispatch(event);
                            if (SimaManager.this.initialized) {
                                PrimaryUploader.InstanceHolder.INSTANCE.upload();
                            }
                        }
                    });
                } else {
                    this.executor.execute(new SaveEventTask(event));
                }
            }
        }
    }

    public final void start() {
        // PrimaryUploader and TertiaryUploader are scheduled at once, and the other two follow
        // through DelayInitTask after initDelay.
        PrimaryUploader.InstanceHolder.INSTANCE.schedule();
        TertiaryUploader.InstanceHolder.INSTANCE.schedule();
        LogInfo info = this.initParams;
        long delay;
        if (info == null) {
            delay = 10000;
        } else {
            // A zero initDelay is replaced by 10000 and saved into initParams: initDelay 0
            // schedules DelayInitTask with delay 10000, while 2500 keeps 2500.
            if (info.initDelay == 0) {
                info.initDelay = 10000;
            }
            delay = this.initParams.initDelay;
        }
        TaskScheduler scheduler = TaskScheduler.getInstance();
        scheduler.schedule(delay, new DelayInitTask());
        DeviceInfoProvider provider = DeviceInfoProvider.InstanceHolder.INSTANCE;
        String sessionKey = this.initParams.sessionKey;
        boolean noPending = true;
        // A null ids set marks the first start; only then is this manager registered as the
        // provider's listener and a session started with initParams.sessionKey.
        if (provider.ids == null) {
            provider.ids = new HashSet();
            WeakReference weakReference = new WeakReference(this);
            DeviceInfoProvider.Listener listener = (DeviceInfoProvider.Listener) weakReference.get();
            provider.listener = listener;
            if (listener != null) {
                listener.onSessionChange(sessionKey);
            }

        }
        AppContextHolder holder = AppContextHolder.instance;
        Context context = holder.context;
        // Holding the lock stops a failed upload from being added while the list is copied and
        // saved.
        synchronized (lock) {
            Objects.toString(this.pendingEvents);
            if (!(this.pendingEvents == null || this.pendingEvents.isEmpty())) {
                noPending = false;
            }
            if (!noPending) {
                EventTable table = MigrationTableOne.InstanceHolder.INSTANCE;
                ArrayList arrayList = new ArrayList(this.pendingEvents);
                SimaDatabaseHelper helper = SimaDatabaseHelper.instance;
                // Without a writable database nothing is saved and the list is left as it is.
                if (arrayList.size() != 0 && helper != null && helper.writeDatabase != null) {
                    int size = arrayList.size();
                    Logger2.logDebug("SIMATable::save::start:");
                    SQLiteDatabase sQLiteDatabase = SimaDatabaseHelper.instance.writeDatabase;
                    // All inserts share one transaction: an exception skips
                    // setTransactionSuccessful, so endTransaction rolls back every insert in the
                    // batch.
                    sQLiteDatabase.beginTransaction();
                    try {
                        table.beginBatch(arrayList.size());

                        for (int i = 0; i < size; i++) {
                            table.insert((Event) arrayList.get(i));
                        }
                        sQLiteDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        Logger2.logError("SIMA_SDK_LOG", "SIMATable::save::Exception", e);
                        e.printStackTrace();
                    } finally {
                        try {
                            sQLiteDatabase.endTransaction();
                            Logger2.logDebug("SIMATable::save::finally::endTransaction");
                        } catch (Exception e2) {
                            Logger2.logError("SIMA_SDK_LOG", "SIMATable::save::finally::Exception", e2);
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }
    }


    /**
     * Callback that prepare() hands initParams to before SessionInfo.init reads them.
     */
    public interface OnInitListener {
        void onInit(LogInfo info);
    }
}
