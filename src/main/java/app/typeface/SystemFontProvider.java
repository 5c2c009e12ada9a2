/*
 * Builds typefaces with the android.graphics.fonts API. Each font entry from resources or content
 * URIs becomes a Font, and the fonts form one FontFamily. A CustomFallbackBuilder turns that
 * family into a Typeface whose style is that of the member closest to the requested style. Entries
 * that fail with IOException are skipped; if none loads, or anything else throws, the result is
 * null. The stream and file-selection paths throw instead.
 */
package app.typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import app.fonts.FontFileInfo;
import app.util.FontRequestResult;

import java.io.IOException;
import java.io.InputStream;

public final class SystemFontProvider extends FontProvider {

    @Override
    public final Typeface createFromResources(
            Context context, FontRequestResult.FontFamilyEntry fontProvider, Resources resources,
            int style) {
        try {
            FontFamily.Builder familyBuilder = null;
            // Weight, slant, collection index and variation settings come from each entry, so
            // family members keep their own styles.
            for (FontRequestResult.FontFileEntry fontFile : fontProvider.entries) {
                try {
                    Font font = new Font.Builder(resources, fontFile.resourceId)
                            .setWeight(fontFile.weight)
                            .setSlant(fontFile.italic ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontFile.ttcIndex)
                            .setFontVariationSettings(fontFile.variationSettings)
                            .build();

                    // The first font that builds seeds the family builder, which needs a font to
                    // exist; the rest are added to it.
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException e) {
                    // Skip file.
                }
            }
            // Null here means every entry failed to load, or there were no entries.
            if (familyBuilder == null) {
                return null;
            }

            FontFamily family = familyBuilder.build();
            // The best-matching member's style becomes the typeface's style, so a bold request
            // over a family without bold reports the nearest weight instead.
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(findBestFont(family, style).getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromUris(Context context,
                                         FontFileInfo[] fileInfos, int style) {
        ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder familyBuilder = null;
            for (FontFileInfo info : fileInfos) {
                // Each descriptor is opened read-only and closed by try-with-resources once its
                // Font is built; a null descriptor skips the entry.
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(info.uri, "r", null)) {
                    if (pfd == null)
                        continue;
                    Font font = new Font.Builder(pfd)
                            .setWeight(info.weight)
                            .setSlant(info.italic ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(info.ttcIndex)
                            .build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException e) {
                    // skip
                }
            }
            if (familyBuilder == null) {
                return null;
            }
            FontFamily family = familyBuilder.build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(findBestFont(family, style).getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    public static Font findBestFont(FontFamily family, int style) {
        // The style flags map to a target of normal or bold weight and upright or italic slant.
        final FontStyle target = new FontStyle(
                (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD
                        : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC
                        : FontStyle.FONT_SLANT_UPRIGHT);

        // Starts from the first member; both builders above only call this with at least one font.
        // Ties keep the lowest index, because only a strictly smaller distance replaces the best.
        Font bestFont = family.getFont(0);
        int minDistance = styleDistance(target, bestFont.getStyle());
        for (int i = 1; i < family.getSize(); i++) {
            Font font = family.getFont(i);
            int distance = styleDistance(target, font.getStyle());
            if (distance < minDistance) {
                bestFont = font;
                minDistance = distance;
            }
        }
        return bestFont;
    }

    public static int styleDistance(FontStyle a, FontStyle b) {
        // Each 100 of weight difference counts 1, rounded down, and a slant mismatch counts 2.
        // Against bold upright, 700 italic scores 2 and 400 upright 3, so italic bold wins. A 500
        // upright font would tie at 2, and the earlier one wins.
        return Math.abs(a.getWeight() - b.getWeight()) / 100
                + (a.getSlant() == b.getSlant() ? 0 : 2);
    }

    @Override
    public final Typeface createFromStream(Context context, InputStream inputStream) {
        // Stream creation is not supported here; callers use the resource or URI paths.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final Typeface createFromResourceId(
            Context context, Resources resources, int resourceId, String tmpFileName, int style) {
        try {
            // The font's own style is used; tmpFileName and style are not read.
            Font font = new Font.Builder(resources, resourceId).build();
            FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final FontFileInfo findBestFile(int desiredStyle, FontFileInfo[] filesToSearch) {
        // File selection is not done here; findBestFont works on built families instead.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
