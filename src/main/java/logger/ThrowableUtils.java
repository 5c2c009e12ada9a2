/*
 * Singleton helpers used by Logger2: a null check that throws NullPointerException, and the
 * conversion of a throwable to its printed stack trace. Both first try PatchProxy and return its
 * result when a patch handles the call.
 */
package logger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class ThrowableUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ThrowableUtils INSTANCE = new ThrowableUtils();

    @NotNull
    public final <T> T checkNotNull(@Nullable final T v) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "81c8d07ee70665fec946343f6aa26d5a", new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Returns the same reference unchanged; the exception thrown below carries no message.
        if (v != null) {
            return v;
        }
        throw new NullPointerException();
    }

    @NotNull
    public final String getStackTraceString(@Nullable final Throwable tr) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{tr}, this, ThrowableUtils.changeQuickRedirect, false, "5c99aee704a8cf220d0ac444940626be", new Class[]{Throwable.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null gives an empty string rather than throwing.
        if (tr == null) {
            return "";
        }
        // Network failures caused by an unknown host are not worth a stack trace
        for (Throwable throwable = tr; throwable != null; throwable = throwable.getCause()) {
            // The whole cause chain is searched, so an UnknownHostException wrapped at any depth
            // also suppresses the trace.
            if (throwable instanceof UnknownHostException) {
                return "";
            }
        }
        final StringWriter out = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(out);
        // printStackTrace writes the causes too; the flush makes sure all of it reaches the
        // StringWriter before it is read.
        tr.printStackTrace(printWriter);
        printWriter.flush();
        final String toString = out.toString();
        return toString;
    }
}
