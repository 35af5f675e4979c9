package app.view;

import androidx.core.view.ViewCompat;

import android.view.View;

/**
 * Moves a view so that it sits at the stored target offsets, measured from its recorded layout
 * position.
 */
public final class ViewOffsetHelper {

    public final View view;

    public int topOffset;
    public int leftOffset;

    public int targetTop;
    public int targetLeft;

    /**
     * Neither flag is read in this class; applyOffsets always moves the view on both axes.
     */
    public boolean verticalOffsetEnabled = true;
    public boolean horizontalOffsetEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // Moves the view by the target minus its current distance from the recorded offset. For
        // example, top 50, topOffset 40 and targetTop 15 give a move of 5.
        ViewCompat.offsetTopAndBottom(view, targetTop - (view.getTop() - topOffset));
        ViewCompat.offsetLeftAndRight(
                view, targetLeft - (view.getLeft() - leftOffset));
    }

    public final void updateOffsets() {
        applyOffsets();
    }
}
