/*
 * Shared INSTANCE plus a static changeQuickRedirect; the class itself declares no loading methods
 * or state.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the patch redirect of the image loads that screens run through Glide.
 */
public final class ImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ImageLoader INSTANCE = new ImageLoader();
}
