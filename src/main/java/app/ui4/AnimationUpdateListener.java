/*
 * Applies each frame of a ValueAnimator to a view or a drawable, with kind choosing which. Kinds 0
 * and 1 behave the same: they take the animated Integer as a pixel height, write it into the
 * layout params in target, and apply them to the View in holder. Any other kind only asks the
 * IndicatorDrawable in target to redraw, and only while the IndicatorState in holder allows it.
 */
package app.ui4;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.WorkListActivity;

import progress.IndicatorDrawable;
import progress.IndicatorState;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final Object holder;

    public AnimationUpdateListener(Object target, int kind, Object holder) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator va) {
        switch (kind) {
            case 0:
                int none = WorkListActivity.NONE;
                // The animator must produce Integer values, for example one built with
                // ValueAnimator.ofInt; any other value type fails this cast with a
                // ClassCastException.
                int intValue = (Integer) va.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) target;
                layoutParams.height = intValue;
                // 0 is View.VISIBLE and 8 is View.GONE, so a frame at height 0 or below, such as
                // the last frame of a collapse to 0, hides the view, and any height of 1 or more
                // shows it.
                int i3 = intValue > 0 ? 0 : 8;
                View view = (View) holder;
                view.setVisibility(i3);
                // Reassigning the params is what makes the view lay out again with the new height;
                // changing the field alone does not.
                view.setLayoutParams(layoutParams);
                return;
            case 1:
                int none2 = WorkListActivity.NONE;
                int intValue2 = (Integer) va.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams2 = (ViewGroup.LayoutParams) target;
                layoutParams2.height = intValue2;
                int i4 = intValue2 > 0 ? 0 : 8;
                View view2 = (View) holder;
                view2.setVisibility(i4);
                view2.setLayoutParams(layoutParams2);
                return;
            default:
                Drawable drawable = (IndicatorDrawable) target;
                drawable.getClass();
                IndicatorState state = (IndicatorState) holder;
                // The redraw happens only when the state is active under isActive(true), its mode
                // is nonzero and the drawable is visible; otherwise the frame does nothing.
                if (state.isActive(true) && state.mode != 0 && drawable.isVisible()) {
                    drawable.invalidateSelf();
                    return;
                }
                return;
        }
    }
}
