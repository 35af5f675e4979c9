/*
 * Base for building Typeface objects. Subclasses create them from font infos and from a font
 * family. This class loads a font from a stream or raw resource by copying it into a temp cache
 * file and reading that file back. It also picks the variant closest to a style. The fallback-list
 * method throws unless a subclass overrides it.
 */
package app.bindings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import app.fonts.FontVariant;
import app.util.SharedHelper;
import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import v0.FontFamily;

public abstract class TypefaceCompatBase {
    public TypefaceCompatBase() {
        new ConcurrentHashMap<>();
    }

    /**
     * Throws IllegalStateException on every call; only an overriding subclass can support this
     * path.
     */
    public Typeface createTypefaceWithFallback(Context context, List list, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public abstract Typeface createFromFontInfos(Context context, FontVariant[] fonts, int style);

    public abstract Typeface createFontFamily(Context context, FontFamily fontFamily, Resources resources, int style);

    /**
     * Copies the stream into a fresh temp file and loads it with Typeface.createFromFile. It
     * returns null if no temp file can be made, the copy fails, or a RuntimeException occurs. The
     * finally block deletes the file on every path, including success, after createFromFile has
     * read it.
     */
    public Typeface createFromInputStream(Context context, InputStream stream) {
        File fileCreateTempFontFile = TypefaceFileUtils.createTempFontFile(context);
        if (fileCreateTempFontFile == null) {
            return null;
        }
        try {
            if (TypefaceFileUtils.copyStreamToFile(fileCreateTempFontFile, stream)) {
                return Typeface.createFromFile(fileCreateTempFontFile.getPath());
            }
            fileCreateTempFontFile.delete();
            return null;
        } catch (RuntimeException unused) {
            fileCreateTempFontFile.delete();
            return null;
        } finally {
            fileCreateTempFontFile.delete();
        }
    }

    /**
     * Same flow as createFromInputStream, except the bytes come from the raw resource with the
     * given id.
     */
    public Typeface createFromResource(Context context, Resources resources, int id, String path, int style) {
        File fileCreateTempFontFile = TypefaceFileUtils.createTempFontFile(context);
        if (fileCreateTempFontFile == null) {
            return null;
        }
        try {
            if (TypefaceFileUtils.copyResourceToFile(fileCreateTempFontFile, resources, id)) {
                return Typeface.createFromFile(fileCreateTempFontFile.getPath());
            }
            fileCreateTempFontFile.delete();
            return null;
        } catch (RuntimeException unused) {
            fileCreateTempFontFile.delete();
            return null;
        } finally {
            fileCreateTempFontFile.delete();
        }
    }

    /**
     * Returns the lowest-scoring variant. Ties keep the earlier one, since only a strictly lower
     * score replaces it. An empty array gives null.
     */
    public FontVariant findBestFont(FontVariant[] fontArr, int style) {
        int italicPenalty;
        new SharedHelper(22);
        // Style bit 1 asks for bold, weight 700 instead of 400; bit 2 asks for italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        int length = fontArr.length;
        FontVariant best = null;
        int bestScore = Integer.MAX_VALUE;
        int index = 0;
        // Weight distance counts double; a style mismatch adds one
        while (index < length) {
            FontVariant font = fontArr[index];
            if (font.italic == italic) {
                italicPenalty = 0;
            } else {
                italicPenalty = 1;
            }
            // Example: style 3 targets weight 700 italic. A 600-weight italic font scores 200,
            // while a 700-weight upright one scores 1 and wins.
            int score = (Math.abs(font.weight - targetWeight) * 2) + italicPenalty;
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
            index++;
        }
        return best;
    }
}
