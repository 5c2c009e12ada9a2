/*
 * Looks up the client and server IP from a quotes endpoint and turns the text reply into a map.
 * execute configures the inherited NetworkTask with the URL and an IdentityStringConverter,
 * attaches a callback and starts it through TaskManager. The callback parses the reply line by
 * line and stores the map as this request's result. A network failure instead passes on the
 * network exception. Listeners therefore see either a map that may hold auth_ip and server_ip, or
 * the network exception.
 */
package app.level2.auth;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.util2.ObjectPathUtils;
import finance.stock.IdentityStringConverter;
import net.dalneza.Response;
import task.NetworkTask;
import task.Task;
import task.Task.TaskCallback;
import task.TaskManager;

import java.util.HashMap;

public final class ClientIpRequest extends BaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ClientIpRequest(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e6680913fa80f0455e79a0969567c4cb", new Class[0], Void.TYPE).isSupported) {
            NetworkTask networkTask = this.client;
            if (networkTask != null) {
                networkTask.url = "https://quotes.example/?list=sys_clientip,sys_serverip";
                networkTask.finished = true;
                networkTask.response = new IdentityStringConverter();
                networkTask.setCallback(new TaskCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(Task task) {
                        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "74d62f2e59c2760f865162abca8aa4b9", new Class[]{Task.class}, Void.TYPE).isSupported) {
                            Response response = (Response) task.getResult();
                            HashMap hashMap = new HashMap();
                            // A body that is not a String produces an empty map rather than a
                            // failure.
                            if (response.getData() instanceof String) {
                                String str = (String) response.getData();
                                if (ObjectPathUtils.isNotEmptyString(str)) {
                                    String[] split = str.split("\n");
                                    if (split.length > 0) {
                                        // Each line is key=value; the value after the last '=' is stripped of quotes and ';'
                                        for (String str2 : split) {
                                            String[] split2 = str2.split("=");
                                            if (str2.length() > 0 && split2.length > 1) {
                                                // Example: the line v="abc"; splits on '=' into [v,
                                                // "abc";]. The last piece loses its quotes and ';'
                                                // and becomes abc. A line with no '=' gives a single
                                                // piece and is skipped.
                                                String replace = split2[split2.length - 1].replace("\"", "").replace(";", "").replace("\n", "");
                                                if (replace.length() > 0) {
                                                    String str3 = "auth_ip";
                                                    // Lines mentioning serverip go under server_ip and
                                                    // all others under auth_ip. A later line with the
                                                    // same key overwrites an earlier one, so with two
                                                    // non-serverip lines only the last survives as
                                                    // auth_ip.
                                                    if (str2.contains("serverip")) {
                                                        str3 = "server_ip";
                                                    }
                                                    hashMap.put(str3, replace);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs even when nothing parsed, so an empty map counts as success
                            // here. It is the auth_ip check in AuthIpCallback that turns it into a
                            // failure.
                            ClientIpRequest.this.setResult(hashMap);
                        }
                    }

                    @Override
                    public final void onFailure(Task task) {
                        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "e7ec8b5bf94c743a4f7affb00e83938c", new Class[]{Task.class}, Void.TYPE).isSupported) {
                            // Network failures surface on this request with the same exception
                            // object.
                            ClientIpRequest.this.setException(task.getException());
                        }
                    }
                });
                TaskManager.instance.startTask(networkTask);
            }
        }
    }
}
