/*
 * Lists the kinds of view property a binding can set, each tied to the attribute name used in
 * binding specs; forName turns such a name back into its type.
 */
package binding;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum BindType {
    Text("text"),
    ImageUrl("imgUrl"),
    TextColor("textColor"),
    TextColorRes("textColorRes"),
    BackgroundColor("background"),
    BackgroundColorRes("backgroundRes"),
    Visibility("visibility");

    public static ChangeQuickRedirect changeQuickRedirect;

    public final String attrName;
    BindType(String name){attrName = name;}

    /**
     * Returns the type whose attribute name equals the given name, or null.
     */
    public static BindType forName(String name) {
        // When changeQuickRedirect handles the call, its result replaces the lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, "19dccbf154a6ca803f10b902826c00d3", new Class[]{String.class}, BindType.class);
        if (result.isSupported) {
            return (BindType) result.result;
        }
        // Matching is exact and case-sensitive on attrName, so "imgUrl" gives ImageUrl, while
        // "ImageUrl" or null gives null.
        for (BindType type : values()) {
            if (TextUtils.equals(type.attrName, name)) {
                return type;
            }
        }
        return null;
    }
}
