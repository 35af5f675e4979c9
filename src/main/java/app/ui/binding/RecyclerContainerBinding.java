package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a header, a list and a container for the empty state. Subclasses bind them.
 */
public abstract class RecyclerContainerBinding extends N0.z_2 {

    /**
     * Always 0.
     */
    public static final int DEFAULT_ID;

    public final TextView headerText;

    public final RecyclerView listView;

    public final FrameLayout emptyContainer;

    static {
        DEFAULT_ID = 0;
    }

    public RecyclerContainerBinding(N0.f_2 bindingComponent, View view, TextView textView, RecyclerView recyclerView, FrameLayout frameLayout) {
        super(0, view, bindingComponent);
        this.headerText = textView;
        this.listView = recyclerView;
        this.emptyContainer = frameLayout;
    }
}
