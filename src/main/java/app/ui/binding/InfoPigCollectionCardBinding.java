package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.model.state.GroupInfoViewModel;

/**
 * The group summary item's generated binding: its users set viewModel (BR id 209) directly,
 * raise its dirty bit and request the rebind.
 */
public abstract class InfoPigCollectionCardBinding extends ItemBinding3 {
    public GroupInfoViewModel viewModel;
    public long dirtyFlags;

    protected InfoPigCollectionCardBinding(DataBindingComponent bindingComponent, View root, TextView labelView) {
        super(bindingComponent, root, labelView);
    }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
