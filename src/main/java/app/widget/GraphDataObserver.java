package app.widget;

import android.database.DataSetObserver;

/**
 * Watches a graph's series: a change or invalidation marks the layout's size as not computed (-1),
 * so the next GraphLayout.getWidth runs computeLayout, and asks the graph's view for a new layout.
 */
public final class GraphDataObserver extends DataSetObserver {
    public final GraphLayout layout;

    public GraphDataObserver(GraphLayout layout) {
        this.layout = layout;
    }

    private void resetLayout() {
        layout.width = -1;
        layout.height = -1;
        if (layout.graphView != null) {
            layout.graphView.requestLayout();
            layout.graphView.invalidate();
        }
    }

    @Override
    public void onChanged() {
        resetLayout();
    }

    @Override
    public void onInvalidated() {
        resetLayout();
    }
}
