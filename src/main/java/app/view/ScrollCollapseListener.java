package app.view;

import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.renrinex.android.widget.behavior.ViewUnderCollapsibleViewBehavior;

/**
 * Resets a {@link ViewUnderCollapsibleViewBehavior} once the RecyclerView has scrolled more than
 * 8dp, then removes itself from the RecyclerView's listeners.
 */
public final class ScrollCollapseListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final RecyclerView recyclerView;
    public final ViewUnderCollapsibleViewBehavior behavior;

    public ScrollCollapseListener(ViewUnderCollapsibleViewBehavior behavior, RecyclerView recyclerView) {
        this.behavior = behavior;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // 8dp is turned into pixels on each call, so the threshold follows the current display
        // density.
        float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, view.getResources().getDisplayMetrics());
        if (recyclerView.computeVerticalScrollOffset() > threshold) {
            // The reset only happens if the scroll offset at this callback is already past the
            // threshold.
            ViewUnderCollapsibleViewBehavior.resetVerticalOffset(behavior);
        }

        // The removal below runs on every call, so this listener handles one callback only.
        recyclerView.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
