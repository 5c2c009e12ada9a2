/*
 * Asks the server to send an SMS verification code to a phone number. execute posts the phone with
 * the app version, device id and an empty aid through a NetworkTask started by TaskManager. The
 * callback maps the response to this task's result or exception. phone must be set before execute;
 * an empty phone makes execute return without a request.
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

public final class SmsCodeRequest extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NetworkTask request;
    public String phone;

    public SmsCodeRequest(Context context) {
        super(context);
        request = new NetworkTask(getContext3());
        request.aborted = true;
    }

    @Override
    public final void execute() {
        // A redirect registered in changeQuickRedirect can take over execute, in which case no
        // request is sent.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a4602931f8cf2a68d189811a3c71c8ae",
                new Class[0], void.class).isSupported) {
            return;
        }
        if (ObjectPathUtils.isEmptyString(this.phone)) {
            return;
        }
        this.request.url = "https://api.example/user/phone/sendsms";
        this.request.putParam(this.phone, "phone").putParam("", "aid").putParam(AppInfo.getVersion(), "version").putParam(AppInfo.getDeviceId(), "deviceid");
        this.request.setCallback(new Task.TaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onFailure(Task task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                        "45e5d0bb01675d9138a6902dac7bc3bd", new Class[]{Task.class}, void.class).isSupported) {
                    return;
                }
                // Transport errors surface as the network task's own exception.
                SmsCodeRequest.this.setException(task.getException());
            }

            @Override
            public final void onSuccess(Task task) {
                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false,
                        "7f779bd93858c327861855b0440bc00e", new Class[]{Task.class}, void.class).isSupported) {
                    return;
                }
                Object data = ((Response) task.getResult()).getData();
                // A true status passes the whole response as the result, unlike the phone login,
                // which returns only its nested data object.
                if (ObjectPathUtils.isTrue(data, "status")) {
                    SmsCodeRequest.this.setResult(data);
                } else {
                    // Otherwise the task fails with the server's msg, or with a fixed fallback
                    // text when msg is absent.
                    SmsCodeRequest.this.setException(new Exception(ObjectPathUtils.getStringOrDefault(data, "msg", "获取验证码失败")));
                }
            }
        });
        TaskManager.instance.startTask(this.request);
    }
}
