/*
 * Holds the OAID the analytics collector reports, in one shared INSTANCE whose public field any
 * caller can reassign.
 */
package app.collector;

/**
 * Device facts the analytics collector reports as given: the OAID stays empty where no
 * advertising-id service answers.
 */
public final class CollectorSettings {
    public static final CollectorSettings INSTANCE = new CollectorSettings();
    public String oaid = "";
}
