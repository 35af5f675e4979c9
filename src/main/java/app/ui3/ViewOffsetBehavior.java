/*
 * Lays out a coordinator child, then records its laid-out top and left in a lazily created
 * ViewOffsetHelper. The view is then shifted by its distance from those recorded values.
 */
package app.ui3;

import app.coordinator.LayoutBehavior;
import app.viewtree.ViewOffsets;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends LayoutBehavior {
    public ViewOffsetHelper offsetHelper;

    /**
     * This is an overridable layout hook; by default it hands the child to the parent's r method.
     */
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.r(child, layoutDirection);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper helper = offsetHelper;
        View helperView = (View) helper.target;
        helper.begin = helperView.getTop();
        helper.end = helperView.getLeft();
        ViewOffsetHelper current = offsetHelper;
        View currentView = (View) current.target;
        // begin and end were just read from this same view, so each shift is 0 - (top - begin).
        // With top 40 and begin 40, the shift is 0.
        ViewOffsets.offsetTopAndBottom(currentView, 0 - (currentView.getTop() - current.begin));
        ViewOffsets.offsetLeftAndRight(currentView, 0 - (currentView.getLeft() - current.end));
        return true;
    }
}
