/*
 * Binds the tag_screen_reader_focusable view tag to Boolean values. Reads and writes go through
 * ViewTagCompat.
 */
package app.ui.accessibility;

import android.os.Build;
import android.view.View;

import app.ui.view.ViewTagCompat;
import app.ui.view.ViewTagDelegate;
import cn.com.galvevio.finance.tv.R;

public final class BooleanTagDelegate extends ViewTagDelegate {

  public BooleanTagDelegate() {
    // Same base arguments as PaneTitleDelegate except the third, which is 0 here and 8 there.
    super(
        R.id.tag_screen_reader_focusable, Boolean.class, 0, Build.VERSION_CODES.P);
  }

  @Override
  public final void setValue(View view, Object value) {
    ViewTagCompat.setBooleanTag(view, (Boolean) value);
  }

  @Override
  public final boolean isChanged(Object oldValue, Object newValue) {
    // A change is reported only when areEqual finds the two Booleans differ.
    return !areEqual((Boolean) oldValue, (Boolean) newValue);
  }

  @Override
  public final Object getValue(View view) {
    return ViewTagCompat.getBooleanTag(view);
  }
}
