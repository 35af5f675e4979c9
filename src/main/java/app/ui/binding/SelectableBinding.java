/*
 * Abstract binding holding a selectable item and a PigDetailViewModel state. Subclasses implement
 * setItem, while setViewModel stores the state and asks for a rebind without setting any dirty bit
 * itself.
 */
package app.ui.binding;

import android.view.View;

import app.pigs.PigDetailViewModel;
import app.pigs.PigDetailViewModel3;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableBinding extends ViewDataBinding {
    public PigDetailViewModel3 item;

    public PigDetailViewModel state;

    /**
     * Subclasses implement this to receive the item variable.
     */
    public abstract void setItem(PigDetailViewModel3 selectableItemModel);

    public SelectableBinding(int localFieldCount, View view, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }

    /** The state variable: the pig whose details the selectable card shows. */
    public final void setViewModel(PigDetailViewModel viewModel) {
        this.state = viewModel;
        requestRebind();
    }
}
