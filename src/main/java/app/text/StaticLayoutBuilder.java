/*
 * Builds a StaticLayout for a text, a paint and a width from mutable options: alignment, line
 * limit, spacing, break strategy, padding, ellipsis and direction. On API 23 and above, build
 * configures a StaticLayout.Builder obtained from i_2.d; below that it calls StaticLayout's
 * multi-argument constructor by reflection, caching it in static fields after the first successful
 * lookup. Errors in the reflective lookup or call are wrapped in ActionRecord.
 */
package app.text;

import app.databinding.adapters.InseminationRecord;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

import io.sentry.android.core.internal.gestures.i_2;

import java.lang.reflect.Constructor;

public final class StaticLayoutBuilder {
    public static TextDirectionHeuristic textDirection;
    public static Constructor staticLayoutConstructor;
    /**
     * The cache is static: once set, every later builder reuses the first constructor and
     * textDirection. On that path the SDK is below 23, so textDirection is always LTR.
     */
    public static boolean reflectionReady;
    /**
     * 1 on API 23 and above, otherwise 0; it is used only as the default breakStrategy.
     */
    public static final int useBuilderApi;

    public final TextPaint paint;
    public final int width;

    public CharSequence text;
    /**
     * Exclusive end index into text; it starts at the full length and build clamps it to the
     * ellipsized text.
     */
    public int end;
    public Layout.Alignment alignment;
    public int maxLines;
    public float lineSpacingExtra;
    public float lineSpacingMultiplier;
    public int breakStrategy;
    public boolean includePad;
    public TextUtils.TruncateAt ellipsizeAt;
    public InseminationRecord hyphenationHelper;
    public boolean rtl;

    static {
        useBuilderApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 1 : 0;
    }

    /**
     * text must not be null here, since its length is read; the null check in build only covers
     * text set to null later.
     */
    public StaticLayoutBuilder(final CharSequence text, final TextPaint paint, final int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.lineSpacingExtra = 0.0f;
        this.lineSpacingMultiplier = 1.0f;
        this.breakStrategy = StaticLayoutBuilder.useBuilderApi;
        this.includePad = true;
        this.ellipsizeAt = null;
    }

    public StaticLayout build() throws ActionRecord {
        if (this.text == null) {
            this.text = "";
        }
        // A negative width becomes 0.
        final int n = Math.max(0, this.width);
        CharSequence ellipsize = this.text;
        // Only single-line layouts are ellipsized in advance, to the full width; for more lines,
        // ellipsis is set on the builder only on API 23 and above.
        if (this.maxLines == 1) {
            ellipsize = TextUtils.ellipsize(ellipsize, this.paint, (float) n, this.ellipsizeAt);
        }
        // Example: a 40-character text ellipsized to 12 characters lowers end from 40 to 12,
        // keeping the range inside the text.
        this.end = Math.min(ellipsize.length(), this.end);
        if (Build.VERSION.SDK_INT >= 23) {
            // An RTL single line is aligned opposite. This overwrites the alignment field, so
            // later builds keep it.
            if (this.rtl && this.maxLines == 1) {
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            final StaticLayout.Builder obtain = i_2.d(ellipsize, this.end, this.paint, n);
            i_2.m(obtain, this.alignment);
            i_2.p(obtain, this.includePad);
            i_2.n(obtain, this.rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
            if (this.ellipsizeAt != null) {
                i_2.o(obtain, this.ellipsizeAt);
            }
            i_2.l(obtain, this.maxLines);
            // Spacing is applied only when it differs from the defaults 0 and 1.
            if (this.lineSpacingExtra != 0.0f || this.lineSpacingMultiplier != 1.0f) {
                i_2.k(obtain, this.lineSpacingExtra, this.lineSpacingMultiplier);
            }
            // breakStrategy is applied only when more than one line is allowed.
            if (this.maxLines > 1) {
                i_2.v(obtain, this.breakStrategy);
            }
            // When present, the TextInputLayout held in its R field supplies the break strategy of
            // its n0, applied after the one set above.
            if (this.hyphenationHelper != null) {
                final TextInputLayout textInputLayout = (TextInputLayout) this.hyphenationHelper.R;
                if (Build.VERSION.SDK_INT >= 23) {
                    A1.e.s(obtain, textInputLayout.n0.getBreakStrategy());
                }
                else {
                    final int[][] t1 = TextInputLayout.t1;
                }
            }
            return obtain.build();
        }
        // The lookup runs until it first succeeds; a failure throws and leaves reflectionReady
        // false, so the next build tries again.
        if (!StaticLayoutBuilder.reflectionReady) {
            try {
                StaticLayoutBuilder.textDirection = (this.rtl && Build.VERSION.SDK_INT >= 23) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
                StaticLayoutBuilder.staticLayoutConstructor = StaticLayout.class.getDeclaredConstructor(CharSequence.class, Integer.TYPE, Integer.TYPE, TextPaint.class, Integer.TYPE, Layout.Alignment.class, TextDirectionHeuristic.class, Float.TYPE, Float.TYPE, Boolean.TYPE, TextUtils.TruncateAt.class, Integer.TYPE, Integer.TYPE);
                StaticLayoutBuilder.staticLayoutConstructor.setAccessible(true);
                StaticLayoutBuilder.reflectionReady = true;
            }
            catch (Exception ex) {
                throw new ActionRecord(ex);
            }
        }
        try {
            // Passes the range 0 to end, width n, fixed spacing values 1.0 and 0.0 instead of the
            // spacing fields, no truncation mode, ellipsis width n and maxLines.
            return ((Constructor<StaticLayout>)StaticLayoutBuilder.staticLayoutConstructor).newInstance(ellipsize, 0, this.end, this.paint, n, this.alignment, StaticLayoutBuilder.textDirection, 1.0f, 0.0f, this.includePad, null, n, this.maxLines);
        }
        catch (Exception ex2) {
            throw new ActionRecord(ex2);
        }
    }

}
