/*
 * Defines a one-shot background task that runs a callable on a worker thread and posts its result
 * to the main thread. The callable builds a JSON event payload from session and device data,
 * optionally gzips and Base64-encodes it, and uploads it. executeOnExecutor hands the task's
 * FutureTask to a SerialExecutor or another executor. Completion is reported twice over: the
 * worker posts a message itself, and the future's done() posts only when the worker never started.
 * The status field and the two AtomicBoolean flags are the state shared between these paths.
 */
package app.task;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import upload.UploadTask;
import threadpool.BoundedThreadPoolExecutor;
import threadpool.NamedTask;
import threadpool.WrappedTaskRunnable;
import threadpool2.PrefChangeListener;
import config.AppConfig;
import security.XposedDetector;
import log.AgentLog;
import util.IntArrays;
import logging.Logger2;
import app.collector.SessionInfo;

import com.sina.finance.hook.PrivacyHook;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BackgroundTask<Params, Progress, Result> {

    /**
     * Starts the task once: it rejects repeat calls, stores params for the worker, then submits
     * the shared future through whichever path matches the executor.
     */
    public final void executeOnExecutor(Executor executor, Params... params) {

        // Any status other than 1 is mapped through IntArrays.ordinal, and cases 1 and 2 throw, so
        // a task cannot be submitted twice.
        if (status != 1) {
            switch (IntArrays.ordinal(status)) {
                case 1:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case 2:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }

        // The task is marked running before submission, so a concurrent or later call fails the
        // check above instead of submitting the same future again.
        status = 2;

        // Params must be set before the future can run, because call() reads them as soon as a
        // pool thread picks the task up.
        worker.params = params;
        if(executor instanceof SerialExecutor) {
            SerialExecutor serialExecutor = (SerialExecutor) executor;
            FutureTask<Result> future = this.future;
            String tag = this.taskId;
            // Setting the tag and queueing both hold the executor's monitor, which is the same
            // lock that execute and scheduleNext use.
            synchronized(serialExecutor) {
                serialExecutor.tag = tag;
                serialExecutor.execute((Runnable)future);
            }
        } else {
            // For a non-serial executor, the future is wrapped with a name and the task id when
            // DEFAULT_EXECUTOR is a BoundedThreadPoolExecutor; otherwise it goes straight to the
            // given executor.
            if ((Object) DEFAULT_EXECUTOR instanceof BoundedThreadPoolExecutor) {
                NamedTask runnable = new NamedTask("AsyncTask", this.taskId, this.future);
                BoundedThreadPoolExecutor threadPool = (BoundedThreadPoolExecutor) (Object) DEFAULT_EXECUTOR;
                threadPool.execute(new WrappedTaskRunnable(runnable));
            } else {
                executor.execute(this.future);
            }
        }
    }

    /**
     * Runs submitted runnables one at a time, in arrival order, on THREAD_POOL_EXECUTOR.
     */
    public static final class SerialExecutor implements Executor {

        public SerialExecutor() {
            this.tag = "SNThreadPool";
        }

        @Override
        public final synchronized void execute(Runnable runnable) {
            // Each runnable is wrapped so that its completion, normal or thrown, triggers the next
            // queued one.
            this.tasks.offer(new Runnable() {
                @Override
                public final void run() {
                    try {
                        PrefChangeListener listener = PrefChangeListener.Holder.instance;
                        String tag = SerialExecutor.this.tag;
                        long startTime = System.currentTimeMillis();
                        listener.getClass();
                        AgentLog.log("this.context is null!!!");
                        runnable.run();
                        System.currentTimeMillis();
                        AgentLog.log("this.context is null!!!");
                    } finally {
                        // This sits in finally so that a runnable that throws still hands off to
                        // the next one; without it, the queue would stall.
                        SerialExecutor.this.scheduleNext();
                    }
                }
            });
            // A new pool run starts only when nothing is active; otherwise the running wrapper's
            // finally will reach this entry.
            if (this.active == null) {
                this.scheduleNext();
            }
        }

        /**
         * Takes the head of the queue as the active runnable; an empty queue leaves active null,
         * so the next execute call restarts the chain.
         */
        public final synchronized void scheduleNext() {
            Runnable next = this.tasks.poll();
            this.active = next;
            if (next != null) {
                THREAD_POOL_EXECUTOR.execute(this.active);
            }
        }

        public String tag;

        public Runnable active;

        public final LinkedList<Runnable> tasks = new LinkedList();
    }

    /**
     * Receives task results on the main looper; message 1 marks the task finished.
     */
    public static final class MainHandler extends Handler {
        @Override
        public final void handleMessage(Message message) {
            TaskResult result = (TaskResult) message.obj;
            switch (message.what) {
                case 1: {
                    BackgroundTask task = result.task;
                    Object data = result.data[0];
                    task.delivered.get();
                    // Status 3 is set on the main thread, after the result message arrives rather
                    // than when the worker returns.
                    task.status = 3;
                    break;
                }
                case 2: {
                    BackgroundTask task = result.task;
                    break;
                }
                default:
                    break;
            }
        }

        public MainHandler() {
            super(Looper.getMainLooper());
        }
    }

    /**
     * Callable that carries the params passed to executeOnExecutor.
     */
    public abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        public Params[] params;
    }

    /**
     * Pairs a task with its result values for delivery through MAIN_HANDLER.
     */
    public static final class TaskResult<Data> {
        public final BackgroundTask task;
        public final Data[] data;

        public TaskResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    public static final MainHandler MAIN_HANDLER;
    /**
     * The serial executor created in the static block; it is volatile so a replacement is visible
     * across threads.
     */
    public static volatile SerialExecutor DEFAULT_EXECUTOR;

    public final String taskId = AppConfig.generateId();

    // 1 = pending, 2 = running, 3 = finished
    public volatile int status = 1;

    /**
     * delivered is only read, on the main thread, when the result message arrives.
     */
    public final AtomicBoolean delivered = new AtomicBoolean();
    /**
     * Set at the start of call(), so done() can tell whether the worker already posted a result.
     */
    public final AtomicBoolean invoked = new AtomicBoolean();
    public final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
        @Override
        public final Result call() {
            // This flag must be set first: if call() throws later, done() will still see it set
            // and will not post a second result.
            BackgroundTask.this.invoked.set(true);
            // Priority 10 is the platform's background thread priority.
            android.os.Process.setThreadPriority(10);
            BackgroundTask<Params, Progress, Result> task = BackgroundTask.this;
            // The worker assumes the task is an UploadTask and its params are Strings; args[1]
            // must hold a JSON array of events.
            UploadTask uploadTask = (UploadTask) task;
            String[] args = (String[]) this.params;
            uploadTask.getClass();
            String response = null;
            SessionInfo sessionInfo = SessionInfo.INSTANCE;
            try {
                String appVersion = sessionInfo.versionName;
                // A non-empty fourth argument overrides the session's version name, for example
                // args[3] = "5.1" sends appver "5.1".
                if (args.length >= 4 && !TextUtils.isEmpty(args[3])) {
                    appVersion = args[3];
                }
                JSONObject root = new JSONObject();
                root.put("_pk", sessionInfo.sessionId);
                root.put("_uk", sessionInfo.appId);
                root.put("_src", "app");
                root.put("_v", "2.0");
                // _rk is an MD5 of the raw event text from args[1].
                root.put("_rk", UploadTask.contentMd5(args[1]));
                JSONObject common = new JSONObject();
                common.put("model", PrivacyHook.getDeviceModel());
                common.put("brand", Build.BRAND);
                common.put("rp", sessionInfo.screenSize);
                common.put("idfv", "");
                common.put("did", sessionInfo.fakeDid);
                common.put("device_id", sessionInfo.sdkCode);
                common.put("un_id", sessionInfo.pushToken);
                common.put("pn", sessionInfo.imei);
                common.put("os", "android");
                common.put("os_version", PrivacyHook.getOsVersion());
                common.put("carrier", sessionInfo.osVersion);
                common.put("chwm", sessionInfo.userId);
                common.put("plt", "aphone");
                common.put("appver", appVersion);
                common.put("appid", sessionInfo.packageName);
                common.put("from", sessionInfo.deviceId);
                common.put("appkey", sessionInfo.source);
                String clientIp = sessionInfo.lastError;
                if (clientIp == null) {
                    clientIp = "";
                }
                common.put("client_ip", clientIp);
                // The session's extra JSON is re-parsed from its string form, so the keys added
                // below go into a separate object.
                JSONObject ext = new JSONObject(sessionInfo.extraJson.toString());
                // Each upload takes the next counter value, for example sdkCode "abc" with counter
                // 6 gives "abc_7".
                ext.put("sdkhttporder", sessionInfo.sdkCode + "_" + UploadTask.counter.incrementAndGet());
                // build is overwritten only when the effective version is non-empty and differs
                // from the current value.
                if (!TextUtils.isEmpty(appVersion) && !appVersion.equals(ext.get("build"))) {
                    ext.put("build", appVersion);
                }
                ext.put("manufacturer", PrivacyHook.getManufacture());
                ext.put("xposed", XposedDetector.isDetected() ? "1" : "0");
                ext.put("udid", null);
                common.put("ext", ext);
                root.put("_cp", common);
                root.put("_ep", new JSONArray(args[1]));
                String json = null;
                try {
                    json = root.toString();
                } catch (Throwable t) {
                    t.printStackTrace();
                    t.getMessage();
                    Logger2.error("SIMA_SDK_LOG", "simaEvent.toString()", t);
                }
                if (!TextUtils.isEmpty(json)) {
                    byte[] bytes = null;
                    // Background sessions send the raw JSON in the platform default charset;
                    // otherwise it is UTF-8, gzipped, then Base64-encoded.
                    if (sessionInfo.fromBackground) {
                        bytes = json.getBytes();
                    } else {
                        bytes = json.getBytes("utf-8");
                        if (bytes != null && bytes.length != 0) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            GZIPOutputStream gzip = new GZIPOutputStream(stream);
                            gzip.write(bytes);
                            gzip.close();
                            stream.flush();
                            bytes = stream.toByteArray();
                            stream.close();
                        }
                        if (bytes != null && bytes.length != 0) {
                            // Flag 2 is Base64.NO_WRAP, so the encoded body has no line breaks.
                            bytes = Base64.encode(bytes, 0, bytes.length, 2);
                        }
                        if (bytes == null) {
                            Logger2.debug("jsonData==null");
                        }
                    }
                    try {
                        // An empty upload URL skips the request and records failure instead.
                        String url = UploadTask.buildUrl();
                        if (!TextUtils.isEmpty(url)) {
                            response = uploadTask.uploadData(url, bytes);
                        } else {
                            uploadTask.success = false;
                        }
                    } catch (Exception e) {
                        Logger2.error("SIMA_SDK_LOG", "doInBackground2:", e);
                        e.printStackTrace();
                    }
                } else {
                    uploadTask.success = false;
                }
            } catch (Exception e) {
                Logger2.error("SIMA_SDK_LOG", "doInBackground4:", e);
                e.printStackTrace();
            }
            // The callback receives whatever responseCode and success the upload left on the task.
            UploadTask.Callback callback = uploadTask.callback;
            if (callback != null) {
                callback.onResult(uploadTask.responseCode, uploadTask.success);
            }
            task.getClass();
            Object[] resultArr = new Object[]{response};
            MainHandler main = BackgroundTask.MAIN_HANDLER;
            TaskResult result = new TaskResult(task, resultArr);
            // The response is posted to the main thread here, which is why done() returns early
            // once invoked is set.
            main.obtainMessage(1, result).sendToTarget();
            return (Result) response;
        }
    };
    /**
     * Wraps the worker; done() runs on completion, cancellation or failure.
     */
    public final FutureTask<Result> future = new FutureTask<Result>(this.worker) {
        @Override
        public final void done() {
            BackgroundTask<Params, Progress, Result> task = BackgroundTask.this;
            try {
                Object response = get();
                // When call() ran, it has already posted its result, so posting again would
                // deliver twice.
                if (task.invoked.get()) {
                    return;
                }
                Object[] data = new Object[]{response};
                MAIN_HANDLER.obtainMessage(1, new TaskResult(task, data)).sendToTarget();
            } catch (InterruptedException e) {

                Log.w("AsyncTask", e);
            } catch (ExecutionException e) {
                // A failure inside call() is rethrown as a RuntimeException on the thread that
                // runs done().
                throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
            } catch (CancellationException e) {
                if (task.invoked.get()) {
                    return;
                }
                // A task cancelled before call() started still reports a null result, so the main
                // handler marks it finished.
                Object[] data = new Object[]{null};
                MAIN_HANDLER.obtainMessage(1, new TaskResult(task, data)).sendToTarget();
            }
        }
    };


    static {
        // Pool sizes scale with the CPU count: for 4 CPUs, the core size is 5 and the maximum is
        // 9, and idle extra threads exit after 1 second.
        int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
        ThreadFactory threadFactory = new ThreadFactory() {
            public final AtomicInteger count = new AtomicInteger(1);

            public final Thread newThread(Runnable runnable) {
                return new Thread(runnable, "AsyncTask #" + this.count.getAndIncrement());
            }
        };
        // Once the 128-slot queue is full and the maximum thread count is reached, the executor's
        // default policy rejects new work.
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(corePoolSize, (corePoolSize * 2) - 1, 1L, TimeUnit.SECONDS, workQueue, threadFactory);
        SerialExecutor serialExecutor = new SerialExecutor();
        MAIN_HANDLER = new MainHandler();
        DEFAULT_EXECUTOR = serialExecutor;
    }


}
