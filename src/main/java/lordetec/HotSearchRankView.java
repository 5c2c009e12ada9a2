/*
 * Inflates view_hot_search_rank into itself and collects the five hot-search item views named in
 * itemIds, keeping the same order. Because of that, itemViews.get(0) is the view with id
 * hotSearchItem1.
 */
package lordetec;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.hangqing.view.HqHotSearchItemView;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public final class HotSearchRankView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List<Integer> itemIds;
    public final ArrayList<HqHotSearchItemView> itemViews = new ArrayList<>();

    public HotSearchRankView(Context context) {
        super(context, null, 0);
        List<Integer> ids = kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.id.hotSearchItem1), Integer.valueOf(R.id.hotSearchItem2), Integer.valueOf(R.id.hotSearchItem3), Integer.valueOf(R.id.hotSearchItem4), Integer.valueOf(R.id.hotSearchItem5)});
        this.itemIds = ids;
        View.inflate(context, R.layout.view_hot_search_rank, this);
        // Whatever findViewById returns, including null for an id missing from the layout, is
        // added, so itemViews stays index-aligned with itemIds.
        for (Integer id : ids) {
            this.itemViews.add(findViewById(id.intValue()));
        }
    }

    public final List<Integer> getItemIds() {
        return this.itemIds;
    }

    public final List<HqHotSearchItemView> getItemViews() {
        return this.itemViews;
    }
}
