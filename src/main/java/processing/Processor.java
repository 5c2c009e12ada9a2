package processing;

/**
 * What SimaManager hands started events to (EventProcessor).
 */
public interface Processor {
}
