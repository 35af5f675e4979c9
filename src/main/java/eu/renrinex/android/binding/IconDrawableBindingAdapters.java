/*
 * Static helpers that turn a FontAwesomeIcon, a size and a tint into an IconDrawable and place it
 * on image views, floating action buttons or one side of a TextView. Every setter fills in a
 * missing tint from the view and then hands off to build. TextView setters go through
 * setCompoundDrawable, which maps start and end to physical sides by layout direction and adds
 * default padding. collapseToggle uses the same path to wrap the end-side icon in a
 * RotateDrawable, then animates its level on later calls.
 */
package eu.renrinex.android.binding;

import app.icons2.FontAwesomeIcon;

import app.icons2.IconDrawable;
import app.icons2.Icons;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.renrinex.android.R;

public class IconDrawableBindingAdapters {

    /**
     * Indices 0 to 3 follow the order of the array from getCompoundDrawables (left, top, right,
     * bottom); START and END lie beyond it and must be mapped to LEFT or RIGHT before indexing.
     */
    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;
    private static final int START = 4;
    private static final int END = 5;

    private IconDrawableBindingAdapters() {
        // Empty constructor to disable constructor
    }

    public static void setIcon(ImageView view, FontAwesomeIcon icon, float size, ColorStateList colors) {
        // A null tint falls back to the view's image tint, which may itself be null, in which case
        // build picks a theme colour.
        if (colors == null) colors = ImageViewCompat.getImageTintList(view);
        view.setImageDrawable(build(view.getContext(), icon, size, colors));
    }

    public static void setTopIcon(TextView view, FontAwesomeIcon icon, float size, ColorStateList colors) {
        // Null colours fall back to the compound drawable tint and then to the text colours, so by
        // default the icon matches the label.
        if (colors == null) colors = getIconColors(view);
        setCompoundDrawable(view, TOP, build(view.getContext(), icon, size, colors));
    }

    public static void setRightIcon(TextView view, FontAwesomeIcon icon, float size, ColorStateList colors) {
        if (colors == null) colors = getIconColors(view);
        setCompoundDrawable(view, RIGHT, build(view.getContext(), icon, size, colors));
    }

    public static void setBottomIcon(TextView view, FontAwesomeIcon icon, float size, ColorStateList colors) {
        if (colors == null) colors = getIconColors(view);
        setCompoundDrawable(view, BOTTOM, build(view.getContext(), icon, size, colors));
    }

    public static void setLeftIcon(TextView view, FontAwesomeIcon icon, float size, ColorStateList colors) {
        if (colors == null) colors = getIconColors(view);
        setCompoundDrawable(view, LEFT, build(view.getContext(), icon, size, colors));
    }

    public static void setStartIcon(TextView view, FontAwesomeIcon icon, float size, ColorStateList colors) {
        if (colors == null) colors = getIconColors(view);
        setCompoundDrawable(view, START, build(view.getContext(), icon, size, colors));
    }

    public static void setEndIcon(TextView view, FontAwesomeIcon icon, float size, ColorStateList colors) {
        if (colors == null) colors = getIconColors(view);
        setCompoundDrawable(view, END, build(view.getContext(), icon, size, colors));
    }

    /**
     * A null drawable clears that side, while the other three sides keep their current drawables.
     */
    private static void setCompoundDrawable(TextView view, int position, Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without this step the
            // icon would have empty bounds and would not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        //noinspection ConstantConditions
        if (position > BOTTOM) {
            // In right-to-left layouts START becomes RIGHT and END becomes LEFT; otherwise START
            // is LEFT and END is RIGHT. For example, END (5) in an RTL view writes index 0.
            position = isLayoutDirectionRtl(view) ?
                    (position == START ? RIGHT : LEFT) :
                    (position == START ? LEFT : RIGHT);
        }
        // Reading the current array keeps the icons already on the other sides when only one
        // position is replaced.
        Drawable[] drawables = view.getCompoundDrawables();
        drawables[position] = drawable;
        view.setCompoundDrawables(drawables[LEFT], drawables[TOP], drawables[RIGHT], drawables[BOTTOM]);

        if (view instanceof MaterialButton) {
            MaterialButton button = (MaterialButton) view;
            // A MaterialButton with no icon padding gets margin_small as its icon padding and
            // returns early, so its compound drawable padding is left untouched.
            if (button.getIconPadding() == 0)  {
                button.setIconPadding(view.getResources().getDimensionPixelSize(R.dimen.margin_small));
                return;
            }
        }
        // Padding is added only when none is set, so a value chosen in the layout or by an earlier
        // call is kept.
        if (view.getCompoundDrawablePadding() == 0) {
            view.setCompoundDrawablePadding(view.getResources().getDimensionPixelSize(R.dimen.margin_small));
        }
    }

    public static void setStartIcon(MaterialButton button, FontAwesomeIcon icon, float size, ColorStateList colors) {
        if (colors == null) colors = getIconColors(button);
        setCompoundDrawable(button, START, build(button.getContext(), icon, size, colors));
    }

    public static void collapseToggle(TextView view, boolean collapsed) {
        // The toggle sits on the end side: index 0 (left) in RTL and index 2 (right) otherwise.
        boolean iconIsLeft = isLayoutDirectionRtl(view);
        int index = iconIsLeft ? 0 : 2;
        Drawable icon = view.getCompoundDrawables()[index];

        if (icon instanceof RotateDrawable) {
            // The RotateDrawable built below maps level 0 to 0 degrees and level 10,000 to 180
            // degrees. Collapsing therefore animates from 180 back to 0, and expanding from 0 to
            // 180, over the platform's short animation time.
            ObjectAnimator.ofInt((RotateDrawable) icon, "level",
                    new int[] {collapsed ? 10_000 : 0, collapsed ? 0 : 10_000})
                    .setDuration(view.getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .start();
        } else {
            // With no icon on that side, a default COLLAPSE_TOGGLE icon at size_toggle is created;
            // an existing icon that does not rotate is wrapped instead. This first call only
            // installs the wrapper at level 0 and does not animate, whatever collapsed is.
            if (icon == null) {
                icon = build(
                        view.getContext(),
                        Icons.COLLAPSE_TOGGLE,
                        view.getResources().getDimensionPixelSize(R.dimen.size_toggle),
                        getIconColors(view));
            }

            RotateDrawable rotateDrawable = new RotateDrawable();
            rotateDrawable.setDrawable(icon);
            // Pivots are fractions of the bounds, so 0.5 rotates the icon about its centre.
            rotateDrawable.setPivotX(0.5f);
            rotateDrawable.setPivotY(0.5f);
            rotateDrawable.setFromDegrees(0f);
            rotateDrawable.setToDegrees(180f);
            // index is already a physical side (0 or 2), so setCompoundDrawable skips its
            // START/END mapping.
            setCompoundDrawable(view, index, rotateDrawable);
        }

    }

    public static void setIcon(FloatingActionButton button, FontAwesomeIcon icon, float size, ColorStateList colors) {
        if (colors == null) colors = getIconColors(button);
        button.setImageDrawable(build(button.getContext(), icon, size, colors));
    }

    private static boolean isLayoutDirectionRtl(TextView view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Falls back to the text colours when TextViewCompat.getCompoundDrawableTintList gives null.
     */
    private static ColorStateList getIconColors(TextView view) {
        ColorStateList iconColors = TextViewCompat.getCompoundDrawableTintList(view);
        return iconColors != null ? iconColors : view.getTextColors();
    }

    private static ColorStateList getIconColors(ImageView view) {
        // Unlike the TextView variant this has no fallback; a null result leaves build to choose a
        // theme colour.
        return ImageViewCompat.getImageTintList(view);
    }

    private static Drawable build(Context context, FontAwesomeIcon icon, float size, ColorStateList colors) {
        // A null icon yields a null drawable, which the setters pass on to remove the icon.
        if (icon == null) {
            return null;
        } else {
            IconDrawable iconBuilder = new IconDrawable(context, icon);

            // Sizes of zero or below keep the IconDrawable's default size; other sizes are
            // rounded, so 23.6 becomes 24.
            if (size > 0) {
                iconBuilder.setSize(Math.round(size));
            }

            if (colors != null) {
                iconBuilder.applyTintList(colors);
            } else {
                TypedValue typedValue = new TypedValue();

                // Without explicit colours the theme is tried in order: colorControlNormal, then
                // colorControlWarning, then textColor. The first attribute that resolves supplies
                // the colour state list used as tint; if none resolves, no tint is applied.
                if (context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorControlNormal, typedValue, true)) {
                    iconBuilder.applyTintList(context.getColorStateList(typedValue.resourceId));
                } else if (context.getTheme().resolveAttribute(R.attr.colorControlWarning, typedValue, true)) {
                    iconBuilder.applyTintList(context.getColorStateList(typedValue.resourceId));
                } else if (context.getTheme().resolveAttribute(android.R.attr.textColor, typedValue, true)) {
                    iconBuilder.applyTintList(context.getColorStateList(typedValue.resourceId));
                }
            }

            return iconBuilder;
        }
    }
}
