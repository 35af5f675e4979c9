/*
 * Restores a view and its parent to wrap-content height once an animation ends, and makes the view
 * visible. Any fixed height written into either set of layout params while the animation ran no
 * longer applies.
 */
package app.ui4;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import anim.AnimationEndListener;

public final class LayoutRestoreAnimatorListener extends AnimationEndListener {
    public final ViewGroup.LayoutParams parentParams;
    public final ViewGroup parent;
    public final ViewGroup.LayoutParams viewParams;
    public final View view;

    /**
     * The first argument holds the params of view and the third holds the params of viewGroup;
     * swapping them applies each set to the wrong view.
     */
    public LayoutRestoreAnimatorListener(ViewGroup.LayoutParams layoutParams, View view, ViewGroup.LayoutParams layoutParams2, ViewGroup viewGroup) {
        super(1);
        this.viewParams = layoutParams;
        this.view = view;
        this.parentParams = layoutParams2;
        this.parent = viewGroup;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewGroup.LayoutParams layoutParams = this.viewParams;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the view again takes the height of its
        // content.
        layoutParams.height = -2;
        View view = this.view;
        // 0 is View.VISIBLE; this undoes a View.GONE left by a frame that reached height 0.
        view.setVisibility(0);
        view.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = this.parentParams;
        layoutParams2.height = -2;
        // The parent is reset as well, so it can grow or shrink with the child's restored height.
        this.parent.setLayoutParams(layoutParams2);
    }
}
