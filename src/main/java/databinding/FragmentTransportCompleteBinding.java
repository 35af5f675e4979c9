package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_transport_complete: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentTransportCompleteBinding extends ViewDataBinding {
    public final android.view.View actionCard;
    public final android.widget.TextView actionText;
    public final android.view.View secondaryButton;

    protected FragmentTransportCompleteBinding(Object bindingComponent, View root, int localFieldCount, android.view.View actionCard, android.widget.TextView actionText, android.view.View secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.actionCard = actionCard;
        this.actionText = actionText;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setStatusProvider(eu.renrinex.android.fragment.TransportCompleteFragment statusProvider);

    public abstract void setViewModel(app.pigs.TransportStatsViewModel viewModel);

    public abstract void setWeightViewModel(app.pigs.WeightUnitViewModel2 weightViewModel);
}
