package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Binding of the location selection screen: the bottom bar of AbstractBottomBarBinding with the
 * dialog helper setter its fragment calls. The layout's generated implementation extends it and
 * does the binding.
 */
public abstract class FilterableLocationListBinding extends AbstractBottomBarBinding {

    protected FilterableLocationListBinding(DataBindingComponent bindingComponent, View root, BottomAppBar bottomBar,
            ExtendedFloatingActionButton extendedFab, MaterialButton secondaryButton) {
        super(bindingComponent, root, bottomBar, extendedFab, secondaryButton);
    }

    public abstract void setDialogUtils(app.cache.holder.DialogUtils dialogUtils);
}
