/*
 * Horizontal row that keeps the middle of exactly three children centred in the whole row, however
 * wide the outer two are. onMeasure measures once, then pads the middle child on the side of its
 * narrower neighbour by the width difference. It measures again so the padding is counted. The
 * skin setters pass this view and the value to ViewUtils.
 */
package cn.com.galvevio.finance.basekitui.title;

import app.resource.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.com.galvevio.finance.basekitui.skin.SkinLinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;

public class TitleCenterLinearLayout extends SkinLinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleCenterLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // 0 is LinearLayout.HORIZONTAL.
        setOrientation(0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect = TitleCenterLinearLayout.changeQuickRedirect;
        Class intClass = Integer.TYPE;
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, "f333a14aa04b20f17b70256c1b1571e7", new Class[]{intClass, intClass}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With three children, pad the middle one so its content stays centred
        if (getChildCount() == 3) {
            View leftView = getChildAt(0);
            View centerView = getChildAt(1);
            View rightView = getChildAt(2);
            // Example: a left child of 120px and a right child of 40px give a difference of 80.
            // The middle child gets 80px of right padding, which moves its content 40px left. That
            // cancels the 40px shift to the right caused by the uneven sides.
            int widthDiff = Math.abs(leftView.getMeasuredWidth() - rightView.getMeasuredWidth());
            if (leftView.getMeasuredWidth() >= rightView.getMeasuredWidth()) {
                // setPadding replaces all four sides, so any padding the middle child had from
                // elsewhere is reset to zero. Equal widths give zero padding on every side.
                centerView.setPadding(0, 0, widthDiff, 0);
            } else {
                centerView.setPadding(widthDiff, 0, 0, 0);
            }
            // A second pass is needed because the new padding changes how the middle child
            // measures; otherwise the first pass's sizes would stand.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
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
}
