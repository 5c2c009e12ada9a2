/*
 * Moves measurements from producers to consumers registered in a shared MeasurementEngine held by
 * EVENT_QUEUE. Producers such as HTTP_PRODUCER buffer measurements, and broadcastMeasurements
 * drains every registered producer and passes each measurement to the consumers whose type
 * matches. The add and remove methods change the engine's lists under each list's own monitor, the
 * same locks broadcastMeasurements holds while iterating, so registration changes do not
 * interleave with a delivery pass. recordMetric produces one HTTP measurement and broadcasts at
 * once while enabled is true.
 */
package app.agent;

import consumer.ConsumerBase;
import consumer.ConsumerDefault;
import consumer.ConsumerFactory;
import consumer.ConsumerSession;
import consumer.ConsumerStats;
import consumer.ConsumerTrace;
import consumer.MeasurementConsumer;

import logger.Logger2;

import logging.LogSink;

import measurement.Measurement;
import measurement.MeasurementEngine;
import measurement.MeasurementEvent;

import app.solveto.MetricCategory;

import app.evrovia.AgentState;

import producer.ActivityProducer;
import producer.MeasurementProducer;
import producer.MeasurementSource;
import producer.ProducerDefault;
import producer.ProducerFactory;

import runtime.ErrorReporter;

import support.ServiceHolder;

import app.telemetry.SessionIdHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MeasurementManager {
    public static final Logger2 LOG = LogSink.LOG;
    /**
     * Every method here casts EVENT_QUEUE.instance to MeasurementEngine, so it must hold that type
     * before any of them runs.
     */
    public static final ServiceHolder EVENT_QUEUE = new ServiceHolder(3);
    public static final ActivityProducer ACTIVITY_PRODUCER = new ActivityProducer();
    public static final ProducerFactory SESSION_PRODUCER = new ProducerFactory(1);
    public static final ProducerDefault DEFAULT_PRODUCER = new ProducerDefault(0);
    public static final ProducerDefault HTTP_PRODUCER = new ProducerDefault(1);
    public static final ProducerFactory STATS_PRODUCER = new ProducerFactory(0);
    public static final ConsumerStats STATS_CONSUMER = new ConsumerStats();
    public static final ConsumerSession SESSION_CONSUMER = new ConsumerSession();
    public static final ConsumerDefault DEFAULT_CONSUMER = new ConsumerDefault(0);
    public static final ConsumerFactory CRASH_CONSUMER = new ConsumerFactory();
    public static final ConsumerTrace TRACE_CONSUMER = new ConsumerTrace();
    public static final ConsumerDefault ERROR_CONSUMER = new ConsumerDefault(1);
    /**
     * When false, recordMetric still queues its measurement but leaves delivery to a later
     * broadcastMeasurements call.
     */
    public static boolean enabled = true;

    public static void addConsumer(MeasurementConsumer measurementConsumer) {
        MeasurementEngine measurementEngine = (MeasurementEngine) EVENT_QUEUE.instance;
        // A null consumer is rejected and a duplicate is logged rather than added, so a consumer
        // receives a measurement at most once per pass.
        if (measurementConsumer != null) {
            synchronized (measurementEngine.consumers) {
                if (measurementEngine.consumers.contains(measurementConsumer)) {
                    MeasurementEngine.LOG.warn("Attempted to add the same MeasurementConsumer " + measurementConsumer + " multiple times.");
                } else {
                    measurementEngine.consumers.add(measurementConsumer);
                }
            }
        } else {
            MeasurementEngine.LOG.warn("Attempted to add null MeasurementConsumer.");
        }
    }

    public static void recordMetric(SessionIdHolder sessionIdHolder) {
        // Nothing is produced while the agent state reports disabled.
        if (AgentState.isDisabled()) {
            return;
        }
        MeasurementProducer producer = HTTP_PRODUCER;
        long startTime = sessionIdHolder.startTime;
        long endTime = sessionIdHolder.endTime;
        MetricCategory category;
        if (new HashMap<>().containsKey("category")) {
            Object value = new HashMap<>().get("category");
            if (value instanceof MetricCategory) {
                category = (MetricCategory) value;
            } else {
                SessionIdHolder.LOG.debug("Category annotation parameter is not of type MetricCategory");
                category = null;
            }
        } else {
            category = null;
        }
        producer.produce(new MeasurementEvent(null, startTime, endTime, category));
        if (enabled) {
            broadcastMeasurements();
        }
    }

    public static void broadcastMeasurements() {
        MeasurementEngine measurementEngine = (MeasurementEngine) EVENT_QUEUE.instance;
        ArrayList<Measurement> arrayList = new ArrayList<>();
        synchronized (measurementEngine.producers) {
            // The producers list is cast to CopyOnWriteArrayList. Each drained batch is appended,
            // and nulls are removed before delivery; remove(null) keeps returning true while any
            // remain.
            for (MeasurementSource source : (CopyOnWriteArrayList<MeasurementSource>) measurementEngine.producers) {
                Collection collected = source.drain();
                if (collected.size() > 0) {
                    arrayList.addAll(collected);
                    while (arrayList.remove(null)) {
                    }
                }
            }
        }
        // When no producer had anything, the consumers lock is not taken at all.
        if (arrayList.size() > 0) {
            synchronized (measurementEngine.consumers) {
                for (ConsumerBase consumerBase : (CopyOnWriteArrayList<ConsumerBase>) measurementEngine.consumers) {
                    for (Measurement measurement : new ArrayList<>(arrayList)) {
                        // A consumer receives a measurement when its type equals the measurement's
                        // type, or when the consumer's type is 6, which matches every measurement;
                        // for example, a type-2 consumer gets only type-2 measurements.
                        if (consumerBase.getMeasurementType() == measurement.getType() || consumerBase.getMeasurementType() == 6) {
                            // An exception from one consumer is reported and logged, and delivery
                            // continues with the next measurement and consumer.
                            try {
                                consumerBase.consume(measurement);
                            } catch (Exception e) {
                                ErrorReporter.report(e);
                                MeasurementEngine.LOG.debug("broadcastMeasurements exception[" + e.getClass().getName() + "]");
                            }
                        }
                    }
                }
            }
        }
    }

    public static void removeConsumer(MeasurementConsumer measurementConsumer) {
        MeasurementEngine measurementEngine = (MeasurementEngine) EVENT_QUEUE.instance;
        synchronized (measurementEngine.consumers) {
            // Removing a consumer that is not registered only logs a warning and throws nothing;
            // removeProducer below does the same for producers.
            if (!measurementEngine.consumers.contains(measurementConsumer)) {
                MeasurementEngine.LOG.warn("Attempted to remove MeasurementConsumer " + measurementConsumer + " which is not registered.");
            } else {
                measurementEngine.consumers.remove(measurementConsumer);
            }
        }
    }

    public static void removeProducer(MeasurementProducer measurementProducer) {
        MeasurementEngine measurementEngine = (MeasurementEngine) EVENT_QUEUE.instance;
        synchronized (measurementEngine.producers) {
            if (!measurementEngine.producers.contains(measurementProducer)) {
                MeasurementEngine.LOG.warn("Attempted to remove MeasurementProducer " + measurementProducer + " which is not registered.");
            } else {
                measurementEngine.producers.remove(measurementProducer);
            }
        }
    }
}
