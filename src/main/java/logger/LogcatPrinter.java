/*
 * A ForwardingLogger sink built with the given FormatStrategy that passes messages on to its base
 * class's writer. isLoggable lets messages through only while the app reports debug mode. On
 * devices of one specific brand it bypasses that writer and sends every message to
 * android.util.Log at error level.
 */
package logger;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import log.ForwardingLogger;
import log.FormatStrategy;
import org.jetbrains.annotations.NotNull;
import app.support.AppInfo;

public final class LogcatPrinter extends ForwardingLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void write(final int severity, final String tag, @NonNull final String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(severity), tag, message}, this, changeQuickRedirect, false, "8999ff808a94a2b98f69d8efc41e0ed2", new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Build.BRAND comparison is exact and case-sensitive, and severity is ignored on this
        // path.
        if ("Dangbei".equals(Build.BRAND)) {
            Log.e(tag, message);
            return;
        }
        // The writer takes the message before the tag, the reverse of this method's parameter
        // order.
        this.writer.write(severity, message, tag);
    }

    @Override
    public boolean isLoggable(final int severity, final String tag) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(severity), tag}, this, changeQuickRedirect, false, "2db36f897d1328077e41a089b71e8292", new Class[]{Integer.TYPE, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Read on every call, so a change of debug mode takes effect on the next message.
        return AppInfo.instance.isDebugMode();
    }

    public LogcatPrinter(@NotNull final FormatStrategy formatStrategy) {
        super(formatStrategy);
    }
}
