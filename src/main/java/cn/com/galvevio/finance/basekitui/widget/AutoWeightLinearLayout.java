/*
 * Makes a horizontal row of two children give its first child only the leftover width once the two
 * no longer fit side by side. onMeasure first measures both children with an effectively unbounded
 * width. It compares their summed widths and margins with the offered width. It then sets the
 * first child to either wrap_content with weight 0 or width 0 with weight 1, before LinearLayout's
 * own measure runs. If the first child is a TextView with uniform autosizing, a text change first
 * resets its paint to the maximum autosize size, so the unbounded measure sees full-size text. The
 * skin setters forward each call to ViewUtils.
 */
package cn.com.galvevio.finance.basekitui.widget;

import app.resource.ViewUtils;

import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.finance.basekitui.skin.SkinLinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.core.widget.TextViewCompat;
import androidx.core.widget.AutoSizeableTextView;

import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;

/**
 * 水平方向且有两个子view时，根据宽度自动调整第一个子view权重的线性布局
 */
public class AutoWeightLinearLayout extends SkinLinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoWeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Holds the first child's text from the previous measure pass. It is compared by reference, so
     * a new CharSequence object counts as a change even when its content is equal.
     */
    public CharSequence lastText;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "44b03ff5ea96f823a544156f17063944", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Vertical layouts skip the weight logic and go straight to the normal measure.
        if (getOrientation() != LinearLayout.VERTICAL) {
            if (getOrientation() != LinearLayout.HORIZONTAL) {
                return;
            }
            // The weight adjustment runs only with exactly two children; any other count is
            // measured as a plain LinearLayout.
            if (getChildCount() == 2) {
                View firstChild = getChildAt(0),
                        secondChild = getChildAt(1);

                // When the redirect handles the first child, the autosize reset is skipped;
                // otherwise the reset applies only to TextView children.
                if (!PatchProxy.proxy(new Object[]{firstChild}, this, changeQuickRedirect, false, "d8cc911ab4813b7cd1486c7f9bdf3c82", new Class[]{View.class}, Void.TYPE).isSupported && firstChild instanceof TextView) {
                    TextView textView = (TextView) firstChild;
                    CharSequence charSequence = textView.getText();
                    //文本变化时，若开启了自动缩放，先把字号恢复为最大字号，以便重新计算
                    if (charSequence != lastText) {
                        final int autoSizeTextType;
                        // On API 27 and later the autosize settings come from the platform
                        // TextView. Before that they come only from views implementing
                        // AutoSizeableTextView, and any other view counts as not autosizing.
                        if (Build.VERSION.SDK_INT >= 27) {
                            autoSizeTextType = TextViewCompat.getAutoSizeTextType(textView);
                        } else {
                            if (textView instanceof AutoSizeableTextView) {
                                autoSizeTextType = ((AutoSizeableTextView) textView).getAutoSizeTextType();
                            } else {
                                autoSizeTextType = TextView.AUTO_SIZE_TEXT_TYPE_NONE;
                            }
                        }
                        // Only uniform autosizing shrinks text, so only then is the size reset; a
                        // non-positive maximum leaves the paint untouched.
                        if (autoSizeTextType == TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM) {
                            int autoSizeMaxTextSize = -1;
                            if (Build.VERSION.SDK_INT >= 27) {
                                autoSizeMaxTextSize = TextViewCompat.getAutoSizeMaxTextSize(textView);
                            } else if (textView instanceof AutoSizeableTextView) {
                                autoSizeMaxTextSize = ((AutoSizeableTextView) textView).getAutoSizeMaxTextSize();
                            }
                            if (autoSizeMaxTextSize > 0) {
                                TextPaint textPaint = textView.getPaint();
                                textPaint.setTextSize(autoSizeMaxTextSize);
                            }
                        }
                        firstChild.requestLayout();//强制修改textSize后，清除缓存
                    }
                    // This is stored on every pass through this branch, so the reset runs once per
                    // new text object rather than on each measure.
                    lastText = charSequence;
                }

                LinearLayout.LayoutParams firstLayoutInfo = (LinearLayout.LayoutParams) firstChild.getLayoutParams();
                LinearLayout.LayoutParams secondLayoutInfo = (LinearLayout.LayoutParams) secondChild.getLayoutParams();
                firstLayoutInfo.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                // MeasureSpec keeps the mode in the top two bits, so the size is shifted down to
                // fit. AT_MOST with this size lets each child report its natural width.
                int shadowSizeInt = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
                firstChild.measure(shadowSizeInt, heightMeasureSpec);
                secondChild.measure(shadowSizeInt, heightMeasureSpec);
                int measureWidthAsPx = MeasureSpec.getSize(widthMeasureSpec);
                // Example: with 300 px offered, a first child of 200 px plus 10 px of margins and
                // a second child of 120 px sum to 330, which exceeds 300. The first child
                // therefore gets width 0 and weight 1 and takes the space left after the second
                // child and the margins.
                int availableWidth = firstChild.getMeasuredWidth()
                        + firstLayoutInfo.leftMargin + firstLayoutInfo.rightMargin;
                float averageWeight = 0.0f;
                availableWidth += secondChild.getMeasuredWidth()
                        + secondLayoutInfo.leftMargin + secondLayoutInfo.rightMargin;
                if (availableWidth > measureWidthAsPx) {
                    averageWeight = 1.0f;
                    //replace the WRAP_CONTENT.width property with 0
                    firstLayoutInfo.width = 0;
                } else {
                    firstLayoutInfo.width = LayoutParams.WRAP_CONTENT;
                }
                firstLayoutInfo.weight = averageWeight;
            }
        }
        // The standard measure runs with the LayoutParams set above, so those changes take effect
        // in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Each skin setter passes this layout and its argument unchanged to the ViewUtils helper of
     * the same name.
     */
    @Override
    public void setSkinSrc(SkinResId skinResId) {
        ViewUtils.setSkinSrc(this, skinResId);
    }

    @Override
    public void setSkinImageBitmap(SkinBitmap skinBitmap) {
        ViewUtils.setSkinImageBitmap(this, skinBitmap);
    }

    @Override
    public void setSkinBackgroundColor(SkinColor skinColor) {
        ViewUtils.setSkinBackgroundColor(this, skinColor);
    }

    @Override
    public void setSkinBackground(SkinResId skinResId) {
        ViewUtils.setSkinBackground(this, skinResId);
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
