/*
 * Holds the eight views of the vaccination pen summary row, each assigned once in the constructor,
 * and declares bindState, through which a subclass receives the VaccinationViewModel it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.pigs.VaccinationViewModel;

/**
 * Abstract binding of the vaccination pen summary row (CountSummaryBinding does the binding): the
 * row's views and the setter of its VaccinationViewModel.
 */
public abstract class CountSummaryBindingBase extends ViewDataBinding {
    public final TextView penNameView;
    public final TextView entriesView;
    public final TextView completeView;
    public final TextView remainingView;
    public final TextView countView;
    public final TextView pigCountView;
    public final ImageView statusImage;
    public final TextView labelView;

    public CountSummaryBindingBase(DataBindingComponent bindingComponent, View root, TextView penNameView,
            TextView entriesView, TextView completeView, TextView remainingView, TextView countView,
            TextView pigCountView, ImageView statusImage, TextView labelView) {
        // 6 is the number of observable local fields, ids 0 to 5, that a subclass may register.
        super(bindingComponent, root, 6);
        this.penNameView = penNameView;
        this.entriesView = entriesView;
        this.completeView = completeView;
        this.remainingView = remainingView;
        this.countView = countView;
        this.pigCountView = pigCountView;
        this.statusImage = statusImage;
        this.labelView = labelView;
    }

    /**
     * This class keeps no model field, so the implementing subclass stores whatever state it
     * binds.
     */
    public abstract void bindState(VaccinationViewModel state);
}
