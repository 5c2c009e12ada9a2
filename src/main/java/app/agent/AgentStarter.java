/*
 * Starts the agent once per process and merges settings sent by the server into the shared static
 * AgentConfig. start installs a LogSinkImpl as the delegate of the shared logger and then passes
 * the application and config to AgentBootstrap. The started flag is set only if that call returns
 * normally, so a failed start can be tried again. applySettings checks each HarvestSettings field
 * and copies only values that are present and in range; otherwise the current config value stays.
 */
package app.agent;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.com.galvevio.finance.tv.FinanceApp;

import logger.Logger2;

import logging.LogSink;
import logging.LogSinkImpl;

import runtime.ConfigValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AgentStarter {
    public static final Logger2 LOG = LogSink.logger;
    /**
     * The single config instance that start and applySettings share; constructing an AgentStarter
     * resets its appName to empty.
     */
    public static final AgentConfig config = new AgentConfig();
    public static boolean started = false;

    public AgentStarter() {
        config.appName = "";
    }

    public static void start(FinanceApp financeApp) {
        if (started) {
            LOG.warn("ExampleApm is already running.");
            return;
        }
        try {
            AgentConfig agentConfig = config;
            LogSinkImpl logSinkImpl = new LogSinkImpl();
            Logger2 sharedLog = LogSink.logger;
            // LOG and sharedLog are the same logger object, and its delegate is replaced under
            // that object's monitor; logStatus runs afterwards, so its output already goes to the
            // new sink.
            synchronized (sharedLog) {
                sharedLog.delegate = logSinkImpl;
            }
            Logger2 log = LOG;
            log.logStatus();
            Object lock = AgentHolder.LOCK;
            log.info("isInstrumented: checking for Mono instrumentation flag - YES");
            AgentBootstrap.initialize(financeApp, agentConfig);
            started = true;
        } catch (Throwable th2) {
            LOG.errorWithCause(th2, "Error occurred while starting the New Relic agent!");
        }
    }

    public final void applySettings(HarvestSettings harvestSettings) {
        AgentConfig agentConfig = config;
        int interactionsMode = harvestSettings.interactionsMode;
        // Mode fields have three states: 1 enables, 0 disables, and any other value, such as the
        // default -1, leaves the current setting.
        if (interactionsMode == 0 || interactionsMode == 1) {
            agentConfig.collectInteractions = 1 == interactionsMode;
        }
        long harvestTime = harvestSettings.harvestTime;
        // Zero or a negative value means no harvest time was sent; a sent value is stored together
        // with the monotonic elapsedRealtime at which it was applied.
        if (harvestTime > 0) {
            agentConfig.lastHarvestTime = harvestTime;
            agentConfig.lastStartTime = SystemClock.elapsedRealtime();
        }
        String harvestHost = harvestSettings.harvestHost;
        if (harvestHost != null) {
            agentConfig.harvestHost = harvestHost;
        }
        Set<String> enabledFeatures = harvestSettings.enabledFeatures;
        // A null or empty set keeps the previous features instead of clearing them; a non-empty
        // set is assigned directly.
        if (enabledFeatures != null && enabledFeatures.size() > 0) {
            agentConfig.enabledFeatures = harvestSettings.enabledFeatures;
        }
        // The rule list is rebuilt on every call, so with no rules it becomes empty. A rule is
        // kept only if it is non-null, has a non-empty name and value, and both samplers pass
        // ConfigValidator; missing samplers are first filled with their defaults.
        ArrayList arrayList = new ArrayList();
        List<HarvestSettings.Rule> rules = harvestSettings.rules;
        if (rules != null && !rules.isEmpty()) {
            for (HarvestSettings.Rule rule : harvestSettings.rules) {
                if (rule != null && !TextUtils.isEmpty(rule.name) && !TextUtils.isEmpty(rule.value)
                        && ConfigValidator.isValid(rule.getNoInstantSampler())
                        && ConfigValidator.isValid(rule.getInstantSampler())) {
                    arrayList.add(rule);
                }
            }
        }
        agentConfig.ignoredUrls = arrayList;
        HarvestSettings.Sampler instantSampler = harvestSettings.instantSampler;
        if (instantSampler != null) {
            double rate = instantSampler.rate;
            if (rate >= 0.0d && rate <= 1.0d && !"instant".equals(instantSampler.type)) {
                "noinstant".equals(harvestSettings.instantSampler.type);
            }
        }
        HarvestSettings.Sampler noInstantSampler = harvestSettings.noInstantSampler;
        if (noInstantSampler != null) {
            double rate = noInstantSampler.rate;
            if (rate >= 0.0d && rate <= 1.0d && !"instant".equals(noInstantSampler.type)) {
                "noinstant".equals(harvestSettings.noInstantSampler.type);
            }
        }
        int networkDataMode = harvestSettings.networkDataMode;
        if (networkDataMode == 0 || networkDataMode == 1) {
            agentConfig.collectNetworkData = 1 == networkDataMode;
        }
        int harvestIntervalSeconds = harvestSettings.harvestIntervalSeconds;
        if (harvestIntervalSeconds > 0) {
            agentConfig.harvestIntervalSeconds = harvestIntervalSeconds;
        }
        Set<String> disabledFeatures = harvestSettings.disabledFeatures;
        if (disabledFeatures != null && disabledFeatures.size() > 0) {
            agentConfig.disabledFeatures = harvestSettings.disabledFeatures;
        }
        HarvestSettings.Sampler samplingRule = harvestSettings.samplingRule;
        if (samplingRule != null) {
            double rate = samplingRule.rate;
            // The rule is accepted only with a rate in [0, 1] and a type of exactly "instant" or
            // "noinstant"; for example, (1.5, "instant") or (0.5, "other") leaves the existing
            // rule in place.
            if (rate >= 0.0d && rate <= 1.0d
                    && ("instant".equals(samplingRule.type) || "noinstant".equals(harvestSettings.samplingRule.type))) {
                agentConfig.samplingRule = harvestSettings.samplingRule;
            }
        }
        agentConfig.sdkVersionCode = 1285;
    }
}
