package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a header, a list and a container for the empty state. Subclasses bind them.
 */
public abstract class RecyclerContainerBinding extends ViewDataBinding {

    /**
     * Always 0.
     */
    public static final int DEFAULT_ID;

    public final TextView headerText;

    public final RecyclerView listView;

    public final FrameLayout emptyContainer;

    /** headerText under the names the list screens use (title, empty text, message). */
    public final TextView titleView;
    public final TextView emptyText;
    public final TextView message;

    /** listView under the name the list screens use. */
    public final RecyclerView recyclerView;

    /** headerText under the names the search screens use for the empty-state line with its icon. */
    public final TextView clearButton;
    public final TextView headerView;
    public final TextView button;

    /** listView under the names the search and filter screens use. */
    public final RecyclerView list;
    public final RecyclerView checkBox;
    public final RecyclerView appBar;
    public final RecyclerView inputState;

    static {
        DEFAULT_ID = 0;
    }

    public RecyclerContainerBinding(DataBindingComponent bindingComponent, View view, TextView textView, RecyclerView recyclerView, FrameLayout frameLayout) {
        super(bindingComponent, view, 0);
        this.headerText = textView;
        this.listView = recyclerView;
        this.emptyContainer = frameLayout;
        this.titleView = textView;
        this.emptyText = textView;
        this.message = textView;
        this.recyclerView = recyclerView;
        this.clearButton = textView;
        this.headerView = textView;
        this.button = textView;
        this.list = recyclerView;
        this.checkBox = recyclerView;
        this.appBar = recyclerView;
        this.inputState = recyclerView;
    }
}
