package eu.renrinex.android.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

import app.widget.GraphRenderer;

/**
 * Touch gestures of a GraphView: a drag scrolls the graph sideways (GraphView.dragBy pulls the edge
 * effects past either end), a fling hands the velocity to the view's scroller.
 */
public final class GraphGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GraphView view;

    public GraphGestureListener(GraphView view) {
        this.view = view;
    }

    /** The graph's width beyond the viewport; 0 when the graph fits. */
    private int scrollRange() {
        final GraphRenderer graph = view.getGraph();
        return graph == null ? 0 : Math.max(0, graph.getWidth() - view.computeHorizontalScrollExtent());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A touch stops a running fling.
        if (!view.scroller.isFinished()) {
            view.scroller.abortAnimation();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!view.isDragging) {
            view.isDragging = true;
            final ViewParent parent = view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        GraphView.dragBy(view, (int) distanceX);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        view.scroller.fling(view.getScrollX(), view.getScrollY(), (int) -velocityX, 0, 0, scrollRange(), 0, 0,
                view.overflingDistance, 0);
        view.postInvalidateOnAnimation();
        return true;
    }
}
