/*
 * Collects named metric entries in a process-wide registry. incrementCount and recordValue create
 * an entry for a name on first use and update it under that entry's lock. flush hands all entries
 * to PluginInfo.pending and empties the map.
 */
package app.metrics;

import app.agent.PluginInfo;
import app.evrovia.BaseTask;
import app.store.MetricEntry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MetricRegistry extends BaseTask {
            public static final MetricRegistry INSTANCE = new MetricRegistry();

            public MetricRegistry() {
            }

            public final ConcurrentHashMap<String, MetricEntry> entries = new ConcurrentHashMap();

            public final void incrementCount(String str) {
                MetricEntry orDefault = this.entries.getOrDefault(str, null);
                if (orDefault == null) {
                    orDefault = new MetricEntry(str, null);
                    this.entries.put(str, orDefault);
                }
                // Locking on the entry serializes updates that reach that name's counters through
                // the same entry object.
                synchronized (orDefault) {
                    orDefault.count += 1L;
                }
            }

            public final void recordValue(float f, String str) {
                MetricEntry orDefault = this.entries.getOrDefault(str, null);
                if (orDefault == null) {
                    orDefault = new MetricEntry(str, null);
                    this.entries.put(str, orDefault);
                }
                synchronized (orDefault) {
                    orDefault.recordValue(f);
                }
            }

            // Moves every collected entry of the shared registry to the pending list.
            @Override
            public final void flush() {
                // flush always drains INSTANCE rather than this, even when it is called on another
                // instance.
                MetricRegistry registry = MetricRegistry.INSTANCE;
                for (Map.Entry<String, MetricEntry> entryEntry : registry.entries.entrySet()) {
                    PluginInfo.pending.add(entryEntry.getValue());
                }
                registry.entries.clear();
            }
        }
