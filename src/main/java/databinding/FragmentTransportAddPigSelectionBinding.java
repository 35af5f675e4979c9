package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_transport_add_pig_selection: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentTransportAddPigSelectionBinding extends ViewDataBinding {
    public final android.view.View leftButton;
    public final android.view.View rightButton;
    /** The progress views shown while the pigs are added, and the views shown once they are. */
    public final android.view.View pendingView;
    public final android.view.View readyView;
    public final android.view.View pendingLabel;
    public final android.view.View readyLabel;

    protected FragmentTransportAddPigSelectionBinding(Object bindingComponent, View root, int localFieldCount, android.view.View leftButton, android.view.View rightButton, android.view.View pendingView, android.view.View readyView, android.view.View pendingLabel, android.view.View readyLabel) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.pendingView = pendingView;
        this.readyView = readyView;
        this.pendingLabel = pendingLabel;
        this.readyLabel = readyLabel;
    }
}
