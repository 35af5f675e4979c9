/*
 * Animates one side margin of a view while a side sheet moves. On each animator frame it takes
 * Lerp.interpolate of startMargin, the animated fraction and 0, and writes the result to the side
 * chosen by the sheet's SideSheetOffsets.
 */
package sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import motion.Lerp;

public final class MarginAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int startMargin;
    public final SideSheetBehavior sideSheet;
    public final View view;
    public final ViewGroup.MarginLayoutParams params;

    public MarginAnimationListener(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams layoutParams, int marginStart, View view) {
        this.sideSheet = behavior;
        this.params = layoutParams;
        this.startMargin = marginStart;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        SideSheetOffsets offsetHelper = this.sideSheet.Q;
        offsetHelper.setMarginForSide(
                this.params, Lerp.interpolate(this.startMargin, animation.getAnimatedFraction(), 0));
        // Changing LayoutParams fields does not trigger a layout by itself, so without this call
        // the new margin would not show on screen.
        this.view.requestLayout();
    }
}
