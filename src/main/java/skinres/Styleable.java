/*
 * Fixed arrays of attribute ids for reading styled attributes. A reader looks each value up by its
 * position, so reordering or inserting an entry means changing every reader's index.
 */
package skinres;

import cn.com.galvevio.finance.tv.R;

/**
 * Attribute arrays of the skin, state and round widgets, the title bar and the pager. A reader's
 * index is the position in its array.
 */
public final class Styleable {
    /**
     * Sixteen entries, from 0 skinBackgroundColor to 15 skinTextColorHint; most day attributes sit
     * just before their Night variant, so skinDrawableLeft is 5 and skinDrawableLeftNight is 6.
     */
    public static final int[] SKIN_ATTRS = {R.attr.skinBackgroundColor, R.attr.skinBackground, R.attr.skinBackgroundNight,
            R.attr.skinDrawableBottom, R.attr.skinDrawableBottomNight, R.attr.skinDrawableLeft, R.attr.skinDrawableLeftNight,
            R.attr.skinDrawableRight, R.attr.skinDrawableRightNight, R.attr.skinDrawableTop, R.attr.skinDrawableTopNight,
            R.attr.skinPreviewNight, R.attr.skinSrc, R.attr.skinSrcNight, R.attr.skinTextColor, R.attr.skinTextColorHint};
    /**
     * Twenty-two entries in groups: fill colours 0-4 and stroke colours 5-9, each as plain,
     * Checked, Disabled, Pressed, Selected; then stroke width 10, radius 11, corner radii 12-15,
     * stateSelected 16 and text colours 17-21 in the same state order.
     */
    public static final int[] STATE_VIEW_ATTRS = {R.attr.stateFillColor, R.attr.stateFillColorChecked,
            R.attr.stateFillColorDisabled, R.attr.stateFillColorPressed, R.attr.stateFillColorSelected,
            R.attr.stateStrokeColor, R.attr.stateStrokeColorChecked, R.attr.stateStrokeColorDisabled,
            R.attr.stateStrokeColorPressed, R.attr.stateStrokeColorSelected, R.attr.stateStrokeWidth, R.attr.stateRadius,
            R.attr.stateRadiusBottomLeft, R.attr.stateRadiusBottomRight, R.attr.stateRadiusTopLeft, R.attr.stateRadiusTopRight,
            R.attr.stateSelected, R.attr.stateTextColor, R.attr.stateTextColorChecked, R.attr.stateTextColorDisabled,
            R.attr.stateTextColorPressed, R.attr.stateTextColorSelected};
    public static final int[] RoundView = {R.attr.roundBorderColor, R.attr.roundBorderWidth, R.attr.roundRadius};
    public static final int[] TITLE_BAR_VIEW = {R.attr.titleBackMode, R.attr.titleBarBackgroundColor,
            R.attr.titleBarDividerColor, R.attr.titleMenuMode, R.attr.titleBarText, R.attr.titleBarTextSize,
            R.attr.titleBarTextColor};
    public static final int[] ScrollLockRecyclerView = {R.attr.disableTouchScroll, R.attr.previewLayout};
}
