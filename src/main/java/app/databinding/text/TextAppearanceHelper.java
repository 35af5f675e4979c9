package app.databinding.text;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** Applies a text appearance style to a text view on every API level. */
public final class TextAppearanceHelper {
    private TextAppearanceHelper() {
    }

    public static void apply(TextView view, int styleRes) {
        TextViewCompat.setTextAppearance(view, styleRes);
    }

    /** apply under the name the dialogs call. */
    public static void setTextAppearance(TextView view, int styleRes) {
        apply(view, styleRes);
    }
    /**
     * The text colours of the text appearance the view's theme gives (android:textAppearance), or
     * null when that appearance sets none.
     */
    public static android.content.res.ColorStateList resolveTextColors(TextView view) {
        android.content.res.TypedArray theme = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.textAppearance});
        int appearance = theme.getResourceId(0, 0);
        theme.recycle();
        if (appearance == 0) {
            return null;
        }
        android.content.res.TypedArray style = view.getContext().obtainStyledAttributes(appearance, new int[]{android.R.attr.textColor});
        android.content.res.ColorStateList colors = style.getColorStateList(0);
        style.recycle();
        return colors;
    }
}
