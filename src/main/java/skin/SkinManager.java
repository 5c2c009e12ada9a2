/*
 * The static calls are thin entry points. Every apply alias ends in Holder.INSTANCE.applySkin,
 * every night-mode query returns FeatureFlags.isEnabled, and every register alias adds a weak
 * reference to registered. Applying a skin first walks the view tree into a list of ViewRecord,
 * then lets the view resolver apply those records with the loaded resources. The handler map is
 * filled once, when this class is initialized.
 */
package skin;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.flags.FeatureFlags;
import app.skin.update.GridViewHandler;
import app.skin.update.ListViewHandler;
import app.skin.update.RecyclerViewHandler;
import app.skin.update.SkinGroupHandler;
import app.skin.update.SkinUpdater;
import skinloader.SkinResourceLoader;
import skinres.SkinResources;
import skinview.SkinViewResolver;
import ui.binding.ViewRecord;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The day/night skin. The night skin is on when FeatureFlags says so; applying the skin walks a
 * view tree with SkinUpdater, lets each skinnable view redraw, and resolves the skin tags.
 */
public final class SkinManager {
    public static boolean loadDefaultSkin = true;
    public static boolean pluginEnabled;
    public static boolean cacheEnabled;
    // Views that follow skin changes, held weakly so a registration never keeps a view alive.
    public static final List<WeakReference<View>> registered = new ArrayList<>();

    static {
        // This runs once, when SkinManager is first initialized, and only then are these four
        // entries put into SkinUpdater.handlers.
        SkinUpdater.handlers.put(ListView.class, new ListViewHandler());
        SkinUpdater.handlers.put(GridView.class, new GridViewHandler());
        SkinUpdater.handlers.put(RecyclerView.class, new RecyclerViewHandler());
        SkinUpdater.handlers.put(SkinGroup.class, new SkinGroupHandler());
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public SkinViewResolver viewResolver;
        public SkinResourceLoader resourceLoader;
        public String pluginSuffix = "";
        public SkinResources resources;

        public void applySkin(View view) {
            ArrayList<ViewRecord> records = new ArrayList<>();
            // The walk fills records and the resolver then applies them. With no viewResolver set,
            // the walk still runs but no skin tag is resolved.
            SkinUpdater.applySkin(view, records);
            if (viewResolver != null) {
                viewResolver.apply(records, resources);
            }
        }
    }

    public static final class ThemeHolder {
        public static final ThemeHolder INSTANCE = new ThemeHolder();

        /**
         * Delegates to the same Holder instance, so both holders apply the skin the same way.
         */
        public void applySkin(View view) {
            Holder.INSTANCE.applySkin(view);
        }
    }

    public static boolean isNightMode() {
        return FeatureFlags.isEnabled();
    }

    public static boolean isDarkMode() {
        return isNightMode();
    }

    public static boolean isBlackSkin() {
        return isNightMode();
    }

    public static boolean isBlackMode() {
        return isNightMode();
    }

    public static void applySkin(View view) {
        Holder.INSTANCE.applySkin(view);
    }

    public static void skin(View view) {
        applySkin(view);
    }

    public static void apply(View view) {
        applySkin(view);
    }

    /**
     * ArrayList is not thread-safe, so adds lock on the list. A view that is garbage collected
     * leaves a cleared reference behind in the list.
     */
    public static void register(View view) {
        synchronized (registered) {
            registered.add(new WeakReference<>(view));
        }
    }

    public static void registerView(View view) {
        register(view);
    }

    /**
     * Registers at once on the calling thread, exactly as register does.
     */
    public static void registerSkinAsync(View view) {
        register(view);
    }
}
