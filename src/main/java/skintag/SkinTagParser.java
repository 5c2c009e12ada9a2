/*
 * Turns a view's string tag into an ordered attribute-to-resource map.
 */
package skintag;

import android.view.View;

import cn.com.galvevio.finance.tv.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a view's skin tag, "attribute:resourceName" pairs separated by ';' (for example
 * "textColor:quote_up;background:card_bg"), into a map from attribute to resource name.
 */
public final class SkinTagParser {
    public static Map<String, String> parse(View view) {
        Object tag = view.getTag(R.id.skin_tag_id);
        // No tag, or a tag that is not a string, gives null; a string without a valid pair gives
        // an empty map.
        if (!(tag instanceof String)) {
            return null;
        }
        Map<String, String> groups = new LinkedHashMap<>();
        for (String pair : ((String) tag).split(";")) {
            int colon = pair.indexOf(':');
            // Pairs with no colon or an empty attribute are dropped. Only the first colon splits,
            // so "a:b:c" maps a to "b:c", and a repeated attribute keeps its last value.
            if (colon > 0) {
                groups.put(pair.substring(0, colon).trim(), pair.substring(colon + 1).trim());
            }
        }
        return groups;
    }
}
