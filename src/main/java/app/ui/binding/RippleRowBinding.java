/*
 * Holds the icon, ripple container and label of a row, together with its two layout variables, for
 * a subclass to bind. The setters store the value and request a rebind, but they set no dirty bit
 * and notify no property. Anything bound from them is applied only when the subclass reads these
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import eu.renrinex.android.widget.RippleView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RippleRowBinding extends ViewDataBinding {
    public final ImageView icon;
    public final RippleView rippleContainer;
    public final TextView text1;

    public RippleRowBinding(DataBindingComponent bindingComponent, View view, ImageView icon, RippleView rippleContainer, TextView text1) {
        // The 5 is the count of observable slots a subclass may register.
        super(bindingComponent, view, 5);
        this.icon = icon;
        this.rippleContainer = rippleContainer;
        this.text1 = text1;
    }

    /** Layout variables of the scan feedback row: the reader's view model and the screen that hosts the scan. */
    public app.pigs.DeviceSyncViewModel viewModel;
    public androidx.fragment.app.Fragment fragment;

    /**
     * Stores the value and requests a rebind; null is accepted.
     */
    public final void setViewModel(app.pigs.DeviceSyncViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    public final void setFragment(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
        requestRebind();
    }
}
