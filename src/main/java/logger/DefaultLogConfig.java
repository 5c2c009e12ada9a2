/*
 * Builds a shared FormatStrategy once, at class load. It has thread info off, five stack frames
 * shown after an offset of three, the tag "TAG", and a DefaultLogStrategy built with 7 when the
 * builder has no strategy of its own.
 */
package logger;

import com.meituan.robust.ChangeQuickRedirect;
import log.FormatStrategy;
import strategy.DefaultLogStrategy;

public final class DefaultLogConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final FormatStrategy defaultConfig;

    public static final DefaultLogConfig INSTANCE;

    static {
        INSTANCE = new DefaultLogConfig();
        final FormatStrategy.Builder builder = new FormatStrategy.Builder();
        builder.showThreadInfo = false;
        builder.methodCount = 5;
        builder.methodOffset = 3;
        builder.tag = "TAG";
        if (builder.logStrategy == null) {
            builder.logStrategy = new DefaultLogStrategy(7);
        }
        defaultConfig = new FormatStrategy(builder);
    }
}
