/*
 * Static initialization builds three one-entry maps whose "type" values are ENVIRONMENT, VITALS
 * and ACTIVITY_HISTORY. The constructor creates a concurrent map, a synchronized set and a plain
 * map, and reads LogSink.logger into a local. toValueArray creates a ValueArray and then executes
 * throw null, which raises NullPointerException instead of returning.
 */
package app.telemetry;

import collect.BaseCollector;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;

import logs.LogSink;

import values.ValueArray;

public final class DeviceStatusCollector extends BaseCollector {
    static
    {
        new HashMap<String, String>() {
            {
                put("type", "ENVIRONMENT");
            }
        };
        new HashMap<String, String>() {
            {
                put("type", "VITALS");
            }
        };
        new HashMap<String, String>() {
            {
                put("type", "ACTIVITY_HISTORY");
            }
        };
    }

    public DeviceStatusCollector()
    {
        new ConcurrentHashMap<>();
        Collections.synchronizedSet(new HashSet<>());
        new HashMap<>();
        Logger2 internalLogger = LogSink.logger;
    }

    @Override
    public final ValueArray toValueArray()
    {
        new ValueArray();
        throw null;
    }
}
