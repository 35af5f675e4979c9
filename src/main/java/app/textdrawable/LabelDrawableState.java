/*
 * Constant state that LabelDrawable shares and copies: one glyph from an IconGlyph in the primary
 * typeface, black and centred by default, with zero padding. newDrawable creates a LabelDrawable,
 * which takes its own copy of this state.
 */
package app.textdrawable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.annotation.NonNull;

import app.icons.IconGlyph;
import app.icons.PrimaryTypefaceHolder;

public final class LabelDrawableState extends Drawable.ConstantState {

    public final Typeface typeface;

    public final String text;

    public final RectF padding;

    public float textSize;

    public ColorStateList textColor;

    public final int gravity;

    public LabelDrawableState(float textSize, @NonNull IconGlyph iconGlyph) {
        this.typeface = PrimaryTypefaceHolder.INSTANCE.font.typeface;
        this.text = Character.toString(iconGlyph.glyph);
        this.padding = new RectF();
        this.textSize = textSize;
        this.textColor = ColorStateList.valueOf(Color.BLACK);
        this.gravity = Gravity.CENTER;
    }

    public LabelDrawableState(@NonNull LabelDrawableState state) {
        this.typeface = state.typeface;
        this.text = state.text;
        // The padding gets a fresh RectF, so editing the copy's padding never changes the
        // original; the other fields are copied as values or shared references.
        this.padding = new RectF(state.padding);
        this.textSize = state.textSize;
        this.textColor = state.textColor;
        this.gravity = state.gravity;
    }

    @NonNull
    @Override
    public Drawable newDrawable() {
        return new LabelDrawable(this);
    }

    @Override
    public int getChangingConfigurations() {
        // Returning 0 reports that this state depends on no configuration changes.
        return 0;
    }
}
