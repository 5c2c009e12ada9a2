/*
 * Sends price alert network requests through TaskManager. requestDelete posts ids, user id and
 * device id to the delete endpoint. Whether the task fails or succeeds, it first shows any error
 * toast and then posts the completion listener on the Activity's decor view. requestAlertList asks
 * for page 1 of up to 20 alert lines for a market and symbol, and leaves result handling to the
 * supplied callback, such as AlertListCallback.
 */
package app.pricealert;

import android.app.Activity;
import android.content.Context;

import net.dalneza.Response;

import app.login.LoginManager;
import app.support.AppInfo;

import app.util2.ObjectPathUtils;
import task.NetworkTask;
import task.Task;
import task.TaskManager;

/**
 * 预警相关的网络请求。
 */
public final class PriceAlertApi {


    public final void requestDelete(final Context context, String ids, final AlertManager.CompletionListener listener) {

        NetworkTask netTask = new NetworkTask(context);
        netTask.setUrl("https://pricealert.example/api/delete");
        // putParam takes the value first and the parameter name second.
        netTask.putParam(ids, "ids");
        netTask.putParam(LoginManager.INSTANCE.getUid(), "uid");
        netTask.putParam(AppInfo.instance.getDeviceId(), "did");
        netTask.setCallback(new Task.TaskCallback() {
            @Override
            public final void onFailure(Task task) {
                handleSaveResult(context, task);
                postCallback(context, listener);
            }

            @Override
            public final void onSuccess(Task task) {
                handleSaveResult(context, task);
                postCallback(context, listener);
            }
        });
        TaskManager.getInstance().startTask(netTask);
    }

    /**
     * Status code 0 shows nothing. A null response, or any other code, shows a save-failure toast
     * on the UI thread, using the server's status.message only for code 10010. A missing code
     * counts as -1.
     */
    void handleSaveResult(Context context, Task task) {

        try {
            Response rsp = (Response) task.getResult();
            if (rsp == null) {
                ((Activity) context).runOnUiThread(new SaveErrorToast(context));
                return;
            }
            Object data = rsp.getData();
            String message = "预警线保存失败";
            int status = ObjectPathUtils.getIntOrDefault(data, "status.code", -1);
           if (status == 0) {
               return;
           }
            if (status == 10010) {
                message = ObjectPathUtils.getString(data, "status.message");
            }
            ((Activity) context).runOnUiThread(new ToastRunnable(context, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postCallback(Context context, final AlertManager.CompletionListener listener) {

        // Posting to the decor view runs the listener on the UI thread. If the context is not an
        // Activity, the cast throws and the listener is never called.
        try {
            ((Activity) context).getWindow().getDecorView().post(new CallbackRunnable(listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestAlertList(Context context, String stockCode, String stockName, Task.TaskCallback callback) {

        NetworkTask networkTask = new NetworkTask(context);
        networkTask.setUrl("https://pricealert.example/api/list/line");
        networkTask.putParam(stockCode, "market");
        networkTask.putParam(stockName, "symbol");
        networkTask.putParam("1", "page");
        networkTask.putParam("20", "num");
        networkTask.putParam("20", "pageSize");
        networkTask.putParam(AppInfo.instance.getDeviceId(), "did");
        networkTask.putParam(LoginManager.INSTANCE.getUid(), "uid");
        networkTask.markAborted();
        networkTask.setCallback(callback);
        TaskManager.getInstance().submit(networkTask);
    }
}
