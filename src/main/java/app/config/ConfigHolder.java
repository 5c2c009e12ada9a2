package app.config;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds no state. Callers share INSTANCE.
 */
public final class ConfigHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final ConfigHolder INSTANCE = new ConfigHolder();
}
