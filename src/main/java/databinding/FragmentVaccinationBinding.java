package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.ProgressBar;

/**
 * Binding of the layout fragment_vaccination: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentVaccinationBinding extends ViewDataBinding {
    public final android.view.View actionButton;
    public final android.view.View content;
    public final android.widget.TextView heading;
    public final android.view.View instructions;
    public final android.view.View pigDetails;
    public final ProgressBar progressBar;
    public final android.view.View statusCard;

    protected FragmentVaccinationBinding(Object bindingComponent, View root, int localFieldCount, android.view.View actionButton, android.view.View content, android.widget.TextView heading, android.view.View instructions, android.view.View pigDetails, ProgressBar progressBar, android.view.View statusCard) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.content = content;
        this.heading = heading;
        this.instructions = instructions;
        this.pigDetails = pigDetails;
        this.progressBar = progressBar;
        this.statusCard = statusCard;
    }

    public abstract void setFragment(eu.renrinex.android.fragment.VaccinationFragment fragment);
}
