package app.databinding.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;

/**
 * The choice mark of a checkable list row: the first icon while the row is not checked, the
 * second once it is, both tinted with the given color.
 */
public final class IconStack {
    private IconStack() {
    }

    public static Drawable create(Context context, int colorRes, FontAwesomeIcon unchecked, FontAwesomeIcon checked) {
        ColorStateList colors = ContextCompat.getColorStateList(context, colorRes);
        IconDrawable uncheckedIcon = new IconDrawable(context, unchecked);
        uncheckedIcon.applyTintList(colors);
        IconDrawable checkedIcon = new IconDrawable(context, checked);
        checkedIcon.applyTintList(colors);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_checked }, checkedIcon);
        drawable.addState(new int[0], uncheckedIcon);
        return drawable;
    }
}
