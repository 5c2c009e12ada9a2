/*
 * Sets up a non-cached watchlist request whose response parsing is routed into the parseResponse
 * hook. addCommonParams writes source, version and identity parameters before handing over to the
 * parent's common parameters. The constructor installs a MapDeserializer that parses the body,
 * passes the resulting map to parseResponse so subclasses can add derived entries to it in place,
 * and returns that same map.
 */
package stock.watchlist;

import android.content.Context;

import app.device.id.DeviceIdManager;
import app.support.AppInfo;
import app.support.LoginHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import log.LogFacade;

import net.dalneza.MapDeserializer;
import net.landevex.RemovableParamsRequest;

import java.util.Map;

public class BaseWatchlistRequest extends RemovableParamsRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void addCommonParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8bd4472ad8afe95bc9e8ba08de18bcec", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If a second redirect handles this inner step, the source, version and identity
        // parameters are skipped, but super.addCommonParams still runs.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ff1a524e8cd0eef88e484bb1c4b4ec74", new Class[0], Void.TYPE).isSupported) {
            // putParam2 takes the value first and the key second.
            putParam2("android_app", "source");
            putParam2(AppInfo.instance.getVersionName(), "version");
            LoginHelper loginHelper = LoginHelper.INSTANCE;
            // Logged-in users send their uid, others the device id
            String did;
            if (loginHelper.isLoggedIn()) {
                putParam2(loginHelper.getToken(), "uid");
                did = "";
            } else {
                removeParam("uid");
                did = DeviceIdManager.getInstance().getDid();
            }
            // terminal_id is written on both paths, as an empty string for logged-in users. uid is
            // removed when logged out so that a uid left from an earlier call is not sent
            // alongside the device id.
            putParam2(did, "terminal_id");
        }
        super.addCommonParams();
    }

    public void parseResponse(Map<Object, ? extends Object> map) {
        throw null;
    }

    public BaseWatchlistRequest(Context context) {
        super(context);
        this.cacheable = false;
        this.requestBody = new MapDeserializer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Map<Object, Object> parseMapSafely(String str) {
                Object[] args = {str};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                Class stringClass = String.class;
                PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, "855cef60175a62c055760df2f289d523", new Class[]{stringClass}, Map.class);
                if (proxy.isSupported) {
                    return (Map) proxy.result;
                }
                Map<Object, Object> parseMapSafely = super.parseMapSafely(str);
                try {
                    // Exceptions from parseResponse are logged and swallowed, so a parsing failure
                    // still returns the map as parsed, possibly with only some of the derived
                    // entries added.
                    BaseWatchlistRequest.this.parseResponse(parseMapSafely);
                } catch (Exception e) {
                    LogFacade.tag("").error(e, "");
                }
                return parseMapSafely;
            }
        };
    }
}
