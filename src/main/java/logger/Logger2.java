/*
 * Front end of the logging chain. Callers may set a one-shot tag for their thread; a level method
 * then formats the message and passes it through log to println. println appends any stack trace
 * and sends the text to every planted LogSink whose isLoggable accepts it, and last to delegate.
 * Priorities follow android.util.Log numbering: 3 debug, 4 info, 5 warn, 6 error. errorWithCause
 * also wraps the message in an Exception and posts it to Bugly as a caught exception. log and
 * println synchronize on the instance, so sinks receive messages one at a time.
 */
package logger;

import arrays.ArrayStrings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.bugly.crashreport.CrashReport;
import log.LogPrinter;
import log.LogSink;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import support.UnCaughtExceptionService;
import text.StringBuilders;

import java.util.ArrayList;
import java.util.Arrays;

public final class Logger2 implements LogPrinter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag waiting for the next log call on the current thread; each thread has its own.
     */
    public final ThreadLocal<String> tagHolder;
    /**
     * Planted LogSinks in plant order. Duplicates are kept, so a sink planted twice writes each
     * message twice.
     */
    public final ArrayList printers;
    /**
     * The sink the agent sets at its start; it gets every message beside the planted ones.
     */
    public LogSink delegate;

    @NotNull
    @Override
    public LogPrinter tag(@Nullable final String tagName) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{tagName}, this, changeQuickRedirect, false, "8ef66047a6aa6a5c7a067cb4c4a8c5d8", new Class[]{String.class}, LogPrinter.class);
        if (result.isSupported) {
            return (LogPrinter) result.result;
        }
        if (tagName != null) {
            this.tagHolder.set(tagName);
        }
        return this;
    }

    @Override
    public void debug(@NotNull final String message, @NotNull final Object... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, "efd9c115ce9cb2f030846b686f75a387", new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // With no args the message passes through formatMessage unformatted.
        this.log(3, null, message, Arrays.copyOf(args, args.length));
    }

    @Override
    public void dump(@Nullable final Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, "9c0fb485c86874fcc6fd7f26ae22a845", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // ThrowableUtils' patch hook is consulted inline here, so a patched conversion replaces
        // all of the branches below.
        final ThrowableUtils utils = ThrowableUtils.INSTANCE;
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, utils, ThrowableUtils.changeQuickRedirect, false, "617da31081d78e33cc403631f84e6695", new Class[]{Object.class}, String.class);
        String text;
        if (result.isSupported) {
            text = (String) result.result;
        } else if (object == null) {
            text = "null";
        } else if (!object.getClass().isArray()) {
            text = object.toString();
        } else if (object instanceof boolean[]) {
            text = Arrays.toString((boolean[]) object);
        } else if (object instanceof byte[]) {
            text = Arrays.toString((byte[]) object);
        } else if (object instanceof char[]) {
            text = Arrays.toString((char[]) object);
        } else if (object instanceof short[]) {
            text = Arrays.toString((short[]) object);
        } else if (object instanceof int[]) {
            text = Arrays.toString((int[]) object);
        } else if (object instanceof long[]) {
            text = Arrays.toString((long[]) object);
        } else if (object instanceof float[]) {
            text = Arrays.toString((float[]) object);
        } else if (object instanceof double[]) {
            text = Arrays.toString((double[]) object);
        } else if (object instanceof Object[]) {
            final Object[] array = (Object[]) object;
            final int size = array.length;
            // Capping size at 429496729 keeps capacity * 5 + 2 at most 2147483647, which is
            // Integer.MAX_VALUE, so the initial capacity cannot overflow.
            final int capacity = size > 429496729 ? 429496729 : size;
            final StringBuilder builder = new StringBuilder(capacity * 5 + 2);
            ArrayStrings.appendDeep(array, builder, new ArrayList<>());
            text = builder.toString();
        } else {
            text = "Couldn't find a correct type for the object";
        }
        // Logged with no args, so '%' characters in the dumped text are not read as format
        // specifiers.
        this.log(3, null, text);
    }

    public void warn(@NotNull final String message) {
        // Unlike the other level methods, this makes no patch check; the message is logged at
        // priority 5 exactly as written.
        this.log(5, null, message);
    }

    /**
     * Logs which sinks receive the messages.
     */
    public void logStatus() {
        // Goes through info like any other message, so only sinks that accept priority 4 receive
        // it, and it uses up any tag pending on this thread.
        this.info("Log sinks: " + this.printers.size() + " planted, delegate " + this.delegate);
    }

    @Override
    public void info(@NotNull final String message, @NotNull final Object... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, "426ec5719aaef8744b1dd478a4c297a7", new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        this.log(4, null, message, Arrays.copyOf(args, args.length));
    }

    @Override
    public void error(@NotNull final String message, @NotNull final Object... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, "75c8c856e6c176c699d67f14dd6c6945", new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with a null cause, so plain errors are reported to Bugly as well.
        this.errorWithCause(null, message, Arrays.copyOf(args, args.length));
    }

    @Override
    public void errorWithCause(@Nullable final Throwable throwable, @NotNull final String message, @NotNull final Object... args) {
        if (PatchProxy.proxy(new Object[]{throwable, message, args}, this, changeQuickRedirect, false, "c0aa608be3cda481936620e17f91fb63", new Class[]{Throwable.class, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs locally first, so sinks get the message even when the crash report below is skipped
        // or fails.
        this.log(6, throwable, message, Arrays.copyOf(args, args.length));
        // The message is formatted a second time for the report; a bad format string would already
        // have thrown inside log.
        final String report = "自定义异常：" + this.formatMessage(message, Arrays.copyOf(args, args.length));
        // The throwable's message is appended directly after the formatted text, with no
        // separator.
        final String reportMessage = (throwable != null) ? StringBuilders.from(report).append(throwable.getMessage()).toString() : report;
        final UnCaughtExceptionService uncaughtExceptionHandler = UnCaughtExceptionService.INSTANCE;
        final Exception e = new Exception(reportMessage, throwable);
        // When the crash service's patch handles the report, the post to Bugly is skipped.
        if (PatchProxy.proxy(new Object[]{e}, uncaughtExceptionHandler, UnCaughtExceptionService.changeQuickRedirect, false, "d89b76777c372aac1e7504758f857726", new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            CrashReport.postCatchedException(e);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void plant(@NotNull final LogSink printer) {
        if (PatchProxy.proxy(new Object[]{printer}, this, changeQuickRedirect, false, "962eac72063f3c4390629b105b59ce71", new Class[]{LogSink.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null sink throws NullPointerException before anything is added.
        this.printers.add(ThrowableUtils.INSTANCE.checkNotNull(printer));
    }

    public void clearPrinters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a3e9e8b281a90ba3da2923a61b3a0357", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes planted sinks only; delegate keeps receiving messages.
        this.printers.clear();
    }

    public String formatMessage(final String message, final Object... args) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, "a99194c0a73573ed26cb519f7574b2e2", new Class[]{String.class, Object[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: ("%d items", [3]) gives "3 items". With null or empty args the message comes
        // back as is, even with a stray '%'. With args, a malformed pattern throws
        // IllegalFormatException from String.format.
        if (args != null && args.length != 0) {
            return String.format(message, Arrays.copyOf(args, args.length));
        }
        return message;
    }

    public synchronized void log(final int priority, final Throwable throwable, final String message, final Object... args) {
        if (PatchProxy.proxy(new Object[]{new Integer(priority), throwable, message, args}, this, changeQuickRedirect, false, "587e5f5cffe54c3ba6ca9ee1c3c9ce63", new Class[]{Integer.TYPE, Throwable.class, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // A null message throws here, before the pending tag is read, so that tag stays set for
        // the next call.
        ThrowableUtils.INSTANCE.checkNotNull(message);
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "895d18078c865db27de82a407862d046", new Class[0], String.class);
        String tag;
        // When a patch supplies the tag, the thread's pending tag is neither read nor cleared.
        if (result.isSupported) {
            tag = (String) result.result;
        } else {
            // The tag set through tag() applies to a single log call only
            tag = this.tagHolder.get();
            if (tag != null) {
                this.tagHolder.remove();
            }
        }
        // The tag is null when none was set, and sinks receive it as it is.
        this.println(priority, tag, this.formatMessage(message, Arrays.copyOf(args, args.length)), throwable);
    }

    public synchronized void println(final int priority, final String tag, String message, final Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{new Integer(priority), tag, message, throwable}, this, changeQuickRedirect, false, "19d74bff8d84ed387624545d2f30af78", new Class[]{Integer.TYPE, String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: the message "load failed" with an IOException becomes "load failed : " followed
        // by the trace.
        if (throwable != null && message != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(message);
            sb.append(" : ");
            sb.append(ThrowableUtils.INSTANCE.getStackTraceString(throwable));
            message = sb.toString();
        }
        // A null message with a throwable is replaced by the bare trace.
        if (throwable != null && message == null) {
            message = ThrowableUtils.INSTANCE.getStackTraceString(throwable);
        }
        final ThrowableUtils utils = ThrowableUtils.INSTANCE;
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, utils, ThrowableUtils.changeQuickRedirect, false, "a7179173d8d6a4b469b564805abcf704", new Class[]{CharSequence.class}, Boolean.TYPE);
        // getStackTraceString returns "" for an UnknownHostException anywhere in the cause chain.
        // A null message paired with such a throwable therefore ends up empty here and is replaced
        // by the placeholder.
        final boolean isEmpty = result.isSupported ? (Boolean) result.result : message == null || message.length() == 0;
        if (isEmpty) {
            message = "Empty/NULL log message";
        }
        // Sinks are asked in plant order, each deciding by priority and tag; one sink's refusal
        // does not affect the others.
        for (final LogSink printer : (ArrayList<LogSink>) this.printers) {
            if (printer.isLoggable(priority, tag)) {
                printer.write(priority, tag, message);
            }
        }
        // The delegate is offered the message last, after all planted sinks.
        if (this.delegate != null && this.delegate.isLoggable(priority, tag)) {
            this.delegate.write(priority, tag, message);
        }
    }

    public Logger2() {
        // Starts with no sinks and no delegate, so messages reach nothing until plant is called or
        // delegate is set.
        this.tagHolder = new ThreadLocal<>();
        this.printers = new ArrayList();
    }
}
