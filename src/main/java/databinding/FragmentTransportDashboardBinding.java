/*
 * Declares the dashboard layout's views, which the constructor fills once, and three setters whose
 * storing and rebinding the subclass supplies.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_transport_dashboard: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentTransportDashboardBinding extends ViewDataBinding {
    public final android.view.View actionCard;
    public final android.widget.TextView actionText;
    public final android.view.View detailCard;
    public final android.view.View rootCard;
    /**
     * This is an included layout's binding, not a view, so the subclass forwards invalidation,
     * lifecycle and pending checks to it.
     */
    public final PartialStatusBadgeBinding statusBadge;

    protected FragmentTransportDashboardBinding(Object bindingComponent, View root, int localFieldCount, android.view.View actionCard, android.widget.TextView actionText, android.view.View detailCard, android.view.View rootCard, PartialStatusBadgeBinding statusBadge) {
        super(bindingComponent, root, localFieldCount);
        this.actionCard = actionCard;
        this.actionText = actionText;
        this.detailCard = detailCard;
        this.rootCard = rootCard;
        this.statusBadge = statusBadge;
    }

    /**
     * The primary and secondary setters take the same view model type; which one is called decides
     * the slot and dirty bit used, not the value passed.
     */
    public abstract void bindPrimaryData(app.pigs.SelectionViewModel3 primaryData);

    public abstract void bindSecondaryData(app.pigs.SelectionViewModel3 secondaryData);

    public abstract void bindActiveState(boolean active);
}
