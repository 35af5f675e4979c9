/*
 * Turns the end-side compound drawable of a TextView into a collapse indicator that rotates
 * between 0 and 180 degrees. The first call for a view puts a RotateDrawable around the existing
 * end drawable, or around a newly built icon, and installs it. Later calls find that wrapper and
 * animate its level.
 */
package eu.renrinex.android.binding;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.widget.TextView;

import eu.renrinex.android.R;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;

public final class CollapsibleBindingAdapters {
    public static final CollapsibleBindingAdapters INSTANCE = new CollapsibleBindingAdapters();

    private CollapsibleBindingAdapters() {
    }

    public static final void collapseToggle(final TextView view, boolean collapsed) {
        // The toggle sits at the end of the text: right (index 2) for LTR, left (index 0) for RTL
        int drawableIndex;
        if (view.getLayoutDirection() == 0) {
            drawableIndex = 2;
        } else {
            drawableIndex = 0;
        }
        Drawable[] compoundDrawables = view.getCompoundDrawables();
        Drawable drawable = compoundDrawables[drawableIndex];
        // A view that already has the wrapper is animated and the drawable array is left alone:
        // collapsed=true runs the level from 10000 to 0, back to unrotated, and collapsed=false
        // runs it from 0 to 10000.
        if (drawable instanceof RotateDrawable) {
            // Level 10000 is the rotated (180 degrees) state
            ObjectAnimator.ofInt((RotateDrawable) drawable, "level", new int[]{collapsed ? 10000 : 0, !collapsed ? 10000 : 0}).setDuration(view.getResources().getInteger(17694720)).start();
            return;
        }
        // With no end drawable, an icon is built at the huge icon size and tinted with the text's
        // colour state list, so there is always something to wrap.
        if (drawable == null) {
            Context context = view.getContext();
            FontAwesomeIcon fontAwesomeIcon = Icons.COLLAPSE_TOGGLE;
            IconDrawable iconDrawable = new IconDrawable(context, fontAwesomeIcon);
            iconDrawable.setSize(context.getResources().getDimensionPixelSize(R.dimen.iconer_size_huge));
            iconDrawable.applyTintList(view.getTextColors());
            // setCompoundDrawables draws with each drawable's existing bounds, so the icon gets
            // bounds matching its intrinsic size before it is wrapped.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            drawable = iconDrawable;
        }
        // The wrapper starts at level 0, which is unrotated, whatever collapsed is. Only later
        // calls animate it.
        RotateDrawable rotateDrawable = new RotateDrawable();
        Rect bounds = drawable.getBounds();
        // The wrapper copies the inner drawable's bounds for the same reason, since
        // setCompoundDrawables does not size it.
        rotateDrawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        rotateDrawable.setDrawable(drawable);
        rotateDrawable.setPivotX(0.5f);
        rotateDrawable.setPivotY(0.5f);
        rotateDrawable.setFromDegrees(0.0f);
        rotateDrawable.setToDegrees(180.0f);
        compoundDrawables[drawableIndex] = rotateDrawable;
        // All four slots are passed back, so the other three drawables stay in place.
        view.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }
}
