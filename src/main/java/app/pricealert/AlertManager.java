/*
 * Lazily created singleton that deletes price alert lines through a PriceAlertApi it creates on
 * first use, and declares the listener interfaces for alert lists and delete completion.
 */
package app.pricealert;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import drawline.shape.BaseShape;

/**
 * 预警线管理器。
 */
public final class AlertManager {


    public static volatile AlertManager instance;

    public PriceAlertApi api;

    public static AlertManager getInstance() {

        // Double-checked locking on the volatile field means at most one instance is created even
        // when threads race here.
        if (instance == null) {
            synchronized (AlertManager.class) {
                if (instance == null) {
                    instance = new AlertManager();
                }
            }
        }
        return instance;
    }

    /**
     * 删除多条预警线
     *
     * @param alertIds 预警线 id
     */
    public final void deleteAlerts(Context context, final CompletionListener listener, String... alertIds) {

        if (this.api == null) {
            this.api = new PriceAlertApi();
        }
        // Non-empty ids are joined with commas, so ("1", "", "2") gives "1,2".
        StringBuilder valueBuilder = new StringBuilder();
        for (int i = 0; i < alertIds.length; i++) {
            String id = alertIds[i];
            if (!TextUtils.isEmpty(id)) {
                valueBuilder.append(id);
                if (i != alertIds.length - 1) {
                    valueBuilder.append(",");
                }
            }
        }
        String ids = valueBuilder.toString();
        // When no id remains, no request is sent and the listener is never called.
        if (!TextUtils.isEmpty(ids)) {
            this.api.requestDelete(context, ids, listener);
        }
    }

    /**
     * 预警线列表回调
     */
    public interface AlertListListener {
        /**
         * @param alerts 预警线图形
         */
        void onAlertList(ArrayList<BaseShape> alerts);
    }


    /**
     * 删除请求完成回调
     */
    public interface CompletionListener {
        void onComplete();
    }
}
