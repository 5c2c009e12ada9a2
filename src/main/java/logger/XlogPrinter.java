/*
 * A LogSink that moves Xlog writing off the caller's thread. write posts a ChunkedLogTask to a
 * handler on the instance's own HandlerThread, and that task calls printLog for each piece of the
 * message. The single thread runs tasks in post order, so messages from one instance are written
 * in the order they were posted. printLog maps priorities 2 to 7 onto the matching Xlog level.
 */
package logger;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mars.xlog.Log;
import log.LogSink;

/**
 * Writes log messages to Xlog from a dedicated background thread.
 */
public final class XlogPrinter implements LogSink {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the looper of the thread started in the constructor; every write is posted here.
     */
    public final Handler handler;

    public static void printLog(final int priority, @NonNull final XlogPrinter xlogPrinter, final String tag, @NonNull final String message) {
        // Two patch checks run, one for the static call and one for the instance, and either can
        // take the call over.
        if (PatchProxy.proxy(new Object[]{xlogPrinter, new Integer(priority), tag, message}, null, changeQuickRedirect, true, "8216dc48b086446adb6cbfbfb03918f6", new Class[]{XlogPrinter.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{new Integer(priority), tag, message}, xlogPrinter, changeQuickRedirect, false, "9e919c6fb2ce598cab5874cb38f44121", new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Priorities outside 2 to 7 are dropped silently. Through write, 2 never arrives, because
        // isLoggable rejects it.
        switch (priority) {
            case 2: {
                Log.v(tag, message);
                break;
            }
            case 3: {
                Log.d(tag, message);
                break;
            }
            case 4: {
                Log.i(tag, message);
                break;
            }
            case 5: {
                Log.w(tag, message);
                break;
            }
            case 6: {
                Log.e(tag, message);
                break;
            }
            case 7: {
                Log.f(tag, message);
                break;
            }
            default: {
                break;
            }
        }
    }

    public XlogPrinter() {
        final HandlerThread handlerThread = new HandlerThread("Sf-Xlog");
        // Each construction starts another thread named "Sf-Xlog". start() must come first,
        // because the Handler needs that thread's looper.
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void write(final int severity, final String tag, @NonNull final String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(severity), tag, message}, this, changeQuickRedirect, false, "7e598612e36847b54dc457b29821a5f0", new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final Handler handler = this.handler;
        // Returns at once; the message is split and written later on the handler thread.
        handler.post(new ChunkedLogTask(severity, this, message, tag));
    }

    @Override
    public boolean isLoggable(final int severity, final String tag) {
        // Accepts debug and above, so verbose (2) is filtered out.
        return severity >= 3;
    }
}
