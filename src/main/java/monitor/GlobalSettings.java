/*
 * Each constructor overwrites the static current, so it refers to the most recently built
 * listener. volatile makes that write visible to other threads.
 */
package monitor;

import network.NetRequestRecord;
import okhttp3.EventListener;

/**
 * The event listener that OkHttpUtil's client creates for each call. It holds the call's record,
 * which TraceInterceptor fills; current is the listener of the latest call.
 */
public final class GlobalSettings extends EventListener {
    public static volatile GlobalSettings current;
    private final NetRequestRecord e = new NetRequestRecord();

    public GlobalSettings() {
        current = this;
    }
}
