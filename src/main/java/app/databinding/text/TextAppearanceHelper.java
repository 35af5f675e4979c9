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
}
