/*
 * Logs in with a phone number and SMS code. execute posts the phone, code, app version, device id
 * and an empty aid through a NetworkTask started by TaskManager. The callback converts the
 * response into this task's result or exception. phone and code must be set before execute. With
 * an empty phone, execute returns without a request.
 */
package app.login;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import net.dalneza.Response;
import task.BaseTask;
import task.NetworkTask;
import task.Task;
import task.TaskManager;
import app.util2.ObjectPathUtils;

public final class PhoneLoginRequest extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NetworkTask request;
    public String phone;
    public String code;

    public PhoneLoginRequest(Context context) {
        super(context);
        request = new NetworkTask(getContext3());
        request.aborted = true;
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d2bb7e5c56055a0391042f2eb33df1b7",
                new Class[0], void.class).isSupported) {
            return;
        }
        if (ObjectPathUtils.isEmptyString(this.phone)) {
            return;
        }
        request.url = "https://api.example/user/phone/login";
        // putParam takes the value first and the key second; only phone is checked before sending,
        // not code.
        request.putParam(this.phone, "phone").putParam(this.code, "code").putParam("", "aid").putParam(AppInfo.getVersion(), "version").putParam(AppInfo.getDeviceId(), "deviceid");
        request.setCallback(new Task.TaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onFailure(Task task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                        "8a3b6e9d04fd81105728f4c20ed8473e", new Class[]{Task.class}, void.class).isSupported) {
                    return;
                }
                // Network failures pass the underlying exception through unchanged.
                PhoneLoginRequest.this.setException(task.getException());
            }

            @Override
            public final void onSuccess(Task task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                        "36d555ee3937b4a01a505bdb8ffce632", new Class[]{Task.class}, void.class).isSupported) {
                    return;
                }
                Object data = ((Response) task.getResult()).getData();
                // A jump response, with data.isjump true and a non-null data.errurl, skips the
                // status check and still becomes a result.
                boolean isJump = ObjectPathUtils.getBoolean(data, "data.isjump") && ObjectPathUtils.getString(data, "data.errurl") != null;
                if (!isJump) {
                    if (!ObjectPathUtils.isTrue(data, "status")) {
                        // On failure, the server's msg becomes the exception message, with a fixed
                        // text as fallback when msg is missing.
                        String stringOrDefault = ObjectPathUtils.getStringOrDefault(data, "msg", "登陆失败");
                        PhoneLoginRequest.this.setException(new Exception(stringOrDefault));
                        return;
                    }
                    // The check looks at data.expires_in, and the sum is written to
                    // data.expires_in as expires plus issued_at. For example, expires 7200 and
                    // issued_at 1000 give "8200".
                    if (ObjectPathUtils.isTrue(data, "status") && ObjectPathUtils.getObject(data, "data.expires_in") == null) {
                        int issuedAt = ObjectPathUtils.getInt(data, "issued_at");
                        ObjectPathUtils.setValue(data, String.valueOf(ObjectPathUtils.getInt(data, "expires") + issuedAt), "data.expires_in");
                    }
                }
                // The result is only the nested data object, not the whole response; both the
                // success and jump cases end here.
                PhoneLoginRequest.this.setResult(ObjectPathUtils.getObject(data, "data"));
            }
        });
        TaskManager.instance.startTask(request);
    }
}
