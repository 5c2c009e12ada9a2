/*
 * Walks a view tree to collect skinnable views and notify skin-aware ones. For each view,
 * applySkin resolves its skin attributes and caches the parsed Map in a view tag. Views with a
 * non-empty map are recorded as ViewRecord entries in the caller's list. ViewGroups are then
 * handled either by the handler registered for the view's class or a superclass, or by recursing
 * into every child.
 */
package app.skin.update;

import android.view.View;
import android.view.ViewGroup;

import cn.com.galvevio.finance.tv.R;
import skin.SkinChangeListener;
import ui.binding.ViewRecord;
import skintag.SkinTagParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SkinUpdater {
    // View classes mapped to the handler that applies the skin to views of that class
    public static final HashMap handlers = new HashMap<>();

    public interface ViewHandler {
        int apply(View parent, ArrayList list);
    }

    // Collects skinnable views into the list and returns the number of views visited
    public static final int applySkin(View view, ArrayList list) {
        if (view == null) return 0;
        Object tag = view.getTag(R.id.skin_tag_id);
        // A missing tag or a String tag is parsed, and any non-null result is cached in the tag so
        // that later walks can reuse a parsed Map.
        if (tag == null || tag instanceof String) {
            tag = SkinTagParser.parse(view);
            if (tag != null) {
                view.setTag(R.id.skin_tag_id, tag);
            }
        }
        Map groups = tag instanceof Map ? (Map) tag : null;
        if (groups != null && groups.size() > 0) {
            list.add(new ViewRecord(view, groups));
        }
        if (view instanceof SkinChangeListener) {
            ((SkinChangeListener) view).onSkinChanged();
        }
        if (view instanceof ViewGroup) {
            ViewHandler handler = null;
            Class clazz = view.getClass();
            // HashMap iteration order is unspecified, so if several registered classes match, for
            // example a class and its superclass, it is not fixed which handler is picked.
            for (Class key : (Set<Class>) handlers.keySet()) {
                if (key.isAssignableFrom(clazz)) {
                    handler = (ViewHandler) handlers.get(key);
                    break;
                }
            }
            // A matching handler takes over the whole subtree, and its return value replaces the
            // default count.
            if (handler != null) {
                return handler.apply(view, list);
            }
            ViewGroup viewGroup = (ViewGroup) view;
            // The count starts at 1 for the group itself and adds everything below it, so a group
            // with two plain children returns 3.
            int size = 1;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                size += 0 + applySkin(viewGroup.getChildAt(i), list);
            }
            return size;
        }
        return 1;
    }
}
