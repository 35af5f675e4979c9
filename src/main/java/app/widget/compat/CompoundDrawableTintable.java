/*
 * Lets a view's compound drawables take a tint list and PorterDuff mode, and read the tint list
 * back.
 */
package app.widget.compat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface CompoundDrawableTintable {
    ColorStateList getSupportCompoundDrawablesTintList();

    void setSupportCompoundDrawablesTintList(ColorStateList colorStateList);

    void setSupportCompoundDrawablesTintMode(PorterDuff.Mode mode);
}
