package monitor;

import okhttp3.EventListener;

/**
 * The event listener that OkHttpUtil's client creates for each call.
 */
public final class GlobalSettings extends EventListener {
}
