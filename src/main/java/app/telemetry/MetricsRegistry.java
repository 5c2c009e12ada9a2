/*
 * Task subclass exposing two shared lists, pendingEvents and listeners, both created once during
 * static initialization. Being CopyOnWriteArrayLists, they can be iterated while other threads add
 * or remove entries.
 */
package app.telemetry;

import app.evrovia.BaseTask;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger2;

import logs.LogSink;

public final class MetricsRegistry extends BaseTask
{

    public static final CopyOnWriteArrayList pendingEvents;
    public static final CopyOnWriteArrayList listeners;

    static
    {
        new AtomicBoolean(true);
        Logger2 internalLogger = LogSink.logger;
        pendingEvents = new CopyOnWriteArrayList<>();
        new ThreadLocal<>();
        new ThreadLocal<>();
        listeners = new CopyOnWriteArrayList<>();
    }
}
