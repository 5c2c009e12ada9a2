/*
 * Links one data key to one property of one view: bind reads the key's value from a data object
 * through ObjectPathUtils and applies it to the target according to the BindType. The target is
 * either set directly or found by viewId under the root view, in bindViewId at setup or lazily in
 * isReady. DataBindingInflater builds these through the chained setters, and BindingGroup calls
 * bind on each.
 */
package binding;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.com.galvevio.finance.lib_sfbasekit_an.SFImage.SFImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.util2.NumberParser;
import app.util2.ObjectPathUtils;

final public class ViewBinding {

    public BindType type;
    /**
     * This is the root view under which viewId is looked up, not the bound view itself.
     */
    public View view;
    public int viewId;
    public String key;
    /**
     * This is the resolved object the value is applied to; for Text it may be any object, which
     * then gets the value through ObjectPathUtils.setValue.
     */
    public Object target;
    /**
     * Used when the key yields an empty string; for ImageUrl it is also parsed as the default
     * image id.
     */
    public String fallback;

    public final void bind(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, "11e58af782e8c1af064b3b0db7f9dd03", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // isReady also resolves the target, so it must run before the switch uses it.
        if (!isReady()) {
            return;
        }
        if (object == null) return;

        String value = resolveValue(object, key);

        // For example, a key resolving to "" with fallback "N/A" binds "N/A"; an empty fallback
        // keeps the empty value, and only null stops the call.
        if (ObjectPathUtils.isEmptyString(value) && !ObjectPathUtils.isEmptyString(fallback)) value = fallback;
        if (value == null) return;
        switch (type) {
            case ImageUrl:
                if (target instanceof SFImageView) {
                    SFImageView sfImageView = (SFImageView) target;
                    if (!ObjectPathUtils.isEmptyString(fallback))
                        sfImageView.setDefaultImageId(NumberParser.toInt(fallback));
                    sfImageView.setImgUrl(value);
                }
                break;
            case TextColor:
                if (target instanceof TextView) {
                    TextView textView = getView();
                    Object color = ObjectPathUtils.getObject(object, key);
                    // An Integer stored under the key is used as the colour itself; anything else
                    // goes through Color.parseColor, for example "#FF0000", which throws for text
                    // it cannot parse.
                    textView.setTextColor(color instanceof Integer ? (Integer) color : Color.parseColor(value));
                }
                break;
            case TextColorRes:
                if (target instanceof TextView) {
                    TextView textView = getView();
                    Object colorRes = ObjectPathUtils.getObject(object, key);
                    // A non-Integer value, such as the string form of a resource id, is converted
                    // with NumberParser; a missing value gives colour 0.
                    if (colorRes != null && !(colorRes instanceof Integer)) {
                        colorRes = NumberParser.toInt(colorRes.toString());
                    }
                    textView.setTextColor(colorRes == null ? 0 : textView.getResources().getColor((Integer) colorRes));
                }
                break;
            case BackgroundColor:
                if (target instanceof View) {
                    View view = getView();
                    Object color = ObjectPathUtils.getObject(object, key);
                    view.setBackgroundColor(color instanceof Integer ? (Integer) color : Color.parseColor(value));
                }
                break;
            case BackgroundColorRes:
                if (target instanceof View) {
                    View view = getView();
                    Object colorRes = ObjectPathUtils.getObject(object, key);
                    if (colorRes != null && !(colorRes instanceof Integer)) {
                        colorRes = NumberParser.toInt(colorRes.toString());
                    }
                    view.setBackgroundColor(colorRes == null ? 0 : view.getResources().getColor((Integer) colorRes));
                }
                break;
            case Visibility:
                if (target instanceof View) {
                    View view = getView();
                    Object visibility = ObjectPathUtils.getObject(object, key);
                    // Expects View's visibility constants, for example "8" for GONE; non-numeric
                    // text makes Integer.parseInt throw.
                    view.setVisibility(visibility instanceof Integer ? (Integer) visibility : Integer.parseInt(value));
                }
                break;
            // Only Text reaches this branch, as every other constant has its own case; a TextView
            // gets setText, and the break keeps it from also reaching setValue.
            default:

                if (target instanceof TextView) {
                    TextView textView = getView();
                    textView.setText(value);
                    break;
                }

                // Targets that are not TextViews receive the value by attribute name, here "text".
                ObjectPathUtils.setValue(target, value, type.attrName);
        }
    }

    public static String resolveValue(Object object, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, key}, null, changeQuickRedirect, true, "0440a5fe592d03eeceaa766e6f215905", new Class[]{Object.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String value = ObjectPathUtils.getString(object, key);
        return value;
    }

    public ViewBinding setBindType(BindType type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, "b1727a16b1d61b5c0dd26b8081081856", new Class[]{BindType.class}, ViewBinding.class);
        if (result.isSupported) {
            return (ViewBinding) result.result;
        }
        this.type = type;
        return this;
    }

    public ViewBinding setKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, "a614b69e1f760e0e49a4ba65c02de55d", new Class[]{String.class}, ViewBinding.class);
        if (result.isSupported) {
            return (ViewBinding) result.result;
        }
        this.key = key;
        return this;
    }

    /**
     * If the root view is not set yet, the target stays null and isReady looks it up later.
     */
    public ViewBinding setView(int viewId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, "ad51d2d2d34f593fb4de523474d5001e", new Class[]{Integer.TYPE}, ViewBinding.class);
        if (result.isSupported) {
            return (ViewBinding) result.result;
        }
        bindViewId(viewId);
        return this;
    }

    /**
     * Stores the view id and looks the target up in the root view, if there is one.
     */
    public void bindViewId(int viewId) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, "2ea1934ecc92839b4d0c5c5e607925ca", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.viewId = viewId;
        // An id of 0 means no view, so no lookup is tried.
        if (viewId != 0 && view != null) {
            target = view.findViewById(viewId);
        }
    }

    public final ViewBinding copy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a903b9cc8ee7c59aa5bd34947db5d471", new Class[0], ViewBinding.class);
        if (result.isSupported) {
            return (ViewBinding) result.result;
        }
        ViewBinding other;
        try {
            // Shallow copy: the root view, target and strings are shared with the original; a
            // failure to instantiate returns null.
            other = ViewBinding.class.newInstance();
            other.view = view;
            other.key = key;
            other.type = type;
            other.target = target;
            other.viewId = viewId;
            other.fallback = fallback;
        } catch (Exception e) {
            other = null;
        }
        return other;
    }

    @Override
    public final Object clone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a903b9cc8ee7c59aa5bd34947db5d471", new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Delegates to copy, so the result may be null.
        return copy();
    }

    public final boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "64ac07fdfb08c190c09f8ab79a759107", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The target is looked up lazily from the root view.
        if (target == null) {
            if (viewId != 0 && view != null)
                target = view.findViewById(viewId);
        }
        boolean ok = target != null;
        // Ready needs a target, a type, and a non-empty key or fallback; for example, an empty key
        // with fallback "x" still binds "x".
        ok = ok && !(ObjectPathUtils.isEmptyString(key) && ObjectPathUtils.isEmptyString(fallback));
        ok = ok && type != null;
        return ok;
    }

    private <T extends View> T getView() {
        if (target == null) return null;
        // Unchecked cast; bind checks the target's type with instanceof before each call.
        return (T) target;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
