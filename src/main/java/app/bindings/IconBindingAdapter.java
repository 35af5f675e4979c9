package app.bindings;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import app.icons2.FontAwesomeIcon;

/**
 * Binding adapters that put a FontAwesome icon on a view: the start, top or image drawable of a text view,
 * image view or button, at a size in pixels and with a tint (each null for the view's defaults).
 * The five-argument forms read a dimension resource (size) or a colour resource (tint) through the first view
 * and set the icon on the third.
 */
public final class IconBindingAdapter {

    private IconBindingAdapter() {
    }

    // ---------------------------------------------------------------- resources

    public static Float getDimension(View view, int dimenRes) {
        return view.getResources().getDimension(dimenRes);
    }

    public static Float getDimensionPixelSize(View view, int dimenRes) {
        return (float) view.getResources().getDimensionPixelSize(dimenRes);
    }

    private static ColorStateList colorOf(View view, int colorRes) {
        return ContextCompat.getColorStateList(view.getContext(), colorRes);
    }

    // ---------------------------------------------------------------- by view kind

    /** A button's own icon, an image view's drawable, a text view's start drawable. */
    public static void setIcon(View view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        if (view instanceof MaterialButton) {
            MaterialButton button = (MaterialButton) view;
            CompoundDrawableHelper.setButtonIcon(button, icon, size);
            if (tint != null) {
                button.setIconTint(tint);
            }
        } else if (view instanceof TextView) {
            CompoundDrawableHelper.applyStartIcon((TextView) view, icon, size, tint);
        } else if (view instanceof ImageView) {
            CompoundDrawableHelper.setImageIcon((ImageView) view, icon, size, tint);
        }
    }

    public static void setImageIcon(ImageView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        CompoundDrawableHelper.setImageIcon(view, icon, size, tint);
    }

    public static void setStartIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        CompoundDrawableHelper.applyStartIcon(view, icon, size, tint);
    }

    public static void setTextIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        CompoundDrawableHelper.applyStartIcon(view, icon, size, tint);
    }

    public static void setTintedIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        CompoundDrawableHelper.applyStartIcon(view, icon, size, tint);
    }

    public static void applyTopIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        CompoundDrawableHelper.applyTopIcon(view, icon, size, tint);
    }

    /** An image button's drawable. */
    public static void setButtonIcon(ImageView button, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        CompoundDrawableHelper.setImageIcon(button, icon, size, tint);
    }

    /** A floating action button's icon (extended: the button icon; plain: its image). */
    public static void setExtendedIcon(View fab, FontAwesomeIcon icon, Float size) {
        setIcon(fab, icon, size, null);
    }

    /** A button's own icon at size (pixels, null for the default). */
    public static void setIcon(View button, FontAwesomeIcon icon, Float size) {
        setIcon(button, icon, size, null);
    }

    public static void setSizedIcon(View view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        setIcon(view, icon, size, tint);
    }

    public static void setEndIconFromAttr(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        CompoundDrawableHelper.applyEndIcon(view, icon, size, tint);
    }

    /** The text colour of target: the given colours, else the colour resource colorRes (read through view). */
    public static void setColor(View view, int colorRes, TextView target, ColorStateList colors) {
        target.setTextColor(colors != null ? colors : colorOf(view, colorRes));
    }

    // ---------------------------------------------------------------- size from a dimension resource

    public static void applyIcon(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setIcon(target, icon, getDimension(view, dimenRes), null);
    }

    public static void setButtonIcon2(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        setIcon(target, icon, getDimension(view, dimenRes), null);
    }

    public static void applyIcon(View view, int dimenRes, View target, FontAwesomeIcon icon, ColorStateList tint) {
        setIcon(target, icon, getDimension(view, dimenRes), tint);
    }

    public static void setIcon(View view, int dimenRes, View target, FontAwesomeIcon icon, ColorStateList tint) {
        setIcon(target, icon, getDimension(view, dimenRes), tint);
    }

    public static void setSizedIcon(View view, int dimenRes, View target, FontAwesomeIcon icon, ColorStateList tint) {
        setIcon(target, icon, getDimension(view, dimenRes), tint);
    }

    public static void applyIconWithSize(View view, int dimenRes, View target, FontAwesomeIcon icon, ColorStateList tint) {
        setIcon(target, icon, getDimension(view, dimenRes), tint);
    }

    public static void setDrawableStart(View view, int dimenRes, View target, FontAwesomeIcon icon, ColorStateList tint) {
        setIcon(target, icon, getDimension(view, dimenRes), tint);
    }

    public static void applyTextStyle(View view, int dimenRes, View target, FontAwesomeIcon icon, ColorStateList tint) {
        setIcon(target, icon, getDimension(view, dimenRes), tint);
    }

    public static void setSizedDrawable(View view, int dimenRes, View target, FontAwesomeIcon icon, ColorStateList tint) {
        setIcon(target, icon, getDimension(view, dimenRes), tint);
    }

    // ---------------------------------------------------------------- tint from a colour resource

    public static void setStartIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setIcon(target, icon, size, colorOf(view, colorRes));
    }

    public static void setImageIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setIcon(target, icon, size, colorOf(view, colorRes));
    }

    public static void setTintedIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setIcon(target, icon, size, colorOf(view, colorRes));
    }

    public static void setCompoundIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setIcon(target, icon, size, colorOf(view, colorRes));
    }

    public static void setIconWithColor(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setIcon(target, icon, size, colorOf(view, colorRes));
    }

    public static void setIconWithColorAndSize(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        setIcon(target, icon, size, colorOf(view, colorRes));
    }
}
