/*
 * Base for graph renderers, holding the context, the CursorHolder series, the paddings and the
 * GraphView. The constructor registers a GraphDataObserver for the layout on the series'
 * observable and marks the size as stale.
 */
package app.widget;

import adapter.CursorHolder;
import android.content.Context;

import eu.renrinex.android.widget.GraphView;


public abstract class GraphRenderer {

    public final Context context;
    public CursorHolder series;
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public int paddingTop = 0;
    public int paddingBottom = 0;
    public GraphView graphView;
    public int selectedIndex;
    public int textColor;

    public GraphRenderer(Context context, CursorHolder cursorHolder) {
        // GraphLayout is the only renderer.
        final GraphLayout graphLayout = (GraphLayout) this;
        final GraphDataObserver dataSetObserver = new GraphDataObserver(graphLayout);
        this.context = context;

        if (series != null)
            series.observable.unregisterObserver(dataSetObserver);
        series = cursorHolder;
        if (series != null)
            series.observable.registerObserver(dataSetObserver);

        // The value -1 marks the size as not computed, so the first GraphLayout.getWidth call runs
        // computeLayout.
        graphLayout.width = -1;
        graphLayout.height = -1;

        if (graphLayout.graphView != null) {
            graphLayout.graphView.requestLayout();
        }
    }

    public abstract int getWidth();
}
