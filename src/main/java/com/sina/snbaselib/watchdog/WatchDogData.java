/*
 * Keeps watchdog records in a two-level concurrent map: an integer type leads to a TypeEntry,
 * whose items map a string id to a PoolInfo or a ConfigChangeInfo. recordTask and both ensure
 * methods reach that map only through entry, which creates each TypeEntry on first use and tags it
 * with INFO_POOL or INFO_CONFIG to show which item class it holds. Because every map insert goes
 * through computeIfAbsent or putIfAbsent, concurrent callers share one entry per type and one
 * record per id. A null id is ignored.
 */
package com.sina.snbaselib.watchdog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * What the debug watchdog has seen, by type (10000-10003 thread pools and tasks, 10004 preference
 * changes) and then by id: pool sizes with the begin/end marks of its tasks, or the changed keys.
 */
public final class WatchDogData {
    public static final int INFO_POOL = 20000;
    public static final int INFO_CONFIG = 20001;

    public final ConcurrentHashMap<Integer, TypeEntry> typeMap = new ConcurrentHashMap<>();

    /** itemType 1 marks a task's begin, 2 its end. */
    public final void recordTask(long timestamp, int type, String taskName, String id, int itemType) {
        if (id == null) {
            return;
        }
        // An unseen id gets a fresh PoolInfo here, so task marks are kept even before
        // ensureThreadPoolInfo is called; the queue holds the marks in arrival order.
        PoolInfo info = (PoolInfo) entry(type, INFO_POOL).items.computeIfAbsent(id, key -> new PoolInfo());
        info.taskItems.offer(new TaskItem(taskName, timestamp, itemType));
    }

    public final void ensureThreadPoolInfo(String id) {
        if (id != null) {
            // putIfAbsent leaves an existing PoolInfo and its marks untouched, and this method
            // always files under type 10002.
            entry(10002, INFO_POOL).items.putIfAbsent(id, new PoolInfo());
        }
    }

    public final void ensureConfigChangeInfo(String id) {
        if (id != null) {
            entry(10004, INFO_CONFIG).items.putIfAbsent(id, new ConfigChangeInfo());
        }
    }

    private TypeEntry entry(int type, int infoType) {
        // The first call for a type fixes its infoType; a later call with a different infoType
        // gets the existing entry back unchanged.
        return typeMap.computeIfAbsent(type, key -> new TypeEntry(infoType));
    }

    public static final class TypeEntry {
        public final int infoType;
        public final ConcurrentHashMap<String, Object> items = new ConcurrentHashMap<>();

        public TypeEntry(int infoType) {
            this.infoType = infoType;
        }
    }

    public static final class PoolInfo {
        public int poolSize;
        public int activeSize;
        public long taskSize;
        public long completeSize;
        public final ConcurrentLinkedQueue<TaskItem> taskItems = new ConcurrentLinkedQueue<>();
    }

    public static final class TaskItem {
        public final String name;
        public final long timestamp;
        public final int itemType;

        public TaskItem(String name, long timestamp, int itemType) {
            this.name = name;
            this.timestamp = timestamp;
            this.itemType = itemType;
        }
    }

    public static final class ConfigChangeInfo {
        public final ConcurrentLinkedQueue<ConfigItem> configItems = new ConcurrentLinkedQueue<>();
    }

    public static final class ConfigItem {
        public final String key;
        public final String value;

        public ConfigItem(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
