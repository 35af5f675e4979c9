package app.widget;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Shows an indicator view (a fade or an arrow at the bottom edge) while the scroll view has
 * content below what it shows, and hides it once the end is reached or nothing needs scrolling.
 */
public final class ScrollIndicator implements ViewTreeObserver.OnScrollChangedListener, View.OnLayoutChangeListener {
    public final ScrollView scrollView;
    public final View indicator;

    public ScrollIndicator(ScrollView scrollView, View indicator) {
        this.scrollView = scrollView;
        this.indicator = indicator;
    }

    /**
     * Follows the scroll view's scrolling and layout from now on, and sets the indicator for the
     * current state.
     */
    public final void attach() {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
        scrollView.addOnLayoutChangeListener(this);
        update();
    }

    public final void update() {
        indicator.setVisibility(scrollView.canScrollVertically(1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onScrollChanged() {
        update();
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        update();
    }
}
