/*
 * Subclasses the Material TabLayout, adding nothing; the two-argument constructor lets XML layouts
 * inflate it.
 */
package cn.com.galvevio.finance.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab bar, a material TabLayout.
 */
public class SFTabLayout extends TabLayout {

    public SFTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
