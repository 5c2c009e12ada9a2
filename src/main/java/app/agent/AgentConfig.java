/*
 * Holds the agent's settings as public fields, shared through the single static instance in
 * AgentStarter. The constructor fixes the final endpoint and identity values.
 * AgentStarter.applySettings later overwrites the non-final fields and keeps the defaults below
 * for any setting the server leaves out.
 */
package app.agent;

import session.SessionTracker;

import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

public final class AgentConfig {
    public boolean enabled;
    public String appName;
    public SessionTracker sessionTracker;
    public long lastHarvestTime;
    public long lastStartTime;
    public Set<String> enabledFeatures;
    public Set<String> disabledFeatures;
    public String harvestHost = "";
    public boolean collectInteractions = true;
    /**
     * A raw list that applySettings replaces outright with the rules that pass validation, so
     * earlier contents are never merged in.
     */
    public ArrayList ignoredUrls = new ArrayList();
    public boolean collectNetworkData = true;
    public int harvestIntervalSeconds = 10;
    public HarvestSettings.Sampler samplingRule = new HarvestSettings.Sampler(1.0d, "noinstant");
    public int sdkVersionCode = 1285;
    public final String appToken;
    public final boolean useSsl;
    public final boolean crashReportingEnabled;
    public String deviceId;
    public final int maxEventBufferSize;
    public final String agentVersion;

    public AgentConfig() {
        this.appToken = "mobile-collector.newrelic.com";
        this.useSsl = true;
        this.crashReportingEnabled = true;
        // A new random UUID for each instance; it can be reassigned later because the field is not
        // final.
        this.deviceId = UUID.randomUUID().toString();
        this.maxEventBufferSize = 1;
        Object lock = AgentHolder.LOCK;
        this.agentVersion = "5.10.0";
    }
}
