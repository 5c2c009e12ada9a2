/*
 * Requests startup settings at launch and uses the log part of the response to configure and start
 * the AgentStarter agent. execute posts the device id, login token, channel, a fixed wm value and
 * the app version to the start/init endpoint. StartInitCallback.onData then reads result.data.log
 * and pulls lists, strings and numbers from it, using defaults where values are absent. It packs
 * these into a HarvestSettings and starts the agent with the app context. PatchProxy checks let a
 * patch take over execute, the whole callback, the config parsing, or only the agent setup.
 */
package app.startup;

import android.content.Context;

import cn.com.galvevio.finance.tv.FinanceApp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.agent.AgentStarter;
import app.agent.HarvestSettings;
import app.support.AppInfo;
import app.support.AppInit;
import app.support.ChannelReader;
import app.support.DomainRuleFactory;
import app.support.LoginHelper;
import kotlin.collections.SetsKt;
import app.util2.ObjectPathUtils;
import log.LogFacade;
import net.landevex.ResultCallback;
import task.BaseTask;
import task.NetworkTask;
import task.Task;
import task.TaskManager;

public final class StartInitReporter extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void execute() {
        // A patch that handles execute replaces the whole request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7c1e1f676d5d472104bff63a378ea088", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NetworkTask networkTask = new NetworkTask(getContext3());
        networkTask.url = "https://app.finance.example/clientSetting/api/start/init";
        AppInfo appInfo = AppInfo.instance;
        // Values come first and parameter names second in every putParam call.
        networkTask.putParam(appInfo.getDeviceId(), "device_id");
        networkTask.putParam(LoginHelper.INSTANCE.getToken(), "uid");
        ChannelReader channelReader = ChannelReader.instance;
        Context context = networkTask.getContext3();
        networkTask.putParam(channelReader.getChannel(context), "chwm");
        networkTask.putParam("b122", "wm");
        networkTask.putParam(appInfo.getVersionName(), "version");
        networkTask.aborted = true;
        // The response is used only in StartInitCallback.onData, and failures are dropped without
        // action.
        networkTask.setCallback(new StartInitCallback());
        TaskManager.instance.startTask(networkTask);
    }

    public StartInitReporter(Context context) {
        super(context);
    }

    public static final class StartInitCallback extends ResultCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onFailure(Task task) {
        }

        @Override
        public final void onData(Task task, Object obj) {
            if (PatchProxy.proxy(new Object[]{task, obj}, this, changeQuickRedirect, false, "1b1595f51f2996824a5c7eacc9928361", new Class[]{Task.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the result.data.log branch of the response is used, and every lookup below
            // takes its path relative to it.
            Object config = ObjectPathUtils.resolve(obj, "result.data.log");
            DomainRuleFactory domainRuleFactory = DomainRuleFactory.INSTANCE;
            FinanceApp.AppProvider appProvider = FinanceApp.appProvider;
            FinanceApp app = appProvider.getApp();
            // This outer check lets a patch replace all of the config parsing; the inner check
            // below lets it replace only the agent setup.
            if (!PatchProxy.proxy(new Object[]{app, config}, domainRuleFactory, DomainRuleFactory.changeQuickRedirect, false, "684910c60238ff6913b8e2337ba2ed7d", new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
                LogFacade.tag("SimaApm").log("SimaApmUtil.init() config=" + config);
                List<String> whiteList = ObjectPathUtils.getList(config, "white_list");
                List responseUpload = ObjectPathUtils.getList(config, "response_upload");
                List netdiagnoDomains = ObjectPathUtils.getList(config, "netdiagnoConf.netdiagnoDomains");
                String ip = ObjectPathUtils.getString(config, "ip");
                long sysTime = ObjectPathUtils.getLong(config, "sys_time");
                // Absent entries fall back to a sample rate of 1.0, the rule "instant" and a
                // switch value of 1.
                double sampleRate = ObjectPathUtils.getDoubleOrDefault(config, "netdiagnoConf.sampleRate", 1.0d);
                String rule = ObjectPathUtils.getStringOrDefault(config, "netdiagnoConf.rule", "instant");
                int netdiagnoSwitch = ObjectPathUtils.getIntOrDefault(config, "netdiagnoConf.netdiagnoSwitch", 1);
                if (!PatchProxy.proxy(new Object[]{app, new Long(sysTime), ip, whiteList, responseUpload, new Integer(netdiagnoSwitch), netdiagnoDomains, new Double(sampleRate), rule}, domainRuleFactory, DomainRuleFactory.changeQuickRedirect, false, "9b43c0b5c069ac2439af4c4bbb731262", new Class[]{Context.class, Long.TYPE, String.class, List.class, List.class, Integer.TYPE, List.class, Double.TYPE, String.class}, Void.TYPE).isSupported) {
                    // Shared empty fallback for both sets when their lists are missing.
                    Set defaultSet = SetsKt.emptySet();
                    try {
                        // Copying into a HashSet drops duplicate entries, so a list [a, a, b]
                        // becomes a two-element set.
                        Set responseUploadSet = responseUpload != null ? new HashSet<>(responseUpload) : defaultSet;
                        Set domainSet = netdiagnoDomains != null ? new HashSet<>(netdiagnoDomains) : defaultSet;
                        // App initialisation runs before the agent is configured; any throwable
                        // from here through the start call is logged, not rethrown.
                        AppInit.INSTANCE.init(app);
                        new AgentStarter();
                        // The agent is enabled through its static config before the settings are
                        // built and applied.
                        AgentStarter.config.enabled = true;
                        HarvestSettings harvestSettings = new HarvestSettings();
                        harvestSettings.interactionsMode = 1;
                        harvestSettings.harvestTime = sysTime;
                        harvestSettings.harvestHost = ip;
                        // Only white_list is transformed, into domain rules by the factory; the
                        // other values are copied as read.
                        harvestSettings.rules = domainRuleFactory.buildDomainRules(whiteList);
                        harvestSettings.enabledFeatures = responseUploadSet;
                        harvestSettings.networkDataMode = netdiagnoSwitch;
                        // The interval is fixed at 10 seconds, and the two samplers set after
                        // samplingRule are fixed at rate 1.0 with the rule "noinstant", whatever
                        // the config says.
                        harvestSettings.harvestIntervalSeconds = 10;
                        harvestSettings.disabledFeatures = domainSet;
                        // This is the only sampler that uses the configured rate and rule.
                        harvestSettings.samplingRule = new HarvestSettings.Sampler(sampleRate, rule);
                        harvestSettings.instantSampler = new HarvestSettings.Sampler(1.0d, "noinstant");
                        harvestSettings.noInstantSampler = new HarvestSettings.Sampler(1.0d, "noinstant");
                        new AgentStarter().applySettings(harvestSettings);
                        // start is called only after applySettings, using the app instance from
                        // the provider.
                        AgentStarter.start(appProvider.getApp());
                    } catch (Throwable throwable) {
                        // Errors are logged under the SimaApm tag with an empty message, so app
                        // startup carries on.
                        LogFacade.tag("SimaApm").error(throwable, "");
                    }
                }
            }
        }
    }
}
