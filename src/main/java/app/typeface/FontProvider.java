/*
 * Builds Typeface objects from streams or resources by copying the bytes into a temporary file
 * that is deleted afterwards. It also picks the font file closest to a requested style: selectBest
 * scores candidates by weight and italic difference through a FontStyleAccessor, and findBestFile
 * applies it to FontFileInfo entries. Any failure in the copy-based creators yields null.
 */
package app.typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import app.fonts.FontFileInfo;
import app.util.FontRequestResult;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class FontProvider {
    private static final int DEFAULT_FONT_WEIGHT = 400;
    private static final int BOLD_FONT_WEIGHT = 700;

    /**
     * Lets selectBest read weight and italic from any candidate type.
     */
    public interface FontStyleAccessor<T> {
        int getWeight(T arg);
        boolean isItalic(T arg);
    }

    public FontProvider() {
        new ConcurrentHashMap<>();
    }

    public Typeface createFromResources(
            Context context, FontRequestResult.FontFamilyEntry fontProvider, Resources resources, int style) {
        throw null;
    }

    public Typeface createFromUris(
            Context context, FontFileInfo[] fileInfos, int style) {
        throw null;
    }

    public Typeface createFromStream(Context context, InputStream inputStream) {
        // Typeface.createFromFile reads from a path, hence the temporary file. The finally block
        // deletes it whether creation succeeds, throws or returns early after a failed copy.
        File tmpFile = CryptoUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (!CryptoUtil.copyStreamToFile(tmpFile, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            // Creating a typeface from the temporary file failed.
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    public Typeface createFromResourceId(
            Context context, Resources resources, int resourceId, String tmpFileName, int style) {
        // Copy the resource contents to a temp file.
        File tmpFile = CryptoUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            // Same flow as createFromStream, with the resource contents as the source.
            if (!CryptoUtil.copyResourceToFile(tmpFile, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    public FontFileInfo findBestFile(int desiredStyle, FontFileInfo[] filesToSearch) {
        return selectBest(filesToSearch, desiredStyle, new UriStyleAccessor());
    }

    public static <T> T selectBest(
            T[] options, int desiredStyle, FontStyleAccessor<T> accessor) {
        // The style flags map to a target weight of 400 or 700 and an italic flag.
        int targetWeight = (desiredStyle & Typeface.BOLD) == 0
                ? DEFAULT_FONT_WEIGHT : BOLD_FONT_WEIGHT;
        boolean targetItalic = (desiredStyle & Typeface.ITALIC) != 0;
        T bestMatch = null;
        int bestMatchScore = Integer.MAX_VALUE;
        for (T f : options) {
            // Weight distance counts double, so any weight difference (at least 1, giving 2)
            // outweighs an italic mismatch (1). For a bold upright request, 700 italic scores 1,
            // 600 upright 200 and 400 upright 600, so the italic bold wins.
            int playloadWeight = Math.abs(accessor.getWeight(f) - targetWeight) * 2;
            int styleScore = accessor.isItalic(f) == targetItalic ? 0 : 1;
            int score = playloadWeight + styleScore;
            // The strict comparison keeps the earliest of equally scored options; an empty array
            // returns null.
            if (bestMatch == null || bestMatchScore > score) {
                bestMatch = f;
                bestMatchScore = score;
            }
        }
        return bestMatch;
    }
}
