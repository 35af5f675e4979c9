package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout barn_wizard_list_item: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class DetailRowBinding3 extends ViewDataBinding {
    public final android.view.View NO_FLAGS;
    public app.ui4.FormViewModel mCallbackData;
    public app.pigs.EntryListModel mViewModel;

    protected DetailRowBinding3(Object bindingComponent, View root, int localFieldCount, android.view.View NO_FLAGS, app.ui4.FormViewModel mCallbackData, app.pigs.EntryListModel mViewModel) {
        super(bindingComponent, root, localFieldCount);
        this.NO_FLAGS = NO_FLAGS;
        this.mCallbackData = mCallbackData;
        this.mViewModel = mViewModel;
    }

    public abstract void setViewModel(app.pigs.EntryListModel viewModel);

    public abstract void setCallbackData(app.ui4.FormViewModel callbackData);
}
