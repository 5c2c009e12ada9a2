/*
 * A Deserializer whose parse returns the input string unchanged, unchecked-cast to whatever type
 * the caller expects.
 */
package finance.stock;

import com.meituan.robust.ChangeQuickRedirect;

import net.dalneza.Deserializer;

public final class IdentityStringConverter extends Deserializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public IdentityStringConverter() {
    }

    @Override
    public final <T> T parse(String source) {
        return (T) source;
    }
}
