package ui;

import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

/** Binding helpers for views that slide in and out instead of appearing at once. */
public final class ViewBindingUtils {

    private ViewBindingUtils() {
    }

    /** Shows the view when show is true and hides it (gone) otherwise, sliding in its parent. */
    public static void showSlide(View view, boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        if (view.getVisibility() == visibility) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), new Slide());
        }
        view.setVisibility(visibility);
    }
}
