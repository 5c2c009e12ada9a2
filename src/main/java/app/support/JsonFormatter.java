/*
 * Consists of a shared INSTANCE and a static changeQuickRedirect; no formatting code or state is
 * declared.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holder of the pretty-printing of JSON response bodies for the HTTP log.
 */
public final class JsonFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final JsonFormatter INSTANCE = new JsonFormatter();
}
