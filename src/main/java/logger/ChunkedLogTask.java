/*
 * Writes one message to Xlog in pieces, and runs on the XlogPrinter handler thread that posts it.
 * All fields are fixed at construction, so the task can run later on that thread.
 */
package logger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChunkedLogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final XlogPrinter printer;
    public final String message;
    public final int priority;
    public final String tag;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "54869ebe7c8510805450e8cd090569bb", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: a 10000-character message prints 0–4096, then 4096–8192, then the last 1808
        // characters. A message of exactly 4096 skips the loop and prints once. An empty message
        // still prints a lone newline, because each piece starts with one.
        int currentOffset = 0;
        final int length = this.message.length();
        // Print the message in chunks of at most 4096 characters
        while (length - currentOffset > 4096) {
            final int nextOffset = currentOffset + 4096;
            XlogPrinter.printLog(this.priority, this.printer, this.tag, "\n" + this.message.substring(currentOffset, nextOffset));
            currentOffset = nextOffset;
        }
        XlogPrinter.printLog(this.priority, this.printer, this.tag, "\n" + this.message.substring(currentOffset));
    }

    public ChunkedLogTask(final int priority, final XlogPrinter printer, final String message, final String tag) {
        this.printer = printer;
        this.message = message;
        this.priority = priority;
        this.tag = tag;
    }
}
