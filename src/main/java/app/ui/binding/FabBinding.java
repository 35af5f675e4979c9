package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/**
 * Holds a FAB and the included recycler container binding. Unlike the other view holders it passes
 * 1 to the base.
 */
public abstract class FabBinding extends ViewDataBinding {
    public static final int DEFAULT_MODE = 0;
    public final FloatingActionButton fab;
    public final RecyclerContainerBinding recyclerContainer;
    /** The root of the included recycler container: the content under the FAB. */
    public final View content;
    /** fab under its layout id (actionButton). */
    public final FloatingActionButton actionButton;

    public FabBinding(DataBindingComponent bindingComponent, View view, RecyclerContainerBinding recyclerContainerBinding, FloatingActionButton floatingActionButton) {
        super(bindingComponent, view, 1);
        this.recyclerContainer = recyclerContainerBinding;
        this.fab = floatingActionButton;
        this.actionButton = floatingActionButton;
        this.content = recyclerContainerBinding.getRoot();
    }

    /** Inflates the fab layout (a FAB over the recycler list) into parent. */
    public static FabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (FabBinding) DataBindingUtil.inflate(inflater, eu.renrinex.android.R.layout.fab, parent, attachToParent);
    }
}
