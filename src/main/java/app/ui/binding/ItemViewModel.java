package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.pigs.SessionViewModel;

/**
 * Binding of the included layout app_update_card (dashboard and app update screen): the card
 * shows the state of the app update held by a SessionViewModel. The layout's implementation
 * extends it and does the binding.
 */
public abstract class ItemViewModel extends ViewDataBinding {
    public SessionViewModel viewModel;

    public ItemViewModel(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(SessionViewModel viewModel);
}
