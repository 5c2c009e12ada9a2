/*
 * Single-method callback: implementations put their whole job in handle, which takes no input and
 * returns nothing.
 */
package worker;

/**
 * Work registered under a command name and run by SNIntentService.
 */
public interface IntentWorker {
    void handle();
}
