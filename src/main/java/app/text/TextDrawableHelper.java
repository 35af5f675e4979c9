/*
 * Measures text for a drawable with one TextPaint and applies text appearances to that paint.
 * Width and height are cached: getTextWidth recomputes them only while textWidthDirty is set, and
 * updateTextAppearance sets that flag after restyling the paint. The callback is held weakly;
 * while it is alive it provides the drawable state for the paint and is told of appearance and
 * state changes.
 */
package app.text;

import e3.a_2;

import android.content.Context;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import app.text2.d_2;

public final class TextDrawableHelper {
    public final TextPaint textPaint;
    public final a_2 fontCallback;
    public d_2 textAppearance;
    public float textWidth;
    public float textHeight;
    public boolean textWidthDirty;

    public WeakReference callbackRef;

    public TextDrawableHelper(final BreedingRecord callback) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.textPaint = new TextPaint(1);
        this.fontCallback = new a_2(1, this);
        this.textWidthDirty = true;
        this.callbackRef = new WeakReference<BreedingRecord>(null);
        this.callbackRef = new WeakReference<BreedingRecord>(callback);
    }

    /**
     * The cache is not keyed by the string: while the flag is clear, a different s still returns
     * the earlier width.
     */
    public float getTextWidth(final String s) {
        if (!this.textWidthDirty) {
            return this.textWidth;
        }
        this.calculateTextParams(s);
        return this.textWidth;
    }

    public void calculateTextParams(final String s) {
        // Null text gives width 0 and height 0; otherwise height is the absolute font ascent, so
        // an ascent of -28 gives 28.
        this.textWidth = ((s == null) ? 0.0f : this.textPaint.measureText((CharSequence)s, 0, s.length()));
        this.textHeight = ((s != null) ? Math.abs(this.textPaint.getFontMetrics().ascent) : 0.0f);
        this.textWidthDirty = false;
    }

    public void updateTextAppearance(final d_2 textAppearance, final Context context) {
        // Passing the same instance does nothing. Passing null clears the appearance and still
        // notifies the callback, but leaves the paint and the dirty flag unchanged.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                final TextPaint textPaint = this.textPaint;
                final a_2 fontCallback = this.fontCallback;
                textAppearance.e(context, textPaint, fontCallback);
                final BreedingRecord callback = (BreedingRecord)this.callbackRef.get();
                if (callback != null) {
                    // The drawable state goes onto the paint between the e and d calls, so d runs
                    // with the callback's current state.
                    this.textPaint.drawableState = callback.getState();
                }
                textAppearance.d(context, this.textPaint, fontCallback);
                this.textWidthDirty = true;
            }
            final BreedingRecord callback2 = (BreedingRecord)this.callbackRef.get();
            if (callback2 != null) {
                // The callback hears of the change first and then gets its own current state back
                // through onStateChange.
                callback2.onTextAppearanceChanged();
                callback2.onStateChange(callback2.getState());
            }
        }
    }
}
