/*
 * Sends formatted log messages to each planted sink whose isLoggable accepts them. The tag is
 * thread-local and lasts for one call: tag() stores it, and the next logInternal call on that
 * thread reads it and clears it. plant, logInternal and dispatch all lock the logger instance, so
 * adding a sink cannot overlap with iterating over the sinks.
 */
package log;

import android.util.Log;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * The actual implementation of {@link Logger2} that forwards all the
 * invocations to the number of {@link LogSink}'s it has, or planted.
 */
public final class TreeLogger implements Logger2 {

    /**
     * Holds the pending one-shot tag for each thread separately.
     */
    public final ThreadLocal<String> currentTag = new ThreadLocal<>();
    /**
     * Holds the sinks added by plant. They are always called in the order they were planted.
     */
    public final ArrayList trees = new ArrayList();

    @Override
    public final void debug(String format, Object... args) {
        logInternal(Log.DEBUG, null, format, args);
    }

    @Override
    public final void info(String format, Object... args) {
        logInternal(Log.INFO, null, format, args);
    }

    @Override
    public final void error(String format, Object... args) {
        logInternal(Log.ERROR, null, format, args);
    }

    @Override
    public final void error(final Throwable throwable, final String format, final Object... args) {
        logInternal(Log.ERROR, throwable, format, args);
    }

    @Override
    public final void log(Object object) {
        String stringToDump;

        // Arrays are printed element by element, and Object arrays are printed deeply. Any other
        // object uses its own toString.
        if (object == null) {
            stringToDump = "null";
        } else {
            if (object.getClass().isArray()) {
                if (object instanceof boolean[]) {
                    stringToDump = Arrays.toString((boolean[]) object);
                } else if (object instanceof byte[]) {
                    stringToDump = Arrays.toString((byte[]) object);
                } else if (object instanceof char[]) {
                    stringToDump = Arrays.toString((char[]) object);
                } else if (object instanceof short[]) {
                    stringToDump = Arrays.toString((short[]) object);
                } else if (object instanceof int[]) {
                    stringToDump = Arrays.toString((int[]) object);
                } else if (object instanceof long[]) {
                    stringToDump = Arrays.toString((long[]) object);
                } else if (object instanceof float[]) {
                    stringToDump = Arrays.toString((float[]) object);
                } else if (object instanceof double[]) {
                    stringToDump = Arrays.toString((double[]) object);
                } else if (object instanceof Object[]) {
                    stringToDump = Arrays.deepToString((Object[]) object);
                } else {
                    stringToDump = "Couldn't find a correct type for the object";
                }
            } else {
                stringToDump = object.toString();
            }
        }

        // The call passes no args, so the dumped text is used as-is and a '%' in it is never
        // treated as a format specifier.
        logInternal(Log.DEBUG, null, stringToDump);
    }

    @Override
    public final Logger2 tag(final String tag) {
        // A null tag is ignored, so any tag already pending on this thread stays.
        if (tag != null) {
            currentTag.set(tag);
        }
        return this;
    }

    @Override
    public final synchronized void plant(final LogSink sink) {
        trees.add(sink);
    }

    public final synchronized void logInternal(final int level, final Throwable throwable, final String format,
                                          final Object... args) {
        // A null format throws before the pending tag is read, so the tag is kept for the next
        // call.
        if (format == null) {
            throw new NullPointerException("format == null");
        }
        String tag = null;
        final String localTag = currentTag.get();
        if (localTag != null) {
            tag = localTag;
            // The tag is removed even if no sink accepts the message.
            currentTag.remove();
        }
        // Formatting happens only when arguments are given. For example, format "%d items" with
        // args {3} gives "3 items", while "100%" with no args is passed through unchanged.
        dispatch(level, tag, args.length != 0 ? String.format(format, args) : format, throwable);
    }

    public final synchronized void dispatch(final int level, final String tag, final String message,
                                       final Throwable throwable) {
        String messageTransformed =
                message;
        // The throwable's stack trace is appended after " : ", giving "message : trace".
        if (throwable != null && message != null) {
            messageTransformed = message + " : " + kotlin.ExceptionsKt.stackTraceToString(throwable);
        }
        if (throwable != null && message == null) {
            messageTransformed = kotlin.ExceptionsKt.stackTraceToString(throwable);
        }
        // Empty or null text is replaced, so sinks never receive an empty message.
        if (messageTransformed == null || messageTransformed.length() == 0) {
            messageTransformed = "Empty/NULL log message";
        }
        //delegate the logging to the {@see LogSink}'s.
        {
            Object sink;
            Iterator<LogSink> i = trees.iterator();
            while (i.hasNext()) {
                sink = i.next();
                // Each sink filters on the level and the tag on its own.
                if (((LogSink) sink).isLoggable(level, tag)) {
                    ((LogSink) sink).write(level, tag, messageTransformed);
                }
            }
        }
    }
}
