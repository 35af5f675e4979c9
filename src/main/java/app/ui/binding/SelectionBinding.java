/*
 * Holds a binding's action button and frame container, together with an assignable PigSelection
 * and BarnPenViewModel; subclasses set the view model through bindViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

import app.pigs.BarnPenViewModel;
import eu.renrinex.android.PigSelection;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SelectionBinding
extends ViewDataBinding {
    public static final int EMPTY_FLAGS = 0;
    public final MaterialButton actionButton;
    public final FrameLayout container;
    public PigSelection pigSelection;
    public BarnPenViewModel viewModel;

    public SelectionBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, FrameLayout frameLayout) {
        // The base class reserves two observable slots for a subclass's registrations.
        super(bindingComponent, view, 2);
        this.actionButton = materialButton;
        this.container = frameLayout;
    }

    public abstract void bindViewModel(BarnPenViewModel viewModel);
}
