/*
 * Adds nothing to ViewPager but its type. SkinManager registers SkinGroupHandler under this class
 * in SkinUpdater's handlers.
 */
package skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager whose pages are skinned one by one (SkinGroupHandler) and marked with the current style.
 */
public class SkinGroup extends ViewPager {
    public SkinGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
