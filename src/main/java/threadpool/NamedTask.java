/*
 * Pairs a Runnable with a task name and a pool name. The defaults stay when the given string is
 * null or empty, since TextUtils.isEmpty covers both cases.
 */
package threadpool;

import android.text.TextUtils;

public final class NamedTask {
    public String name = "SNTHREAD_DEFAULT";
    public String poolName = "SNThreadPool";
    public final Runnable runnable;

    public NamedTask(String str, String str2, Runnable runnable2) {
        if (!TextUtils.isEmpty(str)) {
            this.name = str;
        }
        this.runnable = runnable2;
        if (!TextUtils.isEmpty(str2)) {
            this.poolName = str2;
        }
    }
}
