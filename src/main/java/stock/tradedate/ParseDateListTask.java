/*
 * Runnable that turns a decoded trade-date payload into a list of date strings for a
 * TradeDateLoader. A String payload is parsed as a JSON array with Gson, and each long timestamp
 * is cut to its first ten characters. The list then goes to the owner's setResult.
 */
package stock.tradedate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import app.util2.ObjectPathUtils;

public final class ParseDateListTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Object data;
    public final TradeDateLoader owner;

    public ParseDateListTask(TradeDateLoader owner, Serializable serializable) {
        this.owner = owner;
        this.data = serializable;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e4cf68d6997dedcef80b87e5e68a4e56", new Class[0], Void.TYPE).isSupported) {
            Object obj = this.data;
            // Non-string data is ignored.
            if (obj instanceof String) {
                List arrayList;
                try {
                    arrayList = new Gson().fromJson((String) obj, List.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A payload that is not valid JSON yields an empty list, which is still passed
                    // to setResult.
                    arrayList = new ArrayList();
                }
                if (ObjectPathUtils.isListNotEmpty(arrayList)) {
                    // Trim timestamps such as "yyyy-MM-ddT..." down to the date part
                    for (int i = 0; i < arrayList.size(); i++) {
                        String str = (String) arrayList.get(i);
                        // Each element is cast to String; a value of length 19 that contains T
                        // keeps only characters 0 to 9, while values of ten characters or fewer
                        // stay unchanged.
                        if (ObjectPathUtils.isNotEmptyString(str) && str.contains("T") && str.length() > 10) {
                            arrayList.set(i, str.substring(0, 10));
                        }
                    }
                }
                this.owner.setResult(arrayList);
            }
        }
    }
}
