/*
 * Debug text view that shows, in yellow on a translucent dark background, the simple class name
 * and resource name of whichever view in its window gains focus. The global focus listener is
 * added in onAttachedToWindow and removed in onDetachedFromWindow, so each attach pairs with
 * exactly one removal.
 */
package app.focus;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Debug overlay that names the view holding the focus (class and id).
 */
public final class FocusInfoView extends TextView implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FocusInfoView(Activity activity) {
        super(activity);
        setTextColor(Color.YELLOW);
        setBackgroundColor(0x99000000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removal comes before super.onDetachedFromWindow, while the view is still attached to the
        // observer it registered with.
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // When focus leaves every view, the text is cleared instead of keeping the previous view's
        // name.
        if (newFocus == null) {
            setText("");
            return;
        }
        String id;
        try {
            // A view without an id shows only its class name, such as "Button"; one with an id
            // shows a space and the entry name after it.
            id = newFocus.getId() == View.NO_ID ? "" : " " + getResources().getResourceEntryName(newFocus.getId());
        } catch (Resources.NotFoundException e) {
            // An id the resources cannot name shows as a raw number after the space, such as
            // "Button 42".
            id = " " + newFocus.getId();
        }
        setText(newFocus.getClass().getSimpleName() + id);
    }
}
