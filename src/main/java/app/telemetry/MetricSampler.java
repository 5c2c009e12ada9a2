/*
 * Collector that stamps its creation time and turns that time plus a MetricValue into a
 * two-element ValueArray.
 */
package app.telemetry;

import collect.BaseCollector;

import runtime.ValueFactory;

import values.ValueArray;

public final class MetricSampler extends BaseCollector {
    public MetricValue metricValue;
    public long startTime;

    public MetricSampler() {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final ValueArray toValueArray() {
        ValueArray metrics = new ValueArray();
        metrics.add(ValueFactory.wrapNumber(this.startTime));
        MetricValue metricValue = this.metricValue;
        // metricValue must be set first, or this dereference throws NullPointerException. Decimal
        // values are added as the Double; otherwise they are truncated to long, so 3.9 becomes 3.
        metrics.add(ValueFactory.wrapNumber(metricValue.isDecimal ? (Number) metricValue.value : Long.valueOf(metricValue.value.longValue())));
        return metrics;
    }

    public enum ResourceType {
        MEMORY,
        CPU
    }
}
