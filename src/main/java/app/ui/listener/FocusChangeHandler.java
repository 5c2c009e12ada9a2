/*
 * Shares one focus listener class across four views and picks the behaviour by kind. Kind 0
 * re-selects the MainActivity tab layout's current tab, and 1 moves focus to the HyGnGroupView
 * item at the selected index. Kind 2 forwards focus to the GlobalNewsView's focusTarget, and any
 * other value restores or clears the News724TimeListView selection. Each branch casts target to
 * the type that its kind expects, so the callback and kind passed to the constructor must match.
 * Each branch first offers the call to PatchProxy and skips its own logic if a patch handles it.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;

import cn.com.galvevio.finance.tv.MainActivity;
import cn.com.galvevio.finance.tv.main.view.MainTabLayout;
import cn.com.galvevio.finance.tv.news.view.GlobalNewsView;
import cn.com.galvevio.finance.tv.news.view.News724TimeListView;

import com.meituan.robust.PatchProxy;

import lordetec.HyGnGroupView;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
  public final int kind;
  public final KeyEvent.Callback target;

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    int i = this.kind;
    Object obj = target;

    switch (i) {
      case 0: {
        MainActivity activity = (MainActivity) obj;
        if (!PatchProxy.proxy(new Object[]{activity, view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, null,
            MainActivity.changeQuickRedirect, true, "7103122ce4e1f0fe2c9f4f47457c6437",
            new Class[]{MainActivity.class, View.class, boolean.class}, void.class).isSupported) {
          if (hasFocus) {
            MainTabLayout tabLayout = activity.tabLayout;
            if (tabLayout != null) {
              // Setting the already-selected index again re-applies the selection each time the
              // layout gains focus.
              tabLayout.setSelectedTab(tabLayout.getSelectedTabIndex());
            }
          }
        }
        return;
      }
      case 1: {
        HyGnGroupView groupView = (HyGnGroupView) obj;
        if (!PatchProxy.proxy(new Object[]{groupView, view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, null,
            HyGnGroupView.changeQuickRedirect, true, "01c67d5950ff6928faf4dbae37982237",
            new Class[]{HyGnGroupView.class, View.class, boolean.class}, void.class).isSupported) {
          if (hasFocus) {
            List itemViews = groupView.getRadioBtnViews();
            // getOrNull returns null for an index outside the list, such as -1 or one past the
            // end, and then no view is given focus.
            View selectedView = (View) CollectionsKt.getOrNull(itemViews, groupView.getSelectTabIndex());
            if (selectedView != null) {
              selectedView.requestFocus();
            }
          }
        }
        return;
      }
      case 2: {
        GlobalNewsView newsView = (GlobalNewsView) obj;
        if (!PatchProxy.proxy(new Object[]{newsView, view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, null,
            GlobalNewsView.changeQuickRedirect, true, "ea360e79e6aef174728fae04a30fce21",
            new Class[]{GlobalNewsView.class, View.class, boolean.class}, void.class).isSupported) {
          if (hasFocus) {
            // A null focusTarget leaves focus where it is.
            View focusTarget = newsView.focusTarget;
            if (focusTarget != null) {
              focusTarget.requestFocus();
            }
          }
        }
        return;
      }
      default: {
        News724TimeListView listView = (News724TimeListView) obj;
        if (!PatchProxy.proxy(new Object[]{listView, view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, null,
            News724TimeListView.changeQuickRedirect, true, "48b59e925162bf4c1482cd1fa70dad5f",
            new Class[]{News724TimeListView.class, View.class, boolean.class}, void.class).isSupported) {
          if (hasFocus) {
            listView.restoreSelection();
          } else {
            // Losing focus sets the selected position to -1, and regaining focus calls
            // restoreSelection.
            listView.setSelectedItemPosition(-1);
          }
        }
        return;
      }
    }
  }

  /**
   * An unexpected kind falls to the default branch, so any value other than 0, 1 or 2 needs a
   * News724TimeListView callback.
   */
  public FocusChangeHandler(KeyEvent.Callback callback, int kind) {
    this.kind = kind;
    this.target = callback;
  }
}
