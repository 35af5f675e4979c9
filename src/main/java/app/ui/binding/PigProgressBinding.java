/*
 * Abstract binding that exposes a progress screen's title, four progress bars with four labels, a
 * ripple view, value, unit, total and footer labels, and an action button. It holds a
 * VaccinationViewModel field that subclasses fill through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.pigs.VaccinationViewModel;
import eu.renrinex.android.widget.RippleView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PigProgressBinding extends ViewDataBinding {

    /**
     * Nothing in this class reads it; it is the field for a subclass's setViewModel to store into.
     */
    public VaccinationViewModel mViewModel;

    public final TextView titleText;

    public final ProgressBar firstProgress;

    public final TextView firstLabel;

    public final ProgressBar secondProgress;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final ProgressBar thirdProgress;

    public final TextView fourthLabel;

    public final RippleView rippleView;

    public final TextView valueLabel;

    public final TextView unitLabel;

    public final TextView totalLabel;

    public final TextView footerLabel;

    public final ProgressBar footerProgress;

    public final MaterialButton actionButton;

    public PigProgressBinding(DataBindingComponent _bindingComponent, View _root, TextView titleText, ProgressBar firstProgress, TextView firstLabel, ProgressBar secondProgress, TextView secondLabel, TextView thirdLabel, ProgressBar thirdProgress, TextView fourthLabel, RippleView rippleView, TextView valueLabel, TextView unitLabel, TextView totalLabel, TextView footerLabel, ProgressBar footerProgress, MaterialButton actionButton) {
        // Reserves 9 local field slots for observable sources that a subclass can register through
        // updateLiveDataRegistration. The constructor only stores the fifteen views.
        super(_bindingComponent, _root, 9);
        this.titleText = titleText;
        this.firstProgress = firstProgress;
        this.firstLabel = firstLabel;
        this.secondProgress = secondProgress;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.thirdProgress = thirdProgress;
        this.fourthLabel = fourthLabel;
        this.rippleView = rippleView;
        this.valueLabel = valueLabel;
        this.unitLabel = unitLabel;
        this.totalLabel = totalLabel;
        this.footerLabel = footerLabel;
        this.footerProgress = footerProgress;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(VaccinationViewModel viewModel);
}
