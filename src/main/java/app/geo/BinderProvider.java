package app.geo;

import android.content.Intent;
import android.os.IBinder;

/**
 * A provider is responsible for providing a binder for client
 */
public interface BinderProvider {

    public void start();

    public void stop();

    public void release();

    /**
     * Returns the binder handed to a client that binds with this intent.
     */
    public IBinder onBind(Intent intent);
}
