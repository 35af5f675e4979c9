package app.ui4;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Applies one frame of a height animation to a view (the work list header growing or shrinking).
 */
public final class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final View view;

    public HeightAnimationListener(ViewGroup.LayoutParams layoutParams, View view) {
        this.layoutParams = layoutParams;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator va) {
        // The animator must emit Integer values; any other type fails this cast.
        int height = (Integer) va.getAnimatedValue();
        layoutParams.height = height;
        // A height of zero or less makes the view GONE and any positive height makes it VISIBLE,
        // so a collapse to 0 ends hidden.
        view.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
        view.setLayoutParams(layoutParams);
    }
}
