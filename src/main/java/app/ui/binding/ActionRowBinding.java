/*
 * Holds the title, subtitle and action button of one row, along with the UnsuccessfulTagsViewModel
 * they show; a subclass supplies setViewModel and does the actual binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.pigs.UnsuccessfulTagsViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBinding extends ViewDataBinding {
    public final MaterialButton actionButton;

    public final TextView subtitleText;

    public final TextView titleText;

    public UnsuccessfulTagsViewModel mViewModel;

    public ActionRowBinding(DataBindingComponent _bindingComponent, View _root, TextView titleText,
            TextView subtitleText, MaterialButton actionButton) {
        // The 1 reserves a single local field slot for an observable that the subclass registers.
        super(_bindingComponent, _root, 1);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(UnsuccessfulTagsViewModel viewModel);
}
