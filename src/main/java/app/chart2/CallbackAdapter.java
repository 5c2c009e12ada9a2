/*
 * Relays a task's outcome to a ChartDataHelper.DataCallback. On success it passes task.getResult()
 * with a null exception; on failure it passes a null result with task.getException(). A null
 * callback drops both.
 */
package app.chart2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

public final class CallbackAdapter implements Task.TaskCallback {
    public final ChartDataHelper.DataCallback callback;

    public CallbackAdapter(ChartDataHelper.DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Task task) {
        if(PatchProxy.proxy(new Object[]{task},this, changeQuickRedirect,false, "d66d21aeaaf05eb4a4d19843dc91e6c6", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return ;
        }
        Object result = null;
        if(callback != null) callback.onResult(result,task.getException());
    }

    @Override
    public final void onSuccess(Task task) {
        if(PatchProxy.proxy(new Object[]{task},this, changeQuickRedirect,false, "f5e94a06cfcc90a3395b609fe68354a9", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return ;
        }
        Exception error = null;
        if(callback != null) callback.onResult(task.getResult(),error);
    }

    /**
     * Redirect that both callbacks offer their call to through PatchProxy; when the redirect
     * supports the call, the forwarding below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
