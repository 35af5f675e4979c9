/*
 * Declares the abstract binding for a layout with two TextViews and a DrugEntryForm that
 * subclasses set through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.farm.DrugEntryForm;

public abstract class TwoTextBinding2 extends ViewDataBinding {
    public DrugEntryForm viewModel;
    public final TextView firstView;
    public final TextView secondView;

    public TwoTextBinding2(DataBindingComponent dataBindingComponent, View view, TextView textView, TextView textView2) {
        // Six observable fields are tracked for this layout.
        super(dataBindingComponent, view, 6);
        this.firstView = textView;
        this.secondView = textView2;
    }

    public abstract void setViewModel(DrugEntryForm drugEntryForm);
}
