/*
 * Builds one text block per call and hands it to the DefaultLogStrategy along with the level and
 * the combined tag. Every setting is fixed when the Builder's values are copied in by the
 * constructor.
 */
package log;

import strategy.DefaultLogStrategy;

/**
 * Formats one message for logcat: the thread, then methodCount frames of the calling stack from
 * methodOffset on, then the message, all under this strategy's tag joined with the caller's tag.
 */
public final class FormatStrategy implements LogWriter {
    public final boolean showThreadInfo;
    public final int methodCount;
    public final int methodOffset;
    public final String tag;
    public final DefaultLogStrategy logStrategy;

    public FormatStrategy(Builder builder) {
        this.showThreadInfo = builder.showThreadInfo;
        this.methodCount = builder.methodCount;
        this.methodOffset = builder.methodOffset;
        this.tag = builder.tag;
        this.logStrategy = builder.logStrategy;
    }

    @Override
    public void write(int logLevel, String msg, String tag) {
        StringBuilder text = new StringBuilder();
        if (showThreadInfo) {
            text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        // Index 0 of this trace is write itself, so methodOffset counts frames from here. With
        // offset 2 and count 3, frames 2 to 4 are printed, or fewer if the stack is shorter.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (int i = methodOffset; i < trace.length && i < methodOffset + methodCount; i++) {
            text.append(trace[i]).append('\n');
        }
        text.append(msg);
        // A null caller tag keeps this.tag alone; otherwise the two are joined, so "App" and "Net"
        // give "App-Net".
        logStrategy.log(logLevel, tag == null ? this.tag : this.tag + "-" + tag, text.toString());
    }

    public static final class Builder {
        public boolean showThreadInfo;
        public int methodCount;
        public int methodOffset;
        public String tag;
        public DefaultLogStrategy logStrategy;
    }
}
