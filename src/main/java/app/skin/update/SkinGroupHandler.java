/*
 * Skin handler for SkinGroup containers that skins each direct child recursively through
 * SkinUpdater.applySkin. Each child is then tagged with the current skin name, "black" or "white".
 * The return is the direct child count only, so the nested counts that applySkin returns are
 * dropped.
 */
package app.skin.update;

import android.view.View;
import android.view.ViewGroup;

import cn.com.galvevio.finance.tv.R;
import skin.SkinManager;
import skin.SkinGroup;

import java.util.ArrayList;

public final class SkinGroupHandler implements SkinUpdater.ViewHandler {
    @Override
    public final int apply(View view, ArrayList list) {
        if (view instanceof SkinGroup) {
            ViewGroup linearLayout = (SkinGroup) view;
            int childCount = linearLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = linearLayout.getChildAt(i);
                SkinUpdater.applySkin(childAt, list);
                childAt.setTag(R.id.tag_current_skin_style, SkinManager.isBlackSkin() ? "black" : "white");
            }
            return linearLayout.getChildCount() + 0;
        }
        return 0;
    }
}
