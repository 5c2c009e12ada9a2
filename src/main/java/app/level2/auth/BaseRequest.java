/*
 * Base for the Level2 requests: each owns its own NetworkTask built from the task context, plus a
 * pageId that subclasses may read.
 */
package app.level2.auth;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import task.BaseTask;
import task.NetworkTask;

public abstract class BaseRequest extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NetworkTask client;
    public String pageId;

    public BaseRequest(Context context) {
        super(context);
        this.client = new NetworkTask(getContext3());
    }
}
