/*
 * Adapts the app's Logger2 interface onto LogFacade: it sets the tag for the call that follows and
 * passes the message on. Levels are not carried over one to one, because debug goes out through
 * info, info through log, and warn through error under a fixed tag.
 */
package logger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import log.LogFacade;
import app.log.Logger2;

public final class LogDelegate implements Logger2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void debug(final String tag, final String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, this, changeQuickRedirect, false, "0f04477621268b8cafeab932accd5563", new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogFacade.tag(tag).info(message);
    }

    @Override
    public void info(final String tag, final String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, this, changeQuickRedirect, false, "d8477b18e0425f4e445da6ad53ac22b9", new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogFacade.tag(tag).log(message);
    }

    @Override
    public void error(final String tag, final String message, final Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, message, throwable}, this, changeQuickRedirect, false, "d7e495eaf4912799faf2d1c477c8796b", new Class[]{String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The throwable goes first, as error's cause argument, and the message follows it.
        LogFacade.tag(tag).error(throwable, message);
    }

    @Override
    public void warn(final String message) {
        if (PatchProxy.proxy(new Object[]{"SFThreadPoolManager", message}, this, changeQuickRedirect, false, "4dcda2807bbf49c5bc4ebe8de0405229", new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // warn takes no tag from the caller; the same literal is both passed to the patch check
        // and used as the tag here.
        LogFacade.tag("SFThreadPoolManager").error(message);
    }
}
