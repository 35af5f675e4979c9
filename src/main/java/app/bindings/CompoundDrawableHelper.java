package app.bindings;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import kotlin.math.MathKt;
import androidx.core.widget.TextViewCompat;

/**
 * Static helpers that build IconDrawables and attach them to text views, buttons and image views.
 * Every setter treats a null icon as removing the current one.
 */
public abstract class CompoundDrawableHelper {

    /**
     * Creates an IconDrawable for the given icon, applying the tint and size when they are given.
     *
     * @param icon The FontAwesomeIcon to use.
     * @param size The size for the drawable, or null to keep its own.
     * @param tint The tint color for the drawable, or null for none.
     */
    public static IconDrawable createDrawable(Context context, FontAwesomeIcon icon, Integer size, ColorStateList tint) {
        var drawable = new IconDrawable(context, icon);

        if (tint != null)
            drawable.applyTintList(tint);

        if (size != null)
            drawable.setSize(size);

        return drawable;
    }

    /**
     * A MaterialButton's own icon size wins only when it is positive. Other buttons use 1.618
     * times the text size, and plain text views 1.2 times. For 20px text that is 32.36 or 24.0
     * before conversion by MathKt.b.
     */
    public static int resolveIconSize(TextView textView) {
        if (textView instanceof MaterialButton materialButton && materialButton.getIconSize() > 0)
            return materialButton.getIconSize();

        if (textView instanceof Button)
            return MathKt.roundToInt(1.618f * textView.getTextSize());

        return MathKt.roundToInt(1.2f * textView.getTextSize());
    }

    /**
     * Sets an icon to the 'start' side of the view (respecting RTL layout).
     *
     * @param view The TextView to apply the icon to.
     * @param icon The FontAwesome icon, or null to remove.
     * @param size The size in pixels, or null for default.
     * @param tint The tint color, or null for default.
     */
    public static final void applyStartIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        IconDrawable drawable = null;
        if (icon != null) {
            Context context = view.getContext();
            Integer roundToInt = size != null ? MathKt.roundToInt(size) : null;
            // The tint is the explicit one, then TextViewCompat.a(view), then the view's text colors.
            ColorStateList appearanceColors = tint == null ? TextViewCompat.getCompoundDrawableTintList(view) : tint;
            if (appearanceColors == null) {
                appearanceColors = view.getTextColors();
            }
            drawable = createDrawable(context, icon, roundToInt, appearanceColors);
        }
        // Slot 4 is "start"; setCompoundDrawableAt maps it to left or right by layout direction.
        setCompoundDrawableAt(view, 4, drawable);
    }

    /**
     * Sets an icon to the 'end' side of the view (respecting RTL layout).
     *
     * @param view The TextView to apply the icon to.
     * @param icon The FontAwesome icon, or null to remove.
     * @param size The size in pixels, or null for default.
     * @param tint The tint color, or null for default.
     */
    public static final void applyEndIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        IconDrawable drawable = null;
        if (icon != null) {
            Context context = view.getContext();
            Integer roundToInt = size != null ? MathKt.roundToInt(size) : null;
            ColorStateList appearanceColors = tint == null ? TextViewCompat.getCompoundDrawableTintList(view) : tint;
            if (appearanceColors == null) {
                appearanceColors = view.getTextColors();
            }
            drawable = createDrawable(context, icon, roundToInt, appearanceColors);
        }
        // Slot 5 is "end", the mirror of start.
        setCompoundDrawableAt(view, 5, drawable);
    }

    /**
     * Sets an icon to the top side of the view.
     *
     * @param view The TextView to apply the icon to.
     * @param icon The FontAwesome icon, or null to remove.
     * @param size The size in pixels, or null for default.
     * @param tint The tint color, or null for default.
     */
    public static final void applyTopIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        IconDrawable drawable = null;
        if (icon != null) {
            Context context = view.getContext();
            Integer roundToInt = size != null ? MathKt.roundToInt(size) : null;
            ColorStateList appearanceColors = tint == null ? TextViewCompat.getCompoundDrawableTintList(view) : tint;
            if (appearanceColors == null) {
                appearanceColors = view.getTextColors();
            }
            drawable = createDrawable(context, icon, roundToInt, appearanceColors);
        }
        // Slot 1 is top.
        setCompoundDrawableAt(view, 1, drawable);
    }

    /**
     * Sets an icon to the bottom side of the view.
     *
     * @param view The TextView to apply the icon to.
     * @param icon The FontAwesome icon, or null to remove.
     */
    public static final void applyBottomIcon(TextView view, FontAwesomeIcon icon) {
        IconDrawable drawable = null;
        if (icon != null) {
            Context context = view.getContext();
            ColorStateList appearanceColors = TextViewCompat.getCompoundDrawableTintList(view);
            if (appearanceColors == null) {
                appearanceColors = view.getTextColors();
            }
            // No size is passed here, so setCompoundDrawableAt sizes the drawable from
            // resolveIconSize if it reports no intrinsic width.
            drawable = createDrawable(context, icon, null, appearanceColors);
        }
        // Slot 3 is bottom.
        setCompoundDrawableAt(view, 3, drawable);
    }

    /**
     * Sets the icon on a MaterialButton.
     *
     * @param view The MaterialButton to apply the icon to.
     * @param icon The FontAwesome icon, or null to remove.
     * @param size The size in pixels, or null for default.
     */
    public static final void setButtonIcon(MaterialButton view, FontAwesomeIcon icon, Float size) {
        IconDrawable drawable = null;
        if (icon != null) {
            Context context = view.getContext();
            // No tint is passed, so the drawable keeps its own colors. Without a size it falls
            // back to resolveIconSize for the button.
            drawable = createDrawable(context, icon, size != null ? MathKt.roundToInt(size) : resolveIconSize(view), null);
        }
        view.setIcon(drawable);
    }

    /** setButtonIcon under the name the bottom app bar binding calls for its extended FAB. */
    public static final void setFabIcon(MaterialButton view, FontAwesomeIcon icon, Float size) {
        setButtonIcon(view, icon, size);
    }

    /** setButtonIcon under the name many binding classes call. */
    public static final void setIcon(MaterialButton view, FontAwesomeIcon icon, Float size) {
        setButtonIcon(view, icon, size);
    }

    /** setImageIcon under the name many binding classes call. */
    public static final void setIcon(ImageView view, FontAwesomeIcon icon, Float size, ColorStateList color) {
        setImageIcon(view, icon, size, color);
    }

    /**
     * Sets the drawable on an ImageView from a FontAwesome icon.
     *
     * @param view  The ImageView to apply the icon to.
     * @param icon  The FontAwesome icon, or null to remove.
     * @param size  The size in pixels, or null for default.
     * @param color The color to tint the icon, or null for default.
     */
    public static final void setImageIcon(ImageView view, FontAwesomeIcon icon, Float size, ColorStateList color) {
        IconDrawable drawable = null;
        if (icon != null) {
            Context context = view.getContext();
            int sizeVal;
            if (size != null) {
                sizeVal =  MathKt.roundToInt(size);
            } else {
                DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
                // The default is 64dp (unit 1 is TypedValue.COMPLEX_UNIT_DIP). At density 2.0 that
                // is 128px before conversion.
                sizeVal = MathKt.roundToInt(TypedValue.applyDimension(1, 64.0f, displayMetrics));
            }

            if (color == null) {
                // This falls back to the view's image tint list, which may be null, leaving the
                // icon untinted.
                color = view.getImageTintList();
            }

            drawable = createDrawable(context, icon, sizeVal, color);
        }

        view.setImageDrawable(drawable);
    }

    /**
     * Sets a compound drawable on a TextView and, if the view has no drawable padding yet, gives it
     * a third of the drawable's width.
     *
     * @param textView        The TextView to modify.
     * @param rawPosition     The position in the compound drawable array (0=left, 1=top, 2=right, 3=bottom, 4=start, 5=end).
     * @param newIconDrawable The IconDrawable to set (or null to remove).
     */
    public static void setCompoundDrawableAt(TextView textView, int rawPosition, IconDrawable newIconDrawable) {
        int position;
        boolean isLtr;

        isLtr = textView.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;

        if (newIconDrawable != null) {
            Rect bounds = newIconDrawable.getBounds();

            // Ensure bounds are set
            if (bounds.isEmpty()) {
                int intrinsicWidth = newIconDrawable.getIntrinsicWidth();
                // An intrinsic width of -1 means no size has been set yet. Size the drawable from
                // the view first, or the bounds below would stay empty.
                if (intrinsicWidth == -1) {
                    newIconDrawable.setSize(resolveIconSize(textView));
                }
                newIconDrawable.setBounds(0, 0, newIconDrawable.getIntrinsicWidth(), newIconDrawable.getIntrinsicHeight());
            }
        }

        // Resolve RTL-dependent positions (start/end)
        if (rawPosition >= 0 && rawPosition < 4) {
            position = rawPosition;
        } else if (rawPosition == 4) {
            position = isLtr ? 0 : 2;
        } else if (rawPosition == 5) {
            position = isLtr ? 2 : 0;
        } else {
            throw new IllegalStateException("Invalid position: " + rawPosition);
        }

        Drawable[] compoundDrawables = textView.getCompoundDrawables();

        // Only one slot is replaced; the other three are passed back so existing drawables are
        // kept.
        compoundDrawables[position] = newIconDrawable;
        textView.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);

        // Padding is set only when none is configured yet, to a third of the icon width, e.g. 48px
        // gives 16. A MaterialButton receives it as icon padding instead.
        if (textView.getCompoundDrawablePadding() == 0 && newIconDrawable != null) {
            int padding = MathKt.roundToInt((float) newIconDrawable.getBounds().width() / 3.0f);

            if (textView instanceof MaterialButton) {
                ((MaterialButton) textView).setIconPadding(padding);
            } else {
                textView.setCompoundDrawablePadding(padding);
            }
        }
    }

    /**
     * Sets the start icon without a tint; when bit 4 of the mask is set, the given size is ignored.
     */
    public static void applyStartIconWithDefaults(TextView textView, FontAwesomeIcon icon, Float size, int defaultsMask) {
        // A set 4 flag in defaultsMask drops the size, so the icon keeps its own or the resolved
        // default.
        applyStartIcon(textView, icon, (defaultsMask & 4) != 0 ? null : size, null);
    }

    /** applyStartIcon under the name many binding classes call. */
    public static final void setStartIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    /** The icon on the start side of a text view, radio button or button. */
    public static final void setCompoundIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    /** setCompoundIcon with a plain color int as the tint. */
    public static final void setCompoundIcon(TextView view, FontAwesomeIcon icon, Float size, int color) {
        applyStartIcon(view, icon, size, ColorStateList.valueOf(color));
    }

    /** The icon on the start side of a button. */
    public static final void setButtonDrawable(Button view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    /** applyStartIcon under the names other binding classes call. */
    public static final void setDrawableStart(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    /** applyStartIcon under the name the feeder bindings call. */
    public static final void setDrawableStartTinted(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    /** applyStartIcon under the name the heat bindings call. */
    public static final void applyDrawable(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    /** The tinted icon on the start side of a text view. */
    public static final void setTintedIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    /** The tinted icon as the image of an image view or image button. */
    public static final void setTintedIcon(ImageView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        setImageIcon(view, icon, size, tint);
    }

    /** setImageIcon under the name the card grid bindings call. */
    public static final void setIconDrawable(ImageView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        setImageIcon(view, icon, size, tint);
    }

    /**
     * The icon of a MaterialButton at the given size, or the size resolveIconSize gives; tinted when
     * a tint is given, as setButtonIcon otherwise.
     */
    public static final void setButtonIconWithSize(MaterialButton view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        IconDrawable drawable = null;
        if (icon != null) {
            drawable = createDrawable(view.getContext(), icon, size != null ? MathKt.roundToInt(size) : resolveIconSize(view), tint);
        }
        view.setIcon(drawable);
    }

    /** applyStartIcon under the other names the binding classes call. */
    public static final void setTextIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    public static final void setStartDrawable(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    public static final void applyTintedIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    public static final void setIcons(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    public static final void setCompoundIcons(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    public static final void setCompoundDrawables(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    /** applyStartIcon with a plain color int as the tint. */
    public static final void updateDrawable(TextView view, FontAwesomeIcon icon, Float size, int color) {
        applyStartIcon(view, icon, size, ColorStateList.valueOf(color));
    }

    /** applyEndIcon under the names the settings and insemination bindings call. */
    public static final void setEndIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyEndIcon(view, icon, size, tint);
    }

    public static final void setDrawableEnd(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyEndIcon(view, icon, size, tint);
    }

    /** setImageIcon under the name the profile bindings call. */
    public static final void applyImageIcon(ImageView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        setImageIcon(view, icon, size, tint);
    }

    /** setButtonIcon under the name the input bindings call. */
    public static final void setDrawable(MaterialButton view, FontAwesomeIcon icon, Float size) {
        setButtonIcon(view, icon, size);
    }

    /** setButtonIcon at the button's default size. */
    public static final void setDefaultIcon(MaterialButton view, FontAwesomeIcon icon) {
        setButtonIcon(view, icon, null);
    }

    /** applyStartIcon under the name the text bindings call with setIcon. */
    public static final void setIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    /** applyStartIcon under the name the summary bindings call. */
    public static final void applyLeadingIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }

    /** applyTopIcon under the name the feeder weight bindings call. */
    public static final void setDrawableTop(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyTopIcon(view, icon, size, tint);
    }

    /** setButtonIcon under the name the vaccination bindings call (an extended FAB is a MaterialButton). */
    public static final void applyIcon(MaterialButton view, FontAwesomeIcon icon, Float size) {
        setButtonIcon(view, icon, size);
    }

    /** setImageIcon with a size in whole pixels. */
    public static final void setImageIcon(ImageView view, FontAwesomeIcon icon, int size, ColorStateList color) {
        setImageIcon(view, icon, (float) size, color);
    }

    /** setImageIcon with one color int for every state. */
    public static final void setImageIcon(ImageView view, FontAwesomeIcon icon, Float size, int color) {
        setImageIcon(view, icon, size, ColorStateList.valueOf(color));
    }

    /** setButtonIconWithSize under the name the stepper bindings call for a button that is a MaterialButton. */
    public static final void setImageIcon(MaterialButton view, FontAwesomeIcon icon, Float size, ColorStateList color) {
        setButtonIconWithSize(view, icon, size, color);
    }

    /** applyStartIcon with a single colour instead of a colour list. */
    public static final void applyStartIcon(TextView view, FontAwesomeIcon icon, Float size, int color) {
        applyStartIcon(view, icon, size, ColorStateList.valueOf(color));
    }

    /** applyStartIcon with a size in whole pixels, as the round-up scan header calls it for the pen name. */
    public static final void applyIcon(TextView view, FontAwesomeIcon icon, ColorStateList tint, int size) {
        applyStartIcon(view, icon, (float) size, tint);
    }

    /** The icon on the start side of a radio button or text view, at a size given in pixels. */
    public static final void setSizedIcon(TextView view, FontAwesomeIcon icon, Float size, ColorStateList tint) {
        applyStartIcon(view, icon, size, tint);
    }
}
