/*
 * Gives one view state-dependent backgrounds and text colors built from styled attributes. The
 * constructor copies stroke, fill, radius and text-color values out of a TypedArray and then
 * applies them. updateAll reapplies both from the stored public fields, reading each SkinColor's
 * current color at that moment. applyBackground has createBackground turn each state's fill and
 * stroke into a rectangle drawable and gathers them in a StateListDrawable; applyTextColor builds
 * the matching ColorStateList. Both lists use the order pressed, checked, selected, disabled, then
 * default, because the first matching entry wins.
 */
package app.ui.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import com.meituan.robust.ChangeQuickRedirect;

import skinres.Styleable;
import skin.widget.SkinColor;
import skin.widget.SkinResolver;

/**
 * View 状态样式配置辅助类。
 * <p>
 * 根据不同的 View 状态（例如：默认、选中、勾选、按下、禁用）设置 View 的边框、背景和文字颜色。
 *
 * @see StateListDrawable
 * @see GradientDrawable
 */
public final class StateViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The single view this helper styles; both apply methods write into it.
     */
    public final View view;

    /**
     * A null stroke means none was given for that state, and createBackground then uses
     * normalStroke instead.
     */
    public SkinColor normalStroke;
    public SkinColor pressedStroke;
    public SkinColor selectedStroke;
    public SkinColor checkedStroke;        // checked
    public SkinColor disabledStroke;       // !enabled

    /**
     * A state whose fill and stroke are both null gets no entry of its own, so it shows the
     * default drawable.
     */
    public SkinColor normalFill;
    public SkinColor pressedFill;
    public SkinColor selectedFill;
    public SkinColor checkedFill;          // checked
    public SkinColor disabledFill;         // !enabled

    /**
     * defaultRadius only decides whether corner radii are set at all; the drawing uses the four
     * corner fields, which already fall back to it.
     */
    public float defaultRadius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    /**
     * Border width in whole pixels. At 0, which is also the value when the attribute is unset, no
     * border is drawn even if stroke colors are set.
     */
    public int strokeWidth;

    /**
     * Without this default text color, applyTextColor changes nothing, even when other state text
     * colors are set.
     */
    public SkinColor textColor;
    public SkinColor pressedTextColor;
    public SkinColor selectedTextColor;
    public SkinColor checkedTextColor;          // checked
    public SkinColor disabledTextColor;         // !enabled

    public StateViewHelper(View view, AttributeSet attrs) {
        this.view = view;

        // With no attributes, every color stays null and the width and radii stay 0, and nothing
        // is applied until a caller sets the fields and calls updateAll.
        if(attrs != null) {
            Context context = view.getContext();
            TypedArray array = context.obtainStyledAttributes(attrs, Styleable.STATE_VIEW_ATTRS);

            // Indices are positions in Styleable.STATE_VIEW_ATTRS, not attribute ids, so
            // reordering that array breaks every read below.
            view.setSelected(array.getBoolean(16, false));
            // getDimensionPixelSize gives an int pixel size, which is the width type setStroke
            // takes.
            strokeWidth = array.getDimensionPixelSize(10, 0);

            // 边框颜色
            normalStroke = SkinResolver.readColorValue(array, 5);
            pressedStroke = SkinResolver.readColorValue(array, 8);
            selectedStroke = SkinResolver.readColorValue(array, 9);
            checkedStroke = SkinResolver.readColorValue(array, 6);
            disabledStroke = SkinResolver.readColorValue(array, 7);

            // 填充颜色
            normalFill = SkinResolver.readColorValue(array, 0);
            pressedFill = SkinResolver.readColorValue(array, 3);
            selectedFill = SkinResolver.readColorValue(array, 4);
            checkedFill = SkinResolver.readColorValue(array, 1);
            disabledFill = SkinResolver.readColorValue(array, 2);

            // 圆角半径
            float defaultRadius = array.getDimension(11, 0);
            // Each corner falls back to the general radius. For example, a general radius of 8px
            // with top-left set to 0 gives a square top-left corner and 8px on the other three.
            topLeftRadius = array.getDimension(14, defaultRadius);
            topRightRadius = array.getDimension(15, defaultRadius);
            bottomLeftRadius = array.getDimension(12, defaultRadius);
            bottomRightRadius = array.getDimension(13, defaultRadius);
            this.defaultRadius = defaultRadius;

            // 文字颜色
            textColor = SkinResolver.readColorValue(array, 17);
            pressedTextColor = SkinResolver.readColorValue(array, 20);
            selectedTextColor = SkinResolver.readColorValue(array, 21);
            checkedTextColor = SkinResolver.readColorValue(array, 18);
            disabledTextColor = SkinResolver.readColorValue(array, 19);
            // Recycled before the apply calls, which read only the copied fields and never the
            // array.
            array.recycle();

            // Applied right away, so an inflated view shows its styles without a separate
            // updateAll call.
            applyTextColor();
            applyBackground();
        }
    }

    // 未指定的填充色或边框色取默认状态的颜色
    public GradientDrawable createBackground(SkinColor fill, SkinColor stroke) {
        if(fill == null) fill = normalFill;
        if(stroke == null) stroke = normalStroke;

        // Returning null tells the caller to add no entry for this state.
        if(fill == null && stroke == null) return null;

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if(fill != null) {
            drawable.setColor(fill.getColor());
        }

        // A border needs both a positive width and a color, so a state with only a fill gets no
        // border.
        if(strokeWidth > 0 && stroke != null) {
            drawable.setStroke(strokeWidth, stroke.getColor());
        }

        // Radii are set only when some radius is nonzero; otherwise the rectangle keeps square
        // corners.
        if(defaultRadius != 0 || topLeftRadius != 0 || topRightRadius != 0 || bottomRightRadius != 0 || bottomLeftRadius != 0) {
            // Corner radii take an x and a y value for each corner, in the order top-left,
            // top-right, bottom-right, bottom-left, so each radius appears twice to make circular
            // corners.
            float[] radius = new float[] {
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius,
            };
            drawable.setCornerRadii(radius);
        }

        return drawable;
    }

    public void updateAll() {
        applyTextColor();
        applyBackground();
    }

    public void applyBackground() {
        StateListDrawable states = new StateListDrawable();
        boolean hasStates = false;

        // Order matters because a StateListDrawable uses the first entry that matches: a view that
        // is both pressed and selected shows the pressed drawable.
        SkinColor pressedFillColor = pressedFill;
        SkinColor pressedStrokeColor = pressedStroke;
        if(pressedFillColor != null || pressedStrokeColor != null) {
            GradientDrawable rectangle = createBackground(pressedFillColor, pressedStrokeColor);
            if(rectangle != null) {
                hasStates = true;
                states.addState(new int[]{android.R.attr.state_pressed}, rectangle);
            }
        }

        SkinColor checkedFillColor = checkedFill;
        SkinColor checkedStrokeColor = checkedStroke;
        if(checkedFillColor != null || checkedStrokeColor != null) {
            GradientDrawable rectangle = createBackground(checkedFillColor, checkedStrokeColor);
            if(rectangle != null) {
                hasStates = true;
                states.addState(new int[]{android.R.attr.state_checked}, rectangle);
            }
        }

        SkinColor selectedFillColor = selectedFill;
        SkinColor selectedStrokeColor = selectedStroke;
        if(selectedFillColor != null || selectedStrokeColor != null) {
            GradientDrawable rectangle = createBackground(selectedFillColor, selectedStrokeColor);
            if(rectangle != null) {
                hasStates = true;
                states.addState(new int[]{android.R.attr.state_selected}, rectangle);
            }
        }

        SkinColor disabledFillColor = disabledFill;
        SkinColor disabledStrokeColor = disabledStroke;
        if(disabledFillColor != null || disabledStrokeColor != null) {
            GradientDrawable rectangle = createBackground(disabledFillColor, disabledStrokeColor);
            if(rectangle != null) {
                hasStates = true;
                // A negated attribute id matches when that state is absent, so this entry applies
                // to views that are not enabled.
                states.addState(new int[]{-android.R.attr.state_enabled}, rectangle);
            }
        }

        // The empty state set matches every view, so the default must come last to be used only
        // when no earlier state matched.
        GradientDrawable rectangle = createBackground(normalFill, normalStroke);
        if(rectangle != null) {
            hasStates = true;
            states.addState(new int[]{}, rectangle);
        }

        // If no drawable was built, the view keeps its current background instead of getting an
        // empty list.
        if(hasStates) {
            view.setBackground(states);
        }
    }

    public void applyTextColor() {
        // Only TextView and its subclasses have a text color, so other views are left unchanged.
        if(!(view instanceof TextView)) {
            return;
        }
        SkinColor normalColor = textColor;
        // The default color is required because it becomes the list's catch-all entry.
        if(normalColor == null) {
            return;
        }

        SkinColor pressedColor = pressedTextColor;
        SkinColor selectedColor = selectedTextColor;
        SkinColor disabledColor = disabledTextColor;
        SkinColor checkedColor = checkedTextColor;
        // When only the default color is set, a plain color is used instead of a one-entry state
        // list.
        if(pressedColor == null && selectedColor == null && disabledColor == null && checkedColor == null) {
            ((TextView)view).setTextColor(normalColor.getColor());
            return;
        }

        // Capacity 5 holds the four state colors plus the default.
        ArrayList<int[]> arrayStates = new ArrayList<>(5);
        ArrayList<Integer> arrayColor = new ArrayList<>(5);

        if(pressedTextColor != null) {
            arrayStates.add(new int[] { android.R.attr.state_pressed });
            arrayColor.add(pressedTextColor.getColor());
        }

        if(checkedColor != null) {
            arrayStates.add(new int[] { android.R.attr.state_checked });
            arrayColor.add(checkedColor.getColor());
        }

        if(selectedColor != null) {
            arrayStates.add(new int[] { android.R.attr.state_selected });
            arrayColor.add(selectedColor.getColor());
        }

        if(disabledColor != null) {
            arrayStates.add(new int[] { -android.R.attr.state_enabled });
            arrayColor.add(disabledColor.getColor());
        }

        // The catch-all default comes last. For example, with only pressed and disabled colors
        // set, the list is pressed, not enabled, default: three entries.
        arrayStates.add(new int[] {});
        arrayColor.add(normalColor.getColor());

        // The two lists grew together, so entry i of states pairs with entry i of colors.
        int size = arrayStates.size();
        int[][] states = new int[size][];
        int[] colors = new int[size];

        for(int idx = 0; idx < size; idx++) {
            states[idx] = arrayStates.get(idx);
            colors[idx] = arrayColor.get(idx);
        }
        ColorStateList stateList = new ColorStateList(states, colors);
        ((TextView) view).setTextColor(stateList);
    }
}
