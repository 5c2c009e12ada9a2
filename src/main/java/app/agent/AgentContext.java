/*
 * Contract for the running agent: start and stop it, ask whether it is started, and reach its
 * Android context, settings, sampler and identifiers.
 */
package app.agent;

import android.content.Context;

import app.evrovia.Clock;
import app.evrovia.Config;

import runtime.ByteConverter;

public interface AgentContext {
    String getAgentName();

    Clock getSessionTracker();

    Context getContext();

    void stop();

    Config getSettings();

    boolean isStarted();

    ByteConverter getSampler();

    String getAgentId();

    void start();
}
