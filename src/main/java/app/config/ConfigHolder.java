package app.config;

import com.meituan.robust.ChangeQuickRedirect;

import app.context.Formats;
import task.dispatch.TaskDispatcher;

/**
 * Callers share INSTANCE; init, run once at start, picks the dispatcher chart set-up work runs on.
 */
public final class ConfigHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final ConfigHolder INSTANCE = new ConfigHolder();

  private TaskDispatcher settings;

  public final void init() {
    if (settings == null) {
      settings = Formats.getPrimaryFormat();
    }
  }

  public final TaskDispatcher getSettings() {
    return settings;
  }
}
