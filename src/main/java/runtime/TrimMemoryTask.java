/*
 * Runnable whose run method does nothing, submitted by UiBackgroundListener.
 */
package runtime;

public final class TrimMemoryTask implements Runnable {

    @Override
    public final void run() {
    }
}
