/*
 * Holds the views of a vaccination item (an icon, six labels and a footer) for subclasses that
 * bind a VaccinationViewModel to them through setChartState.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.pigs.VaccinationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemViewBinding extends ViewDataBinding {
    public final ImageView iconView;
    public VaccinationViewModel chartState;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView footerView;

    public ItemViewBinding(DataBindingComponent bindingComponent, View view, TextView firstLabel, TextView secondLabel,
            TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, ImageView iconView,
            TextView footerView) {
        // Reserves six observed-field slots for the LiveData registrations a subclass makes.
        super(bindingComponent, view, 6);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.iconView = iconView;
        this.footerView = footerView;
    }

    /**
     * Subclasses store the model, mark their dirty bits and request a rebind.
     */
    public abstract void setChartState(VaccinationViewModel chartState);

    /** setChartState under the name the vaccination screen sets its footer by. */
    public final void setViewModel(VaccinationViewModel viewModel) {
        setChartState(viewModel);
    }
}
