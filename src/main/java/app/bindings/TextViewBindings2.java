package app.bindings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.textdrawable.TextDrawable;

/**
 * Text binding adapters: plain text, count texts that hide their view when there is no count, and count badges
 * drawn beside a text.
 */
public final class TextViewBindings2 {

    private TextViewBindings2() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** Shows the formatted count, or hides the view (GONE) without one. */
    public static void setCountText(TextView view, CharSequence countText) {
        if (countText == null) {
            view.setVisibility(View.GONE);
            return;
        }
        TextViewBindingAdapter.setText(view, countText);
        view.setVisibility(View.VISIBLE);
    }

    /** A rounded badge showing text in white on the default colour of colors. */
    public static Drawable createBadge(Context context, String text, ColorStateList colors) {
        TextDrawable badge = new TextDrawable(context, text);
        if (colors != null) {
            badge.state.backgroundColor = colors.getDefaultColor();
        }
        return badge;
    }

    /**
     * Puts drawable at position (0 left, 1 top, 2 right, 3 bottom, 4 start, 5 end) of the view's compound
     * drawables, keeping the others.
     */
    public static void setCompoundDrawable(TextView view, int position, Drawable drawable) {
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        boolean ltr = view.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
        int slot = position == 4 ? (ltr ? 0 : 2) : position == 5 ? (ltr ? 2 : 0) : position;
        Drawable[] drawables = view.getCompoundDrawables();
        drawables[slot] = drawable;
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
