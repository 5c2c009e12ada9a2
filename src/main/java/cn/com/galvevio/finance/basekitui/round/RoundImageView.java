/*
 * An ImageView variant that adds rounded drawing and skinning through a RoundViewHelper built from
 * the view's XML attributes. Unlike the layout variants, the helper is not final, and its creation
 * in the constructor sits behind a PatchProxy check. After construction, applySkin refreshes the
 * helper once the parent has applied its skin, and dispatchDraw lets it draw after the parent. The
 * style setters pass the view to static ViewUtils and StateViewUtils calls and do not reach the
 * helper.
 */
package cn.com.galvevio.finance.basekitui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import app.resource.ViewUtils;
import app.roundview.RoundViewHelper;
import app.roundview.RoundViewOwner;
import shape.CornerShape;
import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;
import view.StateViewUtils;

import cn.com.galvevio.finance.basekitui.state.StateImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundImageView extends StateImageView implements RoundViewOwner {
    /**
     * Class-wide redirect read by the guarded calls in the constructor, applySkin and
     * dispatchDraw.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in the constructor only when the redirect does not handle that call. applySkin and
     * dispatchDraw use it without a null check, so it must be set before either of them runs.
     */
    public RoundViewHelper roundViewHelper;

    public RoundImageView(Context context, AttributeSet attributeSet) {
        // Uses the parent's two-argument constructor, whereas the layout variants pass an explicit
        // default style of 0.
        super(context, attributeSet);
        // The helper is built only on an unsupported result, that is, when no redirect has taken
        // over this step.
        if (!PatchProxy.proxy(new Object[]{attributeSet}, this, changeQuickRedirect, false, "983a37110a579f1083fbecff7c8e4ca8", new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            this.roundViewHelper = new RoundViewHelper(this, attributeSet);
        }
    }

    @Override
    public final void applySkin() {
        // A supported result skips both the parent skin pass and the helper refresh.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cda569f20cefeb204fe352333eeea5c8", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.applySkin();
        // Refreshing after super.applySkin lets the helper update once the parent has finished
        // applying its skin values.
        this.roundViewHelper.refresh();
    }

    @Override
    public RoundViewHelper getRoundViewHelper() {
        return this.roundViewHelper;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // When the redirect handles drawing, this method draws nothing itself.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "15f5b1baf3e8f8bc67ca99a99e6d98b5", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.dispatchDraw(canvas);
        // The helper draws after the parent's dispatch, so its output lands over whatever the
        // parent drew; reversing the order would hide it.
        this.roundViewHelper.draw(canvas);
    }

    @Override
    public void setCornerRadius(float f2) {
        // One value goes to StateViewUtils.setAllValues; each per-corner setter below sets one
        // corner only.
        StateViewUtils.setAllValues(this, f2);
    }

    @Override
    public void setCornerRadiusTopLeft(float f2) {
        StateViewUtils.setCornerRadiusTopLeft(this, f2);
    }

    @Override
    public void setCornerRadiusTopRight(float f2) {
        StateViewUtils.setCornerRadiusTopRight(this, f2);
    }

    @Override
    public void setCornerRadiusBottomLeft(float f2) {
        StateViewUtils.setCornerRadiusBottomLeft(this, f2);
    }

    @Override
    public void setCornerRadiusBottomRight(float f2) {
        StateViewUtils.setCornerRadiusBottomRight(this, f2);
    }

    /**
     * The fixed corner size is treated as pixels by setRoundRadiusPx, and the relative size below
     * goes to setRoundRadiusPercent.
     */
    public void setFixedCornerSize(float f2) {
        ViewUtils.setRoundRadiusPx(this, f2);
    }

    public void setRelativeCornerSize(float f2) {
        ViewUtils.setRoundRadiusPercent(this, f2);
    }

    public void setRoundBorderColor(SkinColor skinColor) {
        ViewUtils.setRoundBackground(this, skinColor);
    }

    public void setRoundBorderWidth(float f2) {
        // The float width is forwarded as given to ViewUtils.setRoundRadius.
        ViewUtils.setRoundRadius(this, f2);
    }

    public void setRoundCorners(CornerShape cornerShape) {
        ViewUtils.setRoundShape(this, cornerShape);
    }

    @Override
    public void setSkinBackground(SkinResId skinResId) {
        ViewUtils.setSkinBackground(this, skinResId);
    }

    @Override
    public void setSkinBackgroundColor(SkinColor skinColor) {
        ViewUtils.setSkinBackgroundColor(this, skinColor);
    }

    @Override
    public void setSkinImageBitmap(SkinBitmap skinBitmap) {
        ViewUtils.setSkinImageBitmap(this, skinBitmap);
    }

    @Override
    public void setSkinSrc(SkinResId skinResId) {
        ViewUtils.setSkinSrc(this, skinResId);
    }

    @Override
    public void setSkinTextColor(SkinColor skinColor) {
        ViewUtils.setSkinTextColor(this, skinColor);
    }

    @Override
    public void setSkinTextColorHint(SkinColor skinColor) {
        ViewUtils.setSkinTextColorHint(this, skinColor);
    }

    @Override
    public void setStateBackgroundColor(SkinColor skinColor) {
        StateViewUtils.setStateBackgroundColor(this, skinColor);
    }

    @Override
    public void setStateBackgroundColorPressed(SkinColor skinColor) {
        StateViewUtils.setStateBackgroundColorPressed(this, skinColor);
    }

    @Override
    public void setStateBackgroundColorSelected(SkinColor skinColor) {
        StateViewUtils.setStateBackgroundColorSelected(this, skinColor);
    }

    @Override
    public void setStateBorderColor(SkinColor skinColor) {
        StateViewUtils.setStateBorderColor(this, skinColor);
    }

    @Override
    public void setStateBorderWidth(int i) {
        // The border width here is an int, unlike the float values above, and is forwarded
        // unchanged.
        StateViewUtils.setStateBorderWidth(this, i);
    }

    @Override
    public void setStateTextColor(SkinColor skinColor) {
        StateViewUtils.setStateTextColor(this, skinColor);
    }

    @Override
    public void setStateTextColorPressed(SkinColor skinColor) {
        StateViewUtils.setStateTextColorPressed(this, skinColor);
    }

    @Override
    public void setStateTextColorSelected(SkinColor skinColor) {
        StateViewUtils.setStateTextColorSelected(this, skinColor);
    }
}
