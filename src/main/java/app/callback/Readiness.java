/*
 * Single boolean query that implementers answer to report whether they are ready.
 */
package app.callback;

public interface Readiness {
    boolean isReady();
}
