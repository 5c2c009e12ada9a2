/*
 * An unchecked exception for a failed parse that keeps its cause. The second constructor appends
 * the JsonReader's path, so "bad number" read at $.items[2].price becomes "bad number at
 * $.items[2].price".
 */
package util.parse;

import androidx.annotation.NonNull;


import com.meituan.robust.ChangeQuickRedirect;

import com.google.gson.stream.JsonReader;

/**
 * 解析失败异常
 */
public final class ParseFailedException extends IllegalArgumentException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ParseFailedException(final String message, @NonNull final Exception cause) {
        super(message, cause);
    }

    public ParseFailedException(final String message,
                                @NonNull final JsonReader reader,
                                @NonNull final Exception cause) {
        super(new StringBuilder().append(message).append(" at ")
                .append(reader.getPath()).toString(), cause);
    }

}
