/*
 * Registers the client IP and pcode with the Level2 auth endpoint and reports whether the server
 * accepted them. Callers set ip, pcode and pageId before starting. execute builds the parameters
 * from these fields and from Level2Session, then starts the NetworkTask. Success needs
 * result.status.code 0 and result.data.code 1. Any other reply fails the request; when result is a
 * non-empty map, a failure also starts a Level2StatusRequest that refreshes the cached user data.
 */
package app.level2.auth;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sina.finance.hook.PrivacyHook;

import app.level2.auth.Level2Session.ResultCallback;
import app.util2.DeviceId;
import app.util2.ObjectPathUtils;
import net.dalneza.Response;
import task.NetworkTask;
import task.Task;
import task.Task.TaskCallback;
import task.TaskManager;

import java.util.Map;

public final class RegisterTokenRequest extends BaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String ip;
    public String pcode;

    public RegisterTokenRequest(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        String str;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a499afab63fa3a29abd5ca937efa9aac", new Class[0], Void.TYPE).isSupported) {
            NetworkTask networkTask = this.client;
            networkTask.url = "https://pay.example/api/level2/auth";
            networkTask.putParam(this.ip, "ip");
            // pcode, device id and p_id are URL-encoded before putParam, while ip, uid, token and
            // model are passed as they are.
            networkTask.putParam(ObjectPathUtils.urlEncode(this.pcode), "list");
            Level2Session level2Session = Level2Session.INSTANCE;
            networkTask.putParam(level2Session.getUid(), "uid");
            if (ObjectPathUtils.isNotEmptyString(level2Session.getToken())) {
                networkTask.putParam(level2Session.getToken(), "token");
            }
            networkTask.putParam(ObjectPathUtils.urlEncode(level2Session.getDeviceId()), "device_id");
            PatchProxyResult modelProxy = PatchProxy.proxy(new Object[0], null, DeviceId.changeQuickRedirect, true, "63530ddc830c58032ab1ebcb5ae3eb65", new Class[0], String.class);
            // model comes from the DeviceId redirect when one is present, else from
            // PrivacyHook.getDeviceModel().
            networkTask.putParam(modelProxy.isSupported ? (String) modelProxy.result : PrivacyHook.getDeviceModel(), "model");
            // p_id is 4| followed by pageId, defaulting to A_l2hq when pageId is empty; for
            // example, pageId HK_l2hq gives 4|HK_l2hq.
            if (ObjectPathUtils.isNotEmptyString(this.pageId)) {
                str = String.format("4|%s", new Object[]{this.pageId});
            } else {
                str = String.format("4|%s", new Object[]{"A_l2hq"});
            }
            networkTask.putParam(ObjectPathUtils.urlEncode(str), "p_id");
            networkTask.setCallback(new TaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Task task) {
                    if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "5cc6b50ccff3258cc4dd5aa290c68940", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        Object data = ((Response) task.getResult()).getData();
                        RegisterTokenRequest registerTokenRequest = RegisterTokenRequest.this;
                        if (!PatchProxy.proxy(new Object[]{data}, registerTokenRequest, RegisterTokenRequest.changeQuickRedirect, false, "76d31bf2e828f968ca789d43ae96d898", new Class[]{Object.class}, Void.TYPE).isSupported) {
                            boolean success = false;
                            if ((data instanceof Map) && ObjectPathUtils.isMapNotEmpty((Map) data)) {
                                Map map = (Map) ObjectPathUtils.getObject(data, "result");
                                // When result is missing or empty, the request fails with
                                // registerTokenError.
                                if (ObjectPathUtils.isMapNotEmpty(map)) {
                                    Map map2 = ObjectPathUtils.getMap(map, "status");
                                    // A missing or empty status map counts as code 0, but a
                                    // missing data map gives dataCode 0, which fails. Examples:
                                    // status {code:0} with data {code:1} succeeds. Data {code:3}
                                    // fails with registerTokenError_Code3, and data {code:2} fails
                                    // with registerTokenError.
                                    double statusCode = ObjectPathUtils.isMapNotEmpty((Map<?, ?>) map2).booleanValue() ? ObjectPathUtils.getDouble(map2, "code") : 0.0d;
                                    Map map3 = ObjectPathUtils.getMap(map, "data");
                                    double dataCode = ObjectPathUtils.isMapNotEmpty((Map<?, ?>) map3).booleanValue() ? ObjectPathUtils.getDouble(map3, "code") : 0.0d;
                                    if (statusCode == 0.0d && dataCode == 1.0d) {
                                        success = true;
                                    }
                                    if (success) {
                                        // The result map becomes TokenResponse.data in
                                        // TokenCallback, where getToken reads its data.token.
                                        registerTokenRequest.setResult(map);
                                    } else {
                                        // setException runs before the status refresh starts, so
                                        // the caller hears of the failure without waiting for the
                                        // refresh.
                                        registerTokenRequest.setException(dataCode == 3.0d ? new Exception("registerTokenError_Code3") : new Exception("registerTokenError"));
                                        Level2Session level2Session = Level2Session.INSTANCE;
                                        if (!PatchProxy.proxy(new Object[]{null}, level2Session, Level2Session.changeQuickRedirect, false, "314d15123630c183e3543ed01ab4366a", new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
                                            Level2StatusRequest level2StatusRequest = new Level2StatusRequest(level2Session.getContext());
                                            // CallbackAdapter with its null callback passes
                                            // nothing on, so the refresh shows only through the
                                            // values Level2Session caches.
                                            level2StatusRequest.listener = new CallbackAdapter();
                                            TaskManager.instance.startTask(level2StatusRequest);
                                        }
                                    }
                                } else {
                                    registerTokenRequest.setException(new Exception("registerTokenError"));
                                }
                            } else {
                                // A reply body that is not a map, or is an empty map, fails the
                                // same way without a status refresh.
                                registerTokenRequest.setException(new Exception("registerTokenError"));
                            }
                        }
                    }
                }

                @Override
                public final void onFailure(Task task) {
                    if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "8767407b3becc71d20785609670cf979", new Class[]{Task.class}, Void.TYPE).isSupported) {
                        // Transport failures pass the network task's exception through unchanged.
                        RegisterTokenRequest.this.setException(task.getException());
                    }
                }
            });
            TaskManager.instance.startTask(networkTask);
        }
    }
}
