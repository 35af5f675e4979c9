package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;

/**
 * Binding of the layout group_list_activity: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class BottomBarBinding extends ViewDataBinding {
    public final Toolbar bottomBar;
    public final android.view.View dividerView;
    public final android.view.View fab;
    /** bottomBar and dividerView (the action the list disables while its confirmation dialog is open) under the names the observers and dialog handlers use. */
    public final Toolbar toolbar;
    public final android.view.View footerView;

    protected BottomBarBinding(Object bindingComponent, View root, int localFieldCount, Toolbar bottomBar, android.view.View dividerView, android.view.View fab) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = bottomBar;
        this.dividerView = dividerView;
        this.fab = fab;
        this.toolbar = bottomBar;
        this.footerView = dividerView;
    }

    public abstract void setCallbacks(app.ui.holder.LoadingStateListener callbacks);

    public abstract void setState(app.pigs.ToggleViewModel state);
}
