/*
 * ConstraintLayout that places its children on a circle around the child whose id is
 * circle_center, over a rounded, filled background shape. The constructor inflates the layout,
 * styles the shape, reads the radius and creates updateRunnable, which reruns arrangeChildren.
 * Adding or removing a child reposts that runnable after cancelling any pending one, so several
 * changes in one pass lead to a single re-layout. onFinishInflate and setRadius rearrange
 * immediately.
 */
package app.timepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.ui.accessibility.DbCallback;
import app.ui.accessibility.ViewAnimation;

import cn.com.galvevio.finance.tv.R;

import java.util.HashMap;
import java.util.WeakHashMap;

import shape.MaterialShape;
import shape.PercentRadius;
import shape.ShapeModel;

import styles.Styleables;

public class RadialViewGroup extends ConstraintLayout {
    /**
     * Background shape set in the constructor; setBackgroundColor recolours this shape.
     */
    public MaterialShape backgroundDrawable;
    /**
     * Distance in pixels given to each placed child; it is read from styled attribute index 0 and
     * defaults to 0.
     */
    public int radius;
    /**
     * Assigned last in the constructor, so addView calls made during inflation only reach it if
     * getHandler is non-null. That is the case once the view is attached.
     */
    public final Runnable updateRunnable;

    public RadialViewGroup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override // android.view.ViewGroup
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, i, layoutParams);
        // -1 is View.NO_ID; constraints are keyed by id, so every child needs its own id.
        if (view.getId() == -1) {
            WeakHashMap<View, ViewAnimation> weakHashMap = DbCallback.viewAnimations;
            view.setId(DbCallback.ViewIds.generateViewId());
        }
        Handler handler = getHandler();
        if (handler != null) {
            Runnable runnable = this.updateRunnable;
            // Cancelling before posting keeps at most one queued rearrangement.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    // Places every child except the center view and those tagged "skip" evenly on a circle around the center view.
    public final void arrangeChildren() {
        int childCount = getChildCount();
        // Starts at 1 to count the center view, and then adds one for each skipped child. With 6
        // children, one center and one "skip", the count is 2, and 4 children go at 0, 90, 180 and
        // 270.
        int i = 1;
        for (int i2 = 0; i2 < childCount; i2++) {
            if ("skip".equals(getChildAt(i2).getTag())) {
                i++;
            }
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.c(this);
        float f = 0.0f;
        for (int i3 = 0; i3 < childCount; i3++) {
            View childAt = getChildAt(i3);
            if (childAt.getId() != R.ResourceIds.circle_center && !"skip".equals(childAt.getTag())) {
                int id = childAt.getId();
                int i4 = this.radius;
                HashMap<Integer, ConstraintSet.Constraint> constraints = constraintSet.c;
                // Creates the entry when it is absent, so the get below never returns null.
                if (!constraints.containsKey(id)) {
                    constraints.put(id, new ConstraintSet.Constraint());
                }
                ConstraintSet.Layout layout = constraints.get(id).d;
                layout.y = R.ResourceIds.circle_center;
                layout.z = i4;
                layout.A = f;
                // The step is 360 divided by the number of placed children; it runs only for
                // placed children, so the divisor is never zero here.
                f += 360.0f / (childCount - i);
            }
        }
        constraintSet.a(this);
    }

    public int getRadius() {
        return this.radius;
    }

    @Override // androidx.constraintlayout.widget.ConstraintLayout, android.view.ViewGroup
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Arranges once after XML inflation, when all declared children exist.
        arrangeChildren();
    }

    @Override // android.view.ViewGroup
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            Runnable runnable = this.updateRunnable;
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    @Override // android.view.View
    public void setBackgroundColor(int i) {
        // The colour goes to the shape's fill rather than replacing the background, so the rounded
        // shape is kept.
        this.backgroundDrawable.setFillColor(ColorStateList.valueOf(i));
    }

    public void setRadius(int i) {
        this.radius = i;
        // Rearranges at once rather than waiting for a posted runnable.
        arrangeChildren();
    }

    public RadialViewGroup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Inflating adds children through the addView override above.
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        MaterialShape materialShape = new MaterialShape();
        this.backgroundDrawable = materialShape;
        PercentRadius percentRadius = new PercentRadius(0.5f);
        // Copies the shape's current model, then sets all four corners to the same
        // PercentRadius(0.5f).
        ShapeModel.Builder builder = new ShapeModel.Builder(materialShape.drawableState.shapeModel);
        builder.topLeftCorner = percentRadius;
        builder.topRightCorner = percentRadius;
        builder.bottomRightCorner = percentRadius;
        builder.bottomLeftCorner = percentRadius;
        materialShape.setShapeAppearanceModel(new ShapeModel(builder));
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        this.backgroundDrawable.setFillColor(ColorStateList.valueOf(-1));
        MaterialShape materialShape2 = this.backgroundDrawable;
        WeakHashMap<View, ViewAnimation> weakHashMap = DbCallback.viewAnimations;
        DbCallback.Backgrounds.setBackground(this, materialShape2);
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.RADIAL_VIEW_GROUP, i, 0);
        this.radius = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, 0);
        this.updateRunnable = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                RadialViewGroup.this.arrangeChildren();
            }
        };
        // Recycled once the radius is read; the TypedArray must not be used after this.
        typedArrayObtainStyledAttributes.recycle();
    }
}
