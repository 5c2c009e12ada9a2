/*
 * Subclasses a Gson TypeToken so the full generic type List<String> can be recovered at runtime.
 */
package app.data;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class StringListHolder extends TypeToken<List<String>> {
  public static ChangeQuickRedirect changeQuickRedirect;
}
