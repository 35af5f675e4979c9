/*
 * Loads typefaces for lists of font requests and caches each one under a key built from the
 * request ids and the weight. getFontSync checks the cache, fetches font info through
 * ParentContext, turns the fetch code and per-font codes into a status, and on success builds a
 * typeface, using the fallback builder when several font lists arrive on API 29 and up. The static
 * state also holds a lock, a pending-request map and a single-thread executor.
 */
package app.fonts;

import app.bindings.TraceSections;
import app.bindings.TypefaceCompatBase;
import app.collection.CompactMap;
import app.collection.SizedCache;
import app.graphics.TypefaceFactory;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {
    public static final SizedCache typefaceCache = new SizedCache(16);
    
    public static final Object lock = new Object();
    
    public static final CompactMap pendingRequests = new CompactMap(0);

    public static final ThreadPoolExecutor executor;

    static {
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(0);
        // Core size 0 and maximum 1 with an unbounded queue means at most one thread runs queued
        // tasks in order, and allowCoreThreadTimeOut lets it exit after 10 s idle.
        ThreadPoolExecutor pe = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), priorityThreadFactory);
        pe.allowCoreThreadTimeOut(true);
        executor = pe;
    }

    /**
     * For example, ids a and b with weight 400 give "a-400;b-400", with no separator after the
     * last entry.
     */
    public static String buildCacheKey(int typefaceWeight, List<FontRequest> fontRequests) {
        int i = 0;
        StringBuilder sb = new StringBuilder();
        while (i < fontRequests.size()) {
            sb.append(fontRequests.get(i).id);
            sb.append("-");
            sb.append(typefaceWeight);
            if (i < fontRequests.size() - 1) {
                sb.append(";");
            }
            i++;
        }
        return sb.toString();
    }


    public static TypefaceResult getFontSync(String cacheKey, Context context, List<FontRequest> request, int style) {
        Typeface bestEffortTypeface;
        int status = 1;
        Trace.beginSection(TraceSections.sectionName("getFontSync"));
        try {
            SizedCache cache = typefaceCache;
            Typeface cached = (Typeface) cache.get(cacheKey);
            if (cached != null) {
                return new TypefaceResult(cached);
            }

            FontFamilyResult result;
            try {
                // A font provider package that cannot be found gives status -1.
                result = ParentContext.fetchFontInfo(context, request);
            } catch (PackageManager.NameNotFoundException e) {
                return new TypefaceResult(-1);
            }

            int resultCode = result.statusCode;
            List<FontInfo[]> fonts = result.fonts;
            // A fetch code of 0 with an empty or null first font list gives 1; a fetch code of 1
            // gives -2, and any other fetch code gives -3.
            if (resultCode == 0) {
                if (fonts.get(0) != null && fonts.get(0).length != 0) {
                    status = 0;
                    // The first font with a non-zero result code decides the status
                    for (FontInfo fontInfo : fonts.get(0)) {
                        status = fontInfo.resultCode;
                        if (status != 0) {
                            // Negative font codes collapse to -3, while positive ones are returned
                            // as they are; for example, codes [0, 2, -5] give 2.
                            if (status < 0) {
                                status = -3;
                            }
                            break;
                        }
                    }
                } else {
                    status = 1;
                }
            } else {
                if (resultCode == 1) {
                    status = -2;
                } else {
                    status = -3;
                }
            }
            if (status != 0) {
                return new TypefaceResult(status);
            }
            // With several font lists on API 29 and up, all of them go to the fallback builder;
            // otherwise only the first list is used.
            if (fonts.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                TypefaceCompatBase typefaceCompat = TypefaceFactory.impl;
                Trace.beginSection(TraceSections.sectionName("TypefaceCompat.createFromFontInfoWithFallback"));
                try {
                    bestEffortTypeface = TypefaceFactory.impl.createTypefaceWithFallback(context, fonts, style);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontInfo[] regularFont = fonts.get(0);
                TypefaceCompatBase typefaceCompat = TypefaceFactory.impl;
                Trace.beginSection(TraceSections.sectionName("TypefaceCompat.createFromFontInfo"));
                try {
                    bestEffortTypeface = TypefaceFactory.impl.createFromFontInfos(context, regularFont, style);
                } finally {
                    Trace.endSection();
                }
            }
            // Only non-null typefaces are cached, so a failed build is reported as -3 and retried
            // on the next call.
            if (bestEffortTypeface != null) {
                cache.put(cacheKey, bestEffortTypeface);
                return new TypefaceResult(bestEffortTypeface);
            }
            return new TypefaceResult(-3);
        } finally {
            // Closes the getFontSync section on every return, including the cache hit and the
            // early status returns.
            Trace.endSection();
        }
    }
}
