/*
 * Holds the context and config an agent was built with, plus a started flag that start and stop
 * flip. Name and id come from the config and are empty strings without one. The session tracker,
 * settings and sampler are always null.
 */
package app.agent;

import android.content.Context;

import app.evrovia.Clock;
import app.evrovia.Config;

import runtime.ByteConverter;

/**
 * The running APM agent as AgentHolder hands it out: before AgentBootstrap starts it, it has no
 * context and reports itself stopped.
 */
public final class AgentWrapper implements AgentContext {
    public final Context context;
    public final AgentConfig config;
    /**
     * volatile so that a start or stop on one thread is seen by isStarted on another without
     * locking.
     */
    public volatile boolean started;

    /**
     * An empty agent: context and config are null, so name and id read as empty and isStarted
     * stays false until start.
     */
    public AgentWrapper() {
        this(null, null);
    }

    public AgentWrapper(Context context, AgentConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public String getAgentName() {
        return config == null ? "" : config.appName;
    }

    @Override
    public Clock getSessionTracker() {
        return null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public Config getSettings() {
        return null;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public ByteConverter getSampler() {
        return null;
    }

    @Override
    public String getAgentId() {
        return config == null ? "" : config.deviceId;
    }

    @Override
    public void start() {
        started = true;
    }
}
