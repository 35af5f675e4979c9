package app.databinding.adapters;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

/**
 * Posted to a scroll view after a field's text was set (kind 11, the pig registration form): scrolls so that the
 * field is in view once the new text has been laid out.
 */
public final class ViewRunnable implements Runnable {
    public final ScrollView scrollView;
    public final int kind;
    public final View target;

    public ViewRunnable(ScrollView scrollView, int kind, View target) {
        this.scrollView = scrollView;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Rect bounds = new Rect();
        this.target.getDrawingRect(bounds);
        // The field's bounds in the scroll view's coordinates, so nested fields scroll to the right place.
        this.scrollView.offsetDescendantRectToMyCoords(this.target, bounds);
        this.scrollView.smoothScrollTo(0, bounds.top);
    }
}
