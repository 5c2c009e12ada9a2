/*
 * Fetches the user's Level2 status and refreshes the cached user data. execute does nothing unless
 * Level2 is enabled; otherwise it sends uid, an optional token and the device id. A reply with
 * result.code 0 and a data map is accepted. In that case the 4|A_l2hq and 4|HK_l2hq blocks are
 * each cached or cleared through Level2Session, and the whole result map becomes this request's
 * result. Any other reply fails the request with the server's msg.
 */
package app.level2.auth;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.util2.ObjectPathUtils;
import net.dalneza.Response;
import task.NetworkTask;
import task.Task;
import task.Task.TaskCallback;
import task.TaskManager;

import java.util.Map;

public final class Level2StatusRequest extends BaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Level2StatusRequest(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        NetworkTask networkTask;
        // When Level2 is disabled or client is null, no network task starts and neither setResult
        // nor setException is called here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "92e9dbc78e72bb1f2293162d1a9864cf", new Class[0], Void.TYPE).isSupported && (networkTask = this.client) != null) {
            Level2Session level2Session = Level2Session.INSTANCE;
            if (level2Session.isLevel2Enabled()) {
                networkTask.url = "https://pay.example/api/level2/lv2_status";
                networkTask.putParam(level2Session.getUid(), "uid");
                // getToken is evaluated twice, once for the check and once for the value, so the
                // connection callback is consulted on each call.
                if (ObjectPathUtils.isNotEmptyString(level2Session.getToken())) {
                    networkTask.putParam(level2Session.getToken(), "token");
                }
                networkTask.putParam(level2Session.getDeviceId(), "device_id");
                networkTask.setCallback(new TaskCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(Task task) {
                        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "bcccddf72c5c188126fa9d2b6a695bc6", new Class[]{Task.class}, Void.TYPE).isSupported) {
                            Object data = ((Response) task.getResult()).getData();
                            Level2StatusRequest level2StatusRequest = Level2StatusRequest.this;
                            if (!PatchProxy.proxy(new Object[]{data}, level2StatusRequest, Level2StatusRequest.changeQuickRedirect, false, "c8f7e9403e15183b2e58039279514872", new Class[]{Object.class}, Void.TYPE).isSupported) {
                                Object object = ObjectPathUtils.getObject(data, "result");
                                ObjectPathUtils.getObject(data, "result.status");
                                // All three must hold: code 0, object a Map, and data a Map.
                                // Otherwise the request fails with msg, or with an empty message
                                // when msg is absent.
                                if (ObjectPathUtils.getInt(object, "code") == 0 && (object instanceof Map) && (ObjectPathUtils.getObject(object, "data") instanceof Map)) {
                                    // The block key 4|A_l2hq has the same form as the p_id that
                                    // RegisterTokenRequest sends, 4| followed by the page id.
                                    Map map = ObjectPathUtils.getMap(object, "data.4|A_l2hq");
                                    Level2Session level2Session = Level2Session.INSTANCE;
                                    Map cnData;
                                    // A missing or empty block clears that key's cache, so each
                                    // cached entry mirrors only the latest reply.
                                    if (map != null && ObjectPathUtils.isMapNotEmpty(cnData = ObjectPathUtils.getMap(object, "data.4|A_l2hq"))) {
                                        level2Session.cacheUserDataCn(cnData);
                                    } else {
                                        level2Session.cacheUserDataCn(null);
                                    }
                                    Map hkData;
                                    if (ObjectPathUtils.getMap(object, "data.4|HK_l2hq") != null && ObjectPathUtils.isMapNotEmpty(hkData = ObjectPathUtils.getMap(object, "data.4|HK_l2hq"))) {
                                        level2Session.cacheUserDataHk(hkData);
                                    } else {
                                        level2Session.cacheUserDataHk(null);
                                    }
                                    // The listener receives the whole result map, not only data.
                                    level2StatusRequest.setResult(object);
                                    return;
                                }
                                level2StatusRequest.setException(new Exception(ObjectPathUtils.getStringOrDefault(object, "msg", "")));
                            }
                        }
                    }

                    @Override
                    public final void onFailure(Task task) {
                        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "7cb403425f76b51b064bfe4534a2305a", new Class[]{Task.class}, Void.TYPE).isSupported) {
                            // Transport failures pass through with the network task's exception.
                            Level2StatusRequest.this.setException(task.getException());
                        }
                    }
                });
                TaskManager.instance.startTask(networkTask);
            }
        }
    }
}
