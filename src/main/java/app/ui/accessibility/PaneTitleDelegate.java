/*
 * Binds the accessibility pane-title view tag to CharSequence values. Reads and writes go through
 * ViewTagCompat.
 */
package app.ui.accessibility;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.ui.view.ViewTagCompat;
import app.ui.view.ViewTagDelegate;
import cn.com.galvevio.finance.tv.R;

public final class PaneTitleDelegate extends ViewTagDelegate {
  @Override
  public final void setValue(View view, Object value) {
    ViewTagCompat.setCharSequenceTag(view, (CharSequence) value);
  }

  @Override
  public final boolean isChanged(Object oldValue, Object newValue) {
    // TextUtils.equals compares character content, so equal text in different objects, or two
    // nulls, counts as unchanged.
    return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
  }

  public PaneTitleDelegate() {
    super(
        R.id.tag_accessibility_pane_title,
        CharSequence.class,
        8,
        Build.VERSION_CODES.P);
  }

  @Override
  public final Object getValue(View view) {
    return ViewTagCompat.getCharSequenceTag(view);
  }
}
