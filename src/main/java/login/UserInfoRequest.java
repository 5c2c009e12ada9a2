/*
 * execute sends one network request and returns at once. This task gets its result or exception
 * only later, when the request's callback fires.
 */
package login;

import app.login.AppInfo;
import app.login.LoginManager;
import app.util2.ObjectPathUtils;
import net.dalneza.Response;
import task.BaseTask;
import task.NetworkTask;
import task.Task;
import task.TaskManager;

/**
 * Fetches the signed-in user's session data (cookies, nick, photo, uid) for the SSO credential. The
 * result is the whole response; a status that is not true fails with the server's msg.
 */
public final class UserInfoRequest extends BaseTask {
    public final NetworkTask request;
    public final String credential;

    public UserInfoRequest(String credential) {
        super(LoginManager.INSTANCE.getContext());
        this.credential = credential;
        this.request = new NetworkTask(LoginManager.INSTANCE.getContext());
        this.request.aborted = true;
    }

    @Override
    public final void execute() {
        // A null or empty credential fails at once with the fixed not-signed-in message, and no
        // request is sent.
        if (ObjectPathUtils.isEmptyString(credential)) {
            setException(new Exception("未登录"));
            return;
        }
        request.url = "https://api.example/user/sso/userinfo";
        // putParam takes the value first and the name second, so the credential goes out as sub;
        // aid is sent with an empty value.
        request.putParam(credential, "sub").putParam(AppInfo.getVersion(), "version").putParam("", "aid").putParam(AppInfo.getDeviceId(), "deviceid");
        request.setCallback(new Task.TaskCallback() {
            @Override
            public final void onFailure(Task task) {
                UserInfoRequest.this.setException(task.getException());
            }

            @Override
            public final void onSuccess(Task task) {
                Object data = ((Response) task.getResult()).getData();
                // Only a status field that reads as true makes the whole data map the result.
                // Anything else fails with the server's msg, or with the fixed fallback text when
                // there is none.
                if (ObjectPathUtils.isTrue(data, "status")) {
                    UserInfoRequest.this.setResult(data);
                } else {
                    UserInfoRequest.this.setException(new Exception(ObjectPathUtils.getStringOrDefault(data, "msg", "获取用户信息失败")));
                }
            }
        });
        TaskManager.instance.startTask(request);
    }
}
