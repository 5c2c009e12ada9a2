/*
 * Checks the BaseDialogFragment lifecycle through a minimal subclass. showFragment adds the
 * dialog, which inflates getLayoutId, calls initData and then initViews, sizes its window and
 * registers with the default EventBus. Dismissing it unregisters it.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.com.galvevio.finance.tv.R;
import ui.widget.DensityUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDialogFragmentTest {
    /**
     * Its text shows the call order: initViews reads the field that initData sets, so "data+views"
     * appears only if initData ran first.
     */
    public static class TextDialog extends BaseDialogFragment {
        String shown;

        @Override
        public int getLayoutId() {
            // A platform layout with a single text1 TextView.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initData() {
            shown = "data";
        }

        @Override
        public void initViews() {
            viewHolder.setText(android.R.id.text1, shown + "+views");
        }
    }

    @Test
    public void showFragmentOpensTheDialogWithItsLayoutWindowAndEvents() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The app theme is set before the dialog is shown so that it inflates with that theme.
        activity.setTheme(R.style.AppTheme);
        TextDialog dialog = new TextDialog();

        dialog.showFragment(activity, "text");
        // Runs the pending fragment transaction, so the dialog is added and its view exists.
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.isAdded());
        assertNotNull(dialog.getDialog());
        assertEquals("data+views", ((TextView) dialog.getView().findViewById(android.R.id.text1)).getText().toString());
        WindowManager.LayoutParams window = dialog.getDialog().getWindow().getAttributes();
        // The window is 300dp wide, converted to pixels for this density, and its height is -2,
        // which is WRAP_CONTENT.
        assertEquals(DensityUtils.dpToPx(activity, 300.0F), window.width);
        assertEquals(-2, window.height);
        assertTrue(EventBus.getDefault().isRegistered(dialog));

        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // The dismissal has to run on the looper before the unregistering is seen.
        assertFalse(EventBus.getDefault().isRegistered(dialog));
    }
}
