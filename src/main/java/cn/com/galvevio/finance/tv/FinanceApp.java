/*
 * Runs the process-wide start-up for the application. onCreate sets up the device id, the
 * key-value store, logging, privacy hooks, permissions, skins, config and the chart modules, then
 * registers activity tracking. Only when the user has agreed to the privacy policy does it call
 * initThirdPartySdks, which starts analytics, crash reporting, event collection, speech, HTTP and
 * login. Nearly every step sits inside a Robust PatchProxy gate: when a loaded patch reports
 * isSupported, the patch handles that step and the body is skipped. AppHolder.app is assigned
 * early in onCreate, and AppProvider.getApp reads it, so any step that calls getApp must come
 * after that assignment.
 */
package cn.com.galvevio.finance.tv;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.config.ConfigHolder;

import baselog.BaseLog;

import chartcache.MemoryCache;

import chartindex.IndexConfig;

import chartinit.ChartDataHandler;
import chartinit.ChartEventHandler;
import chartinit.ChartInitializer;

import chartstore.ChartCache;

import kotlin.jvm.internal.Intrinsics;

import cn.com.galvevio.finance.tv.privacy.PrivacyMethodAdapter;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sina.finance.hook.PrivacyHook;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Xlog;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.debug.DebugHostConfig;
import app.debug.QuotesWatchDumper;
import app.debug.WatchRegistry;
import app.support.RepeatingTimer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.lifecycle.ActivityCountTracker;

import log.LogFacade;

import net.jalvovia.OkHttpUtil;

import app.log.LogHelper;
import logger.BaseLogImpl;
import logger.DefaultLogConfig;
import logger.LogDelegate;
import logger.LogInit;
import logger.LogcatPrinter;
import logger.XlogInit;
import logger.XlogPrinter;

import app.login.CallbackAdapter;
import app.login.CookieSync;
import login.LoginConfig;
import app.login.LoginManager;
import app.login.TokenCheckTask;
import login.UserInfoRequest;

import permission.PermissionCallback;
import permission.PermissionDialog;
import permission.PermissionManager;

import privacyinit.PrivacyHookUtil;
import app.config.PrivacyPrefs;

import app.chart2.ChartConfig;
import app.chart2.ChartDataHelper;
import app.context.AppContextHolder;
import app.context.Formats;
import app.storage.MmkvStore;
import net.dalneza.CacheDatabase;
import net.dalneza.NetworkHandler;
import net.dralafen.InvalidCacheCleaner;

import task.BaseTask;
import task.TaskManager;

import app.collector.SessionInfo;
import app.collector.SimaManager;


import logging.Logger2;

import tables.MigrationTableFour;
import tables.MigrationTableOne;
import tables.MigrationTableThree;
import tables.MigrationTableTwo;

import skin.SkinManager;

import skinloader.SkinResourceLoader;

import skinres.SkinResources;

import skinview.SkinViewResolver;

import speech.PlayerManager;
import speech.SynthInitListener;

import app.startup.StartInitReporter;

import app.support.AppInfo;
import app.device.id.DeviceIdManager;
import app.support.AppInit;
import app.support.DeviceIdStore;
import app.support.FeatureSwitch;
import app.support.CachePaths;
import app.support.ChannelReader;
import app.support.CrashCallback;
import app.support.InstanceHolder;
import app.support.KvStore;
import app.support.LogInfoFiller;
import app.support.LoginHelper;
import support.LoginStateListener;
import app.support.PermissionHandler;
import app.support.PermissionInit;
import app.support.ServiceHolder;
import app.support.SessionRestorer;

import text.StringConcat;

import stock.db.TradeTimeDbHelper;

public final class FinanceApp extends Application {
    /**
     * Robust redirect for this class; every PatchProxy.proxy gate in FinanceApp passes it so a
     * loaded patch can take over the matching method or block.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static accessor for the running instance; its getApp fails with an exception if called
     * before onCreate has assigned AppHolder.app.
     */
    public static final AppProvider appProvider = new AppProvider();
    /**
     * Set to true at the start of initThirdPartySdks, before any SDK work, so repeat calls return
     * at once and nothing is initialised twice, even if an earlier run threw partway.
     */
    public boolean initialized;

    /**
     * Starts third-party SDKs in a fixed order: analytics, crash reporting, the event collector,
     * speech synthesis, host mapping and HTTP, login, and in debug mode a repeating quote dumper.
     * Failures in analytics, crash reporting and the collector are caught and logged so later
     * steps still run. Speech, HTTP and login setup have no catch, so an exception there
     * propagates to the caller and leaves later steps undone, with initialized already true.
     */
    public final void initThirdPartySdks() {
        // A patch that supports this method replaces it entirely, including the initialized check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f5d70ee342b8cc323e76eb031c53464a",
                new Class[0], void.class).isSupported) {
            return;
        }
        if (this.initialized) {
            return;
        }
        // Flagged before the work rather than after it, so a failure further down is not retried
        // by a second call.
        this.initialized = true;
        InstanceHolder umengInit = InstanceHolder.instance;
        // The analytics gate result is kept in a variable. The channel reader and AppInfo fetched
        // below are shared by analytics, crash reporting and login.
        boolean umengPatched = PatchProxy.proxy(new Object[]{this}, umengInit, InstanceHolder.changeQuickRedirect, false,
                "e2a84fa81123c1671489d57a1b8ed693", new Class[]{Context.class}, void.class).isSupported;
        ChannelReader channelReader = ChannelReader.instance;
        AppInfo appInfo = AppInfo.instance;
        if (!umengPatched) {
            try {
                String channel = channelReader.getChannel(this);
                // Analytics SDK logging follows the app's own log switch, and the channel from
                // ChannelReader tags every report.
                UMConfigure.setLogEnabled(appInfo.isLogEnabled());
                UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, 2, "");
                // AUTO page mode lets the analytics SDK record page views itself. Signing in with
                // the profile id attaches that id to later events.
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                MobclickAgent.onProfileSignIn(appInfo.getProfileId());
            } catch (Exception e1) {
                // Analytics init errors are logged under the "Umeng" tag and swallowed, so crash
                // reporting still starts.
                LogFacade.tag("Umeng").error(e1, "\u53cb\u76df\u521d\u59cb\u5316\u5f02\u5e38");
            }
        }
        ServiceHolder crashInit = ServiceHolder.instance;
        if (!PatchProxy.proxy(new Object[]{this}, crashInit, ServiceHolder.changeQuickRedirect, false,
                "3b61989d4fec59c77422e8f22a3ecd12", new Class[]{Context.class}, void.class).isSupported) {
            try {
                // The crash strategy takes its device model as manufacturer and model joined by
                // "/", both read through PrivacyHook. It also gets the same channel as analytics
                // and a CrashCallback for crash handling.
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
                strategy.setDeviceModel(PrivacyHook.getManufacture() + "/" + PrivacyHook.getDeviceModel());
                strategy.setUploadProcess(true);
                strategy.setAppChannel(channelReader.getChannel(this));
                strategy.setCrashHandleCallback(new CrashCallback());
                CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", appInfo.isLogEnabled(), strategy);
            } catch (Exception e1) {
                // Crash-reporting init errors are only printed; the method carries on.
                e1.printStackTrace();
            }
        }
        AppInit appInit = AppInit.INSTANCE;
        if (!PatchProxy.proxy(new Object[]{this}, appInit, AppInit.changeQuickRedirect, false, "2161d708245087080be58fbbf88136a4",
                new Class[]{Context.class}, void.class).isSupported) {
            // AppInit runs first. Then the collector's SessionInfo receives this context and a
            // cache directory before SimaManager is prepared and started.
            appInit.init(this);
            LogInfoFiller infoFiller = new LogInfoFiller(this);
            SessionInfo.INSTANCE.context = this;
            StringBuilder builder = new StringBuilder().append(getFilesDir().getAbsolutePath());
            String separator = File.separator;
            // The path starts from <files>/crossplt/filecache. The separator and "bip" are handed
            // to concat to finish it.
            SessionInfo.cacheDir = StringConcat.concat(builder.append(separator).append("crossplt").append(separator).append("filecache"),
                    separator, "bip");
            SimaManager simaManager = SimaManager.INSTANCE;
            simaManager.infoFiller = infoFiller;
            // The collector starts only once: initialized is set after all four tables are open.
            // If any step throws, the flag stays false and the error goes to Logger2.
            if (!simaManager.initialized) {
                try {
                    Context applicationContext = getApplicationContext();
                    // This AppContextHolder is a different class from the chart one in onCreate;
                    // it is given the application context before the collector prepares.
                    util.device.AppContextHolder.instance.context = applicationContext;
                    simaManager.prepare();
                    SimaManager.prepareStorage();
                    // Each of the four log tables gets its database from its own openDatabase
                    // call, opened in the order one, three, four, two, before start is called.
                    MigrationTableOne eventLogTable = MigrationTableOne.InstanceHolder.INSTANCE;
                    eventLogTable.database = eventLogTable.openDatabase();
                    MigrationTableThree actionLogTable = MigrationTableThree.InstanceHolder.INSTANCE;
                    actionLogTable.database = actionLogTable.openDatabase();
                    MigrationTableFour sessionLogTable = MigrationTableFour.InstanceHolder.INSTANCE;
                    sessionLogTable.database = sessionLogTable.openDatabase();
                    MigrationTableTwo pageLogTable = MigrationTableTwo.InstanceHolder.INSTANCE;
                    pageLogTable.database = pageLogTable.openDatabase();
                    simaManager.initialized = true;
                    simaManager.start();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Logger2.logError("SIMA_SDK_LOG", "SNLogManagerCore::initWithParams", e1);
                }
            }
        }
        PlayerManager playerManager = PlayerManager.instance;
        if (!PatchProxy.proxy(new Object[]{this}, playerManager, PlayerManager.changeQuickRedirect, false,
                "46dd54882ac466f15cf136b08e49400f", new Class[]{Context.class}, void.class).isSupported) {
            // The speech utility is created with the app id before the synthesizer, since the
            // iFlytek components need the utility to exist first. SynthInitListener receives the
            // synthesizer's init result.
            SpeechUtility.createUtility(this, "appid=" + PlayerManager.appId);
            PlayerManager.synthesizer = SpeechSynthesizer.createSynthesizer(this, new SynthInitListener());
            if (!PatchProxy.proxy(new Object[0], playerManager, PlayerManager.changeQuickRedirect, false, "c29309cc9891ed30fa6ce4bab54e1c77",
                    new Class[0], void.class).isSupported) {
                // If the synthesizer could not be created, the field is null and all parameter
                // setup is skipped.
                SpeechSynthesizer synthesizer = PlayerManager.synthesizer;
                if (synthesizer != null) {
                    // Passing null for "params" clears any earlier parameters before the new set
                    // is applied.
                    synthesizer.setParameter("params", null);
                    // Cloud engine with the named voice. Speed and pitch are set to 50 and volume
                    // to 100 on the 0–100 scale. Stream type 3 is Android's music stream, and
                    // audio focus is not requested.
                    synthesizer.setParameter("engine_type", "cloud");
                    synthesizer.setParameter("voice_name", "x2_chaoge");
                    synthesizer.setParameter("speed", "50");
                    synthesizer.setParameter("pitch", "50");
                    synthesizer.setParameter("volume", "100");
                    synthesizer.setParameter("stream_type", "3");
                    synthesizer.setParameter("request_audio_focus", "false");
                    synthesizer.setParameter("audio_format", "wav");
                    StringBuilder builder = new StringBuilder();
                    CachePaths cachePaths = CachePaths.INSTANCE;
                    // The TTS output path is built from a cache directory. It comes from the patch
                    // if one supports CachePaths, otherwise from the app's cache dir through
                    // appProvider. For example, a cache dir of /data/user/0/<pkg>/cache gives
                    // /data/user/0/<pkg>/cache/msc/tts.wav.
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], cachePaths, CachePaths.changeQuickRedirect, false,
                            "15383ff9b799da83713c217bbb3b313b", new Class[0], String.class);
                    String cacheDir;
                    if (result.isSupported) {
                        cacheDir = (String) result.result;
                    } else {
                        cacheDir = appProvider.getApp().getCacheDir().getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(cacheDir, "getAbsolutePath(...)");
                    }
                    synthesizer.setParameter("tts_audio_path", builder.append(cacheDir).append("/msc/tts.wav").toString());
                }
            }
        }
        DebugHostConfig.INSTANCE.initHostConfig();
        // The HTTP clients are built once the host mapping is read, so every client carries it.
        OkHttpUtil.INSTANCE.setup();
        LoginHelper loginHelper = LoginHelper.INSTANCE;
        if (!PatchProxy.proxy(new Object[]{this}, loginHelper, LoginHelper.changeQuickRedirect, false,
                "2e239e9b6d9a79f8c0321b534e64a606", new Class[]{Context.class}, void.class).isSupported) {
            // The login manager first gets a weak reference to this context inside a static gate
            // and an instance gate.
            if (!PatchProxy.proxy(new Object[]{this}, null, LoginManager.changeQuickRedirect, true,
                    "8c2db735a0c717f8f02b8b4dbfbaf587", new Class[]{Context.class}, void.class).isSupported) {
                LoginManager loginManager = LoginManager.INSTANCE;
                if (!PatchProxy.proxy(new Object[]{this}, loginManager, LoginManager.changeQuickRedirect, false,
                        "1a8d372fe0648ef1ec671c0c538d34ce", new Class[]{Context.class}, void.class).isSupported) {
                    loginManager.contextRef = new WeakReference<>(this);
                }
            }
            // Client id and profile id are copied into LoginConfig, each behind its own static
            // gate, before any login request is sent below.
            String clientId = appInfo.getClientId();
            boolean clientIdPatched = PatchProxy.proxy(new Object[]{clientId}, null, LoginConfig.changeQuickRedirect, true,
                    "7607d5b232f3650a312a46d9c10df59e", new Class[]{String.class}, void.class).isSupported;
            LoginConfig loginConfig = LoginConfig.INSTANCE;
            if (!clientIdPatched) {
                loginConfig.clientId = clientId;
            }
            String profileId = appInfo.getProfileId();
            if (!PatchProxy.proxy(new Object[]{profileId}, null, LoginConfig.changeQuickRedirect, true,
                    "2c40e21efa55234a729f5a2b19c8d8d9", new Class[]{String.class}, void.class).isSupported) {
                loginConfig.profileId = profileId;
            }
            LoginManager loginManager = LoginManager.INSTANCE;
            // The state listener is installed before the stored-session checks, so changes they
            // cause reach it.
            loginManager.stateListener = new LoginStateListener();
            // Only when a stored login exists: cookies are synced, user info is requested and the
            // token is checked. A logged-out start does none of these.
            if (loginManager.isLoggedIn()) {
                CookieSync.INSTANCE.syncCookies();
                SessionRestorer callback = new SessionRestorer();
                if (!PatchProxy.proxy(new Object[]{callback}, loginManager, LoginManager.changeQuickRedirect, false,
                        "7b4fb5b1e0f0a0cfafb1d9e7bff91bf0", new Class[]{LoginManager.LoginCallback.class}, void.class).isSupported) {
                    // Login state is checked again inside the gate. When logged out, the callback
                    // gets a null result and an exception instead of a request being sent.
                    if (loginManager.isLoggedIn()) {
                        // The request is built from the current credential and delivered through
                        // TaskManager's queue. The callback is wrapped in CallbackAdapter.
                        BaseTask request = new UserInfoRequest(loginManager.getCredential());
                        request.listener = new CallbackAdapter(callback);
                        TaskManager.instance.startTask(request);
                    } else {
                        callback.onResult(null, new Exception("\u672a\u767b\u5f55"));
                    }
                }
                // The server's word on the stored token: a rejected one ends the login.
                TaskManager.instance.startTask(new TokenCheckTask(this));
            }
        }
        // Debug builds only: a QuotesWatchDumper is started on WatchRegistry's tracker with 0 and
        // TimeUnit.SECONDS.toMillis(10), that is 10,000 ms.
        if (appInfo.isDebugMode() && !PatchProxy.proxy(new Object[0], null, RepeatingTimer.changeQuickRedirect, true,
                "70383f0148549694bb2447950f29fc03", new Class[0], void.class).isSupported) {
            WatchRegistry.sTracker.start(new QuotesWatchDumper(), 0L, TimeUnit.SECONDS.toMillis(10L));
        }
    }

    @Override
    public final void onCreate() {
        // A patch that supports onCreate replaces it entirely, including the super.onCreate call.
        if (PatchProxy.proxy(new Object[0], this, FinanceApp.changeQuickRedirect, false,
                "9a7de49f96bb60d946f36bda4503eb50", new Class[0], void.class).isSupported) {
            return;
        }
        super.onCreate();
        Log.e("financeapp", "FinanceApp.onCreate()");
        // Published before any call to appProvider.getApp; the Xlog setup and the TTS path below
        // both go through it.
        AppHolder.app = this;
        // The device id manager reads the context, the privacy policy and the id store set here.
        DeviceIdManager deviceIdManager = DeviceIdManager.getInstance();
        deviceIdManager.context = this;
        // FeatureSwitch serves as the id policy and the sdcard strategy as the id store.
        deviceIdManager.policy = new FeatureSwitch();
        deviceIdManager.storageHook = DeviceIdStore.sdcardDidStrategy;
        KvStore kvStore = KvStore.INSTANCE;
        if (!PatchProxy.proxy(new Object[]{this}, kvStore, KvStore.changeQuickRedirect, false,
                "add55f966b0af4a613d7ecdb804bda59", new Class[]{Context.class}, void.class).isSupported) {
            // MMKV must be initialised before the kvStore.getBoolean read in the debug-mode check
            // below. The chart set-up calls MMKV.initialize again later with the same application.
            MMKV.initialize(getApplicationContext());
        }
        AppInfo appInfo = AppInfo.instance;
        // Debug mode switches itself off again after seven days
        if (!PatchProxy.proxy(new Object[0], appInfo, AppInfo.changeQuickRedirect, false, "8efe3379bf72d94aa393cc6df5d04fa8",
                new Class[0], void.class).isSupported && kvStore.getBooleanOrDefault("debug_mode", false)) {
            // The open time defaults to 0 when not stored, so the elapsed time then exceeds seven
            // days and debug mode turns off at once. Example: opened at T, now T + 8 days, 8 > 7,
            // so setDebugMode(false).
            Object[] params = {"debug_mode_open_time", new Long(0L)};
            PatchProxyResult result = PatchProxy.proxy(params, kvStore, KvStore.changeQuickRedirect, false,
                    "99ca0f2da4cec57a1b5e44be9b014e5b", new Class[]{String.class, long.class}, long.class);
            long openTime = result.isSupported ? ((Long) result.result).longValue() : kvStore.getStore().decodeLong("debug_mode_open_time", 0L);
            if (System.currentTimeMillis() - openTime > TimeUnit.DAYS.toMillis(7L)) {
                appInfo.setDebugMode(false);
            }
        }
        LogInit logInit = LogInit.INSTANCE;
        if (!PatchProxy.proxy(new Object[]{this}, logInit, LogInit.changeQuickRedirect, false,
                "13d452148199e2a331935c9dd803d444", new Class[]{Context.class}, void.class).isSupported) {
            // Without a patch for LogInit, BaseLog gets its implementation and LogHelper its
            // delegate. If a patch handles LogInit, neither printer is planted here.
            BaseLog.impl = new BaseLogImpl();
            LogDelegate logDelegate = new LogDelegate();
            // The delegate is published before any printer is added. The
            // onCreate log below runs only after both the logcat and Xlog printers are attached.
            LogHelper.logger = logDelegate;
            LogcatPrinter logcatPrinter = new LogcatPrinter(DefaultLogConfig.defaultConfig);
            LogFacade.instance.plant(logcatPrinter);
            XlogInit xlogInit = XlogInit.INSTANCE;
            AppProvider provider = appProvider;
            Context context = provider.getApp();
            if (!PatchProxy.proxy(new Object[]{context}, xlogInit, XlogInit.changeQuickRedirect, false,
                    "6f865ac5ffa7e0467b688685cc35090d", new Class[]{Context.class}, void.class).isSupported) {
                // The Xlog directory comes from the patch if supported. Otherwise it is "log"
                // under the external files dir, falling back to the internal files dir when
                // getExternalFilesDir returns null.
                Intrinsics.checkNotNullParameter(context, "context");
                PatchProxyResult result = PatchProxy.proxy(new Object[0], xlogInit, XlogInit.changeQuickRedirect, false,
                        "8bbadc92a4ac2d86cb93d6e1067f1053", new Class[0], String.class);
                String logDir;
                if (result.isSupported) {
                    logDir = (String) result.result;
                } else {
                    Context appContext = provider.getApp();
                    File externalFilesDir = appContext.getExternalFilesDir("");
                    File baseDir = externalFilesDir == null ? appContext.getFilesDir() : externalFilesDir;
                    logDir = new File(baseDir, "log").getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(logDir, "getAbsolutePath(...)");
                }
                // Xlog gets two directories: this one under internal files as its cache, and
                // logDir as its log output. The native libraries are loaded before Xlog.open,
                // which needs them.
                String cacheDir = context.getFilesDir().toString() + "/log";
                System.loadLibrary("c++_shared");
                System.loadLibrary("marsxlog");
                Xlog.open(true, 1, 0, cacheDir, logDir, "FinanceApp", "YOUR_XLOG_PUBLIC_KEY");
                // Xlog's own console echo is turned off. Log files are kept for 5 days, that is
                // 432,000 seconds.
                Xlog.setConsoleLogOpen(false);
                Xlog.setMaxAliveTime(TimeUnit.DAYS.toSeconds(5L));
                // Xlog becomes the backend of the mars Log facade, and the first entry written is
                // the system info.
                com.tencent.mars.xlog.Log.setLogImp(new Xlog());
                com.tencent.mars.xlog.Log.i("SysInfo", com.tencent.mars.xlog.Log.getSysInfo());
            }
            // The Xlog printer is planted after Xlog is open, so entries routed through LogFacade
            // from here on go to both logcat and the log files.
            XlogPrinter xlogPrinter = new XlogPrinter();
            LogFacade.instance.plant(xlogPrinter);
        }
        LogFacade.tag("FinanceApp").debug("FinanceApp.onCreate()");
        PrivacyHookUtil privacyHookUtil = PrivacyHookUtil.INSTANCE;
        if (!PatchProxy.proxy(new Object[0], privacyHookUtil, PrivacyHookUtil.changeQuickRedirect, false, "676df516b3aaae64c3f309329f094d01",
                new Class[0], void.class).isSupported) {
            // From here, PrivacyHook calls such as the device model lookup used by crash reporting
            // go through PrivacyMethodAdapter.
            LogFacade.tag("Privacy").debug("PrivacyHookUtil.init()");
            PrivacyHook.setMethodAdapter(new PrivacyMethodAdapter());
        }
        PermissionInit permissionInit = PermissionInit.INSTANCE;
        if (!PatchProxy.proxy(new Object[]{this}, permissionInit, PermissionInit.changeQuickRedirect, false,
                "69ea872048c008ab59fb14ef448a47b0", new Class[]{Context.class}, void.class).isSupported) {
            // The permission manager receives this context, a PermissionHandler and the shared
            // dialog listener, and the init is logged first.
            PermissionManager permissionManager = PermissionManager.getInstance();
            PermissionHandler permissionHandler = new PermissionHandler();
            PermissionDialog.Listener dialogListener = PermissionInit.dialogListener;
            if (!PatchProxy.proxy(new Object[]{this, permissionHandler, dialogListener}, permissionManager, PermissionManager.changeQuickRedirect, false,
                    "955be4d422b6ba26cf1ef9c5a873a449", new Class[]{Context.class, PermissionCallback.class, PermissionDialog.Listener.class},
                    void.class).isSupported) {
                BaseLog.info("permission", "init() context=" + this);
                permissionManager.context = this;
                permissionManager.handler = permissionHandler;
                permissionManager.dialogListener = dialogListener;
            }
        }
        // The skin setup is gated on this class itself. The plugin suffix is read from the
        // "skin_plugin_pref" preferences in private mode and is passed to SkinResources together
        // with the app's resources and package name.
        if (!PatchProxy.proxy(new Object[0], this, FinanceApp.changeQuickRedirect, false,
                "4b149266689f46afd1b8588fd08c3546", new Class[0], void.class).isSupported) {
            SkinManager.loadDefaultSkin = false;
            SkinManager.pluginEnabled = true;
            SkinManager.cacheEnabled = true;
            SkinManager.Holder skinManager = SkinManager.Holder.INSTANCE;
            skinManager.viewResolver = new SkinViewResolver();
            Context applicationContext = getApplicationContext();
            skinManager.resourceLoader = new SkinResourceLoader(applicationContext);
            skinManager.pluginSuffix = applicationContext.getSharedPreferences("skin_plugin_pref", 0).getString("key_plugin_suffix", "");
            skinManager.resources = new SkinResources(getResources(), getPackageName(), skinManager.pluginSuffix);
        }
        // Config is initialised before the chart setup because ChartConfig.settings is read from
        // it below.
        ConfigHolder configHolder = ConfigHolder.INSTANCE;
        configHolder.init();
        ChartInitializer chartInitializer = ChartInitializer.INSTANCE;
        if (!PatchProxy.proxy(new Object[]{this}, chartInitializer, ChartInitializer.changeQuickRedirect, false,
                "391f74a488cfac0e4102e95d2e98ffd6", new Class[]{Context.class}, void.class).isSupported) {
            // The log switch is boxed as a Byte for the patch gate; the same value is stored as
            // AppContextHolder.initialized.
            int logEnabled = appInfo.isLogEnabled() ? 1 : 0;
            if (!PatchProxy.proxy(new Object[]{new Byte((byte) logEnabled)}, null, Formats.changeQuickRedirect, true,
                    "44f5b9e3f7b719f70e04dd234fffe460", new Class[]{boolean.class}, void.class).isSupported) {
                AppContextHolder.INSTANCE.initialized = logEnabled != 0;
            }
            if (!PatchProxy.proxy(new Object[]{this}, null, Formats.changeQuickRedirect, true,
                    "ffaa37ed338df77d478a2c150d216a7b", new Class[]{Context.class}, void.class).isSupported) {
                AppContextHolder chartCore = AppContextHolder.INSTANCE;
                if (!PatchProxy.proxy(new Object[]{this}, chartCore, AppContextHolder.changeQuickRedirect, false,
                        "8a8b57de2d41b9b4f51116ae145fe1ac", new Class[]{Context.class}, void.class).isSupported) {
                    chartCore.contextRef = new WeakReference<>(this);
                }
                // The cache database keeps a weak context. getWritableDatabase opens the database,
                // creating or upgrading it as needed, before the invalid-data cleaner is posted.
                if (!PatchProxy.proxy(new Object[]{this}, null, CacheDatabase.changeQuickRedirect, true,
                        "bf3f3585c30b5b8f862c1fe9b28974c4", new Class[]{Context.class}, void.class).isSupported) {
                    CacheDatabase chartDatabase = CacheDatabase.INSTANCE;
                    if (!PatchProxy.proxy(new Object[]{this}, chartDatabase, CacheDatabase.changeQuickRedirect, false,
                            "7f17ce44fb6e404159d356d51694ffcf", new Class[]{Context.class}, void.class).isSupported) {
                        chartDatabase.context = new WeakReference<>(this);
                        net.dralafen.CacheDatabase dbHelper = new net.dralafen.CacheDatabase(this);
                        chartDatabase.database = dbHelper.getWritableDatabase();
                        if (!PatchProxy.proxy(new Object[0], dbHelper, net.dralafen.CacheDatabase.changeQuickRedirect, false,
                                "af3ad5469217397a44e884f4d1522e1f", new Class[0], void.class).isSupported) {
                            try {
                                // The catch covers only handing the cleaner to NetworkHandler. Errors
                                // inside the cleaner are not caught here.
                                NetworkHandler.INSTANCE.post(new InvalidCacheCleaner(dbHelper));
                            } catch (Exception e5) {
                                BaseLog.error("SQLiteOpenHelper", "Delete invalid_time Data", e5);
                            }
                        }
                    }
                }
                TaskManager requestManager = TaskManager.instance;
                if (!PatchProxy.proxy(new Object[]{this}, requestManager, TaskManager.changeQuickRedirect, false,
                        "07f1d438ba3d27e2371acf0717016628", new Class[]{Context.class}, void.class).isSupported) {
                    new WeakReference<>(this);
                }
                // Chart cache loading has its own static gate.
                if (!PatchProxy.proxy(new Object[0], null, ChartCache.changeQuickRedirect, true,
                        "592598044c838cdf9cca3828dd75bea0", new Class[0], void.class).isSupported) {
                    ChartCache.INSTANCE.load();
                }
                // MMKV is initialised a second time here, and its default instance is stored in
                // MmkvStore.
                if (!PatchProxy.proxy(new Object[]{this}, null, MmkvStore.changeQuickRedirect, true,
                        "5fb974813eeaeb098902766ab3919cea", new Class[]{Context.class}, void.class).isSupported) {
                    MMKV.initialize(this);
                    MmkvStore.INSTANCE.kv = MMKV.defaultMMKV();
                }
                // The memory cache gets its context and restores. Both maps are then assigned new
                // HashMaps after restore returns, so each start-up begins with them empty.
                MemoryCache memoryCache = MemoryCache.INSTANCE;
                if (!PatchProxy.proxy(new Object[]{this}, memoryCache, MemoryCache.changeQuickRedirect, false,
                        "5fd93125b5f7829c691752655a171864", new Class[]{Context.class}, void.class).isSupported) {
                    memoryCache.contextRef = new WeakReference<>(this);
                    memoryCache.restore();
                    memoryCache.primaryCache = new HashMap<>();
                    memoryCache.secondaryCache = new HashMap<>();
                }
            }
            // Modules are initialised after the context-dependent stores above, but still inside
            // the ChartInitializer gate.
            chartInitializer.initModules();
            ChartConfig chartConfig = ChartConfig.INSTANCE;
            // The chart config takes the settings loaded by configHolder.init, plus new data and
            // event handlers.
            chartConfig.settings = configHolder.getSettings();
            chartConfig.dataHandler = new ChartDataHandler();
            chartConfig.eventHandler = new ChartEventHandler();
            if (!PatchProxy.proxy(new Object[]{this}, null, ChartDataHelper.changeQuickRedirect, true,
                    "7b7334ca753a079cfe444f98ec4f1c10", new Class[]{Context.class}, void.class).isSupported) {
                ChartDataHelper dataManager = ChartDataHelper.INSTANCE;
                if (!PatchProxy.proxy(new Object[]{this}, dataManager, ChartDataHelper.changeQuickRedirect, false,
                        "a0728ad01e38c7aad30b49ad1a3bbe63", new Class[]{Context.class}, void.class).isSupported) {
                    dataManager.contextRef = new WeakReference<>(this);
                }
                // Runs after ChartDataHelper has its context and before the dispatchers are
                // created.
                IndexConfig.INSTANCE.init(this);
                if (!PatchProxy.proxy(new Object[0], dataManager, ChartDataHelper.changeQuickRedirect, false,
                        "ce893dc23425d722688b864bf91ca553", new Class[0], void.class).isSupported) {
                    // The trade-time dispatcher and database are created inside their own patch
                    // gate. The dispatchers below are created whenever the outer ChartDataHelper
                    // gate runs.
                    dataManager.tradeTimeDispatcher = Formats.createFormat("com.SFStockChartUtil.TradeTimeDBDispatcher");
                    dataManager.tradeTimeDb = new TradeTimeDbHelper(dataManager.getContext());
                }
                // Each dispatcher is created by Formats.createFormat from its class-name string.
                // There is one per chart view: real-time, five-day, day, week, month, quarter,
                // year and minute K lines, plus trade dates and technical data.
                dataManager.realtimeDispatcher = Formats.createFormat("com.SFStockChartUtil.RealtimeParseDispatch");
                dataManager.day5Dispatcher = Formats.createFormat("com.SFStockChartUtil.RealtimeDay5Dispatch");
                dataManager.dayKDispatcher = Formats.createFormat("com.SFStockChartUtil.DayKParseDispatch");
                dataManager.weekKDispatcher = Formats.createFormat("com.SFStockChartUtil.WeekKParseDispatch");
                dataManager.monthKDispatcher = Formats.createFormat("com.SFStockChartUtil.MonthKParseDispatch");
                dataManager.quarterKDispatcher = Formats.createFormat("com.SFStockChartUtil.QuarterKParseDispatch");
                dataManager.yearKDispatcher = Formats.createFormat("com.SFStockChartUtil.YearKParseDispatch");
                dataManager.minKDispatcher = Formats.createFormat("com.SFStockChartUtil.MinKParseDispatch");
                dataManager.tradeDateDispatcher = Formats.createFormat("com.SFStockChartUtil.TradeDateParseDispatch");
                dataManager.techDataDispatcher = Formats.createFormat("com.SFStockChartUtil.InstallStockTechDataDispatch");
            }
        }
        // Activity counting and the start-up reporter run whether or not privacy consent has been
        // given.
        registerActivityLifecycleCallbacks(new ActivityCountTracker());
        new StartInitReporter(this).start();
        // Without stored privacy consent, onCreate starts none of the SDKs in initThirdPartySdks.
        if (PrivacyPrefs.INSTANCE.hasAgreedPrivacy()) {
            initThirdPartySdks();
        }
    }

    @Override
    public final void onLowMemory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6992638ebe6ff0e3d686b43233c5d130",
                new Class[0], void.class).isSupported) {
            return;
        }
        super.onLowMemory();
        LogFacade.tag("FinanceApp").error("onLowMemory");
    }

    /**
     * Gives code outside this class access to the running application through the static
     * appProvider.
     */
    public static final class AppProvider {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A patch may supply the instance. Otherwise the value comes from AppHolder.app, and
         * checkNotNull throws a NullPointerException if onCreate has not yet assigned it.
         */
        public final FinanceApp getApp() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    "b6987b3faed8f08f7caf6356590188a6", new Class[0], FinanceApp.class);
            if (result.isSupported) {
                return (FinanceApp) result.result;
            }
            FinanceApp app = AppHolder.app;
            Intrinsics.checkNotNull(app);
            return app;
        }
    }

    /**
     * Static slot that holds the running instance, assigned at the start of onCreate and read by
     * AppProvider.getApp.
     */
    public static final class AppHolder {
        public static FinanceApp app;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
