/*
 * Background task that sends an auth code through a NetworkTask and turns the reply into this
 * task's result or exception. execute fills in the request, attaches a callback and hands the
 * request to TaskManager. The callback then calls setResult or setException on the outer task, so
 * callers see the outcome through BaseTask and never through execute, which returns nothing.
 * authCode has to be assigned before execute runs.
 */
package app.login;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.util2.ObjectPathUtils;
import net.dalneza.Response;
import task.BaseTask;
import task.NetworkTask;
import task.Task;
import task.TaskManager;

/**
 * Exchanges a WeChat auth code for login data. The result is the response's "data" object, or an
 * exception that carries the server message.
 */
public final class AltLoginRequest extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built once in the constructor with the same Context as the task, and filled in by execute.
     */
    public final NetworkTask request;
    /**
     * Read only inside execute, so assigning it afterwards has no effect on a request already
     * sent.
     */
    public String authCode;

    public AltLoginRequest(Context context) {
        super(context);
        this.request = new NetworkTask(context);
        this.request.aborted = true;
    }

    @Override
    public final void execute() {
        // A supported PatchProxy answer skips the whole request, so no callback ever runs for this
        // call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b026d411ca996aad9688046b398b4c08", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no auth code, no request is sent and the task gets neither a result nor an
        // exception.
        if (ObjectPathUtils.isEmptyString(this.authCode)) {
            return;
        }
        // The endpoint is fixed; only the parameters below change from call to call.
        this.request.url = "https://app.finance.galvevio.com.cn/user/wechat/alt";
        // Each putParam call here passes the value before its name.
        this.request.putParam(this.authCode, "alt");
        this.request.putParam("iphone_app", "source");
        this.request.putParam("", "aid");
        // Version and device id are read from AppInfo at execute time, not when the task is
        // constructed.
        this.request.putParam(AppInfo.getVersion(), "version");
        this.request.putParam(AppInfo.getDeviceId(), "deviceid");
        this.request.setCallback(new Task.TaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onFailure(Task task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "cf767e48f13295d50c4424203d13a61c", new Class[]{Task.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A transport failure passes the NetworkTask's own exception straight on, so the
                // fallback text is used only when a reply arrives with a failed status.
                AltLoginRequest.this.setException(task.getException());
            }

            @Override
            public final void onSuccess(Task task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "74ca64a746a5de60177fed680704e42e", new Class[]{Task.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The reply must be a Response; status, msg, issued_at, expires and data are all
                // read from its data object, not from the Response itself.
                Object resultObj = ((Response) task.getResult()).getData();
                // A status that is anything but true fails, using the server "msg" or the fixed
                // fallback text.
                if (!ObjectPathUtils.isTrue(resultObj, "status")) {
                    String msg = ObjectPathUtils.getStringOrDefault(resultObj, "msg", "登陆失败");
                    AltLoginRequest.this.setException(new Exception(msg));
                    return;
                }
                // When data.expires_in is absent, it is set to issued_at plus expires as a
                // string: 1700 plus 7200 is stored as "8900".
                if (ObjectPathUtils.isTrue(resultObj, "status") && ObjectPathUtils.getObject(resultObj, "data.expires_in") == null) {
                    int issuedAt = ObjectPathUtils.getInt(resultObj, "issued_at");
                    ObjectPathUtils.setValue(resultObj, String.valueOf(ObjectPathUtils.getInt(resultObj, "expires") + issuedAt), "data.expires_in");
                }
                // Only the nested "data" object becomes the result, so the top-level status, msg,
                // issued_at and expires are dropped, while a computed expires_in survives because
                // it was written into data.
                Object data = ObjectPathUtils.getObject(resultObj, "data");
                AltLoginRequest.this.setResult(data);
            }
        });
        // The outcome arrives only through the callback above.
        TaskManager.instance.startTask(this.request);
    }
}
