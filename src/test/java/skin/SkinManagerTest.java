/*
 * Checks three things in SkinManager. applySkin walks a view tree and reaches listeners, tagged
 * views and the pages inside a SkinGroup. Night values apply only when both FeatureFlags fields
 * are on. A SkinTextView drawable given only for the night appears only then. The FeatureFlags
 * fields are static and outlive a test, so dayAgain turns them off after each one.
 */
package skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.flags.FeatureFlags;
import cn.com.galvevio.finance.basekitui.skin.SkinTextView;
import cn.com.galvevio.finance.tv.R;
import skin.widget.SkinColor;
import skinloader.SkinResourceLoader;
import skinres.SkinResources;
import skinview.SkinViewResolver;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkinManagerTest {
    /**
     * Counts how often the skin change reaches it, so the test can check applySkin calls each
     * listener exactly once.
     */
    static final class ListeningView extends View implements SkinChangeListener {
        int changes;

        ListeningView(Context context) {
            super(context);
        }

        @Override
        public void onSkinChanged() {
            changes++;
        }
    }

    @After
    public void dayAgain() {
        FeatureFlags.enabled = false;
        FeatureFlags.fallback = false;
    }

    @Test
    public void applySkinReachesListenersTagsAndPages() {
        Context context = RuntimeEnvironment.getApplication();
        // as FinanceApp configures it at start
        SkinManager.Holder manager = SkinManager.Holder.INSTANCE;
        manager.viewResolver = new SkinViewResolver();
        manager.resourceLoader = new SkinResourceLoader(context);
        manager.resources = new SkinResources(context.getResources(), "android", manager.pluginSuffix);

        LinearLayout root = new LinearLayout(context);
        ListeningView listener = new ListeningView(context);
        TextView tagged = new TextView(context);
        // The tag pairs an attribute with a resource name, so applySkin sets the text color to the
        // platform's holo_red_dark.
        tagged.setTag(R.id.skin_tag_id, "textColor:holo_red_dark");
        SkinGroup pager = new SkinGroup(context, null);
        View page = new View(context);
        pager.addView(page);
        root.addView(listener);
        root.addView(tagged);
        root.addView(pager);

        SkinManager.applySkin(root);

        assertEquals(1, listener.changes);
        assertEquals(context.getColor(android.R.color.holo_red_dark), tagged.getCurrentTextColor());
        // With both flags off, the page inside the SkinGroup is marked with the white style.
        assertEquals("white", page.getTag(R.id.tag_current_skin_style));
    }

    @Test
    public void nightValuesOnlyWhenTheNightFlagIsOn() {
        // A day value and a night value joined by an underscore: white until night mode is on,
        // then black.
        SkinColor color = new SkinColor("#ffffff_#000000");
        assertFalse(SkinManager.isNightMode());
        assertEquals(Color.WHITE, color.getColor());
        FeatureFlags.enabled = true;
        // The enabled field alone is not enough; fallback must be on as well.
        assertFalse(SkinManager.isNightMode());
        FeatureFlags.fallback = true;
        assertTrue(SkinManager.isNightMode());
        assertEquals(Color.BLACK, color.getColor());
    }

    @Test
    public void aDrawableGivenOnlyForTheNightIsLeftOffByDayAndShownAtNight() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.skinDrawableLeftNight, "@drawable/default_avatar").build();
        // The drawable is read when the view is built, so a fresh view is made after the flags
        // change to see it shown.
        assertNull(new SkinTextView(context, attrs).getCompoundDrawables()[0]);
        FeatureFlags.enabled = true;
        FeatureFlags.fallback = true;
        assertNotNull(new SkinTextView(context, attrs).getCompoundDrawables()[0]);
    }
}
