/*
 * Casts the chain to OkHttp's RealInterceptorChain to reach the call's event listener, so any
 * other chain type fails here with a ClassCastException. The record is taken from GlobalSettings
 * through reflection on its declared field e. When that field is missing, inaccessible or holds
 * some other type, nothing is recorded and the request still proceeds.
 */
package net.jalvovia;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.reflect.Field;

import monitor.GlobalSettings;
import network.NetRequestRecord;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * When the call's event listener is a GlobalSettings, request details go into its NetRequestRecord
 * before proceeding. The request itself is passed on unchanged.
 */
final public class TraceInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, "3c1e445a036eacbd5042920189976d8c", new Class[]{Chain.class}, Response.class);
        if (result.isSupported)
            return (Response) result.result;
        final RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        // These are Kotlin internal members of OkHttp, reachable from Java under their
        // $okhttp-suffixed names.
        EventListener listener = realChain.getCall$okhttp().getEventListener$okhttp();
        if (listener instanceof GlobalSettings) {
            GlobalSettings settings = (GlobalSettings) listener;
            if (!PatchProxy.proxy(new Object[]{request, settings}, this, changeQuickRedirect, false, "cf4c95a37de6aacca14fc39e4838049a", new Class[]{Request.class, GlobalSettings.class}, Void.TYPE).isSupported) {
                NetRequestRecord recorder = null;
                PatchProxyResult recorderResult = PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, "1138017f26572e7b6663acbc23a32f32", new Class[]{GlobalSettings.class}, NetRequestRecord.class);
                if (recorderResult.isSupported) {
                    recorder = (NetRequestRecord) recorderResult.result;
                } else if (settings != null) {
                    try {
                        // Looks the field up by name on GlobalSettings itself; setAccessible
                        // allows reading it even when it is not public.
                        Field e = GlobalSettings.class.getDeclaredField("e");
                        e.setAccessible(true);
                        Object filed = e.get(settings);
                        if (filed instanceof NetRequestRecord)
                            recorder = (NetRequestRecord) filed;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // A failure only prints the stack trace. recorder stays null and nothing
                        // is recorded for this request.
                        e.printStackTrace();
                    }
                }
                if (recorder != null) {
                    recorder.setUrl(request.url().toString());
                    // toMultimap keeps every value of a repeated header.
                    recorder.requestHeader = request.headers().toMultimap();
                    // Reads the header from this request, so requestId is null unless an
                    // interceptor that ran earlier, such as RequestIdInterceptor, added SN-REQID.
                    recorder.requestId = request.header("SN-REQID");
                }
            }
        }
        return realChain.proceed(request);
    }
}
