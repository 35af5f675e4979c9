package app.ui.binding;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Holds a FAB and the included recycler container binding. Unlike the other view holders it passes
 * 1 to the base.
 */
public abstract class FabBinding extends ViewDataBinding {
    public static final int DEFAULT_MODE = 0;
    public final FloatingActionButton fab;
    public final RecyclerContainerBinding recyclerContainer;

    public FabBinding(DataBindingComponent bindingComponent, View view, RecyclerContainerBinding recyclerContainerBinding, FloatingActionButton floatingActionButton) {
        super(bindingComponent, view, 1);
        this.recyclerContainer = recyclerContainerBinding;
        this.fab = floatingActionButton;
    }
}
