/*
 * Base for loader listeners that ignores every load event: the three callbacks are final and
 * empty, so subclasses can neither react to them nor override them.
 */
package net.landevex;

import app.paging.BaseLoader;
import app.paging.NetworkLoader;

import java.io.IOException;

public abstract class CallbackAdapter implements BaseLoader.LoaderListener {
    @Override
    public final void onLoaded(NetworkLoader loader, long size) {
    }
    @Override
    public final void onError(NetworkLoader loader, IOException e) {
    }
    @Override
    public final void onFinish(BaseLoader loader) {
    }
}
