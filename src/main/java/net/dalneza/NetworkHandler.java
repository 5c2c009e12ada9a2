/*
 * Starts one background HandlerThread when the class loads; posted Runnables run there one at a
 * time in post order.
 */
package net.dalneza;

import android.os.Handler;
import android.os.HandlerThread;

public final class NetworkHandler {

    public static final NetworkHandler INSTANCE = new NetworkHandler();
    private final Handler handler;

    private NetworkHandler()
    {
        HandlerThread thread = new HandlerThread("SFNetworkHandlerThread");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public final void post(Runnable r)
    {
        this.handler.post(r);
    }
}
