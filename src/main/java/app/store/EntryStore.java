/*
 * Stores metric entries in a two-level map: module name to a HashMap of metric name to
 * MetricEntry, with a null module name filed under "". put keeps the first entry for each module
 * and metric pair and merges later ones into it. get looks one entry up, and getAll flattens every
 * stored entry into a list.
 */
package app.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EntryStore {
    public final ConcurrentHashMap entries = new ConcurrentHashMap();

    public final void put(MetricEntry metricEntry) {
        String moduleName = metricEntry.moduleName == null ? "" : metricEntry.moduleName;
        String metricName = metricEntry.metricName;
        if (!this.entries.containsKey(moduleName)) {
            this.entries.put(moduleName, new HashMap());
        }
        // The stored entry absorbs the new one; the object passed in is not kept.
        if (((Map) this.entries.get(moduleName)).containsKey(metricName)) {
            ((MetricEntry) ((Map) this.entries.get(moduleName)).get(metricName)).merge(metricEntry);
        } else {
            ((Map) this.entries.get(moduleName)).put(metricName, metricEntry);
        }
    }

    public final MetricEntry get(String metricName, String moduleName) {
        try {
            return (MetricEntry) ((Map) this.entries.get(moduleName == null ? "" : moduleName)).get(metricName);
        } catch (NullPointerException unused) {
            return null;
        }
    }

    public final ArrayList getAll() {
        ArrayList arrayList = new ArrayList();
        // The list order follows map iteration, not insertion.
        for (Map.Entry entry : (Iterable<Map.Entry>) this.entries.entrySet()) {
            Iterator it = ((Map) entry.getValue()).entrySet().iterator();
            while (it.hasNext()) {
                arrayList.add(((Map.Entry) it.next()).getValue());
            }
        }
        return arrayList;
    }
}
