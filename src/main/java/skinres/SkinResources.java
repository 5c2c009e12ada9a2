/*
 * Looks up resources of the given package by name, preferring the skin variant, and fetches
 * colours and drawables through that same two-step lookup.
 */
package skinres;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Resolves a resource by name for the current skin: the name with the skin suffix when such a
 * resource exists, else the plain name.
 */
public final class SkinResources {
    public final Resources resources;
    public final String packageName;
    public final String suffix;

    public SkinResources(Resources resources, String packageName, String suffix) {
        this.resources = resources;
        this.packageName = packageName;
        // A null suffix becomes empty, which skips the suffixed lookup entirely.
        this.suffix = suffix == null ? "" : suffix;
    }

    public int getIdentifier(String name, String type) {
        // With suffix "_night" and name "card_bg", "card_bg_night" is tried first; getIdentifier
        // returns 0 when no such resource exists.
        int id = suffix.isEmpty() ? 0 : resources.getIdentifier(name + suffix, type, packageName);
        // When neither form exists the result is 0, which getColor and getDrawable reject with
        // Resources.NotFoundException.
        return id != 0 ? id : resources.getIdentifier(name, type, packageName);
    }

    public int getColor(String name) {
        return resources.getColor(getIdentifier(name, "color"), null);
    }

    public Drawable getDrawable(String name) {
        return resources.getDrawable(getIdentifier(name, "drawable"), null);
    }
}
