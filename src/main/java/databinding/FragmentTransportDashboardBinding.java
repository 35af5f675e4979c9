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

    protected FragmentTransportDashboardBinding(Object bindingComponent, View root, int localFieldCount, android.view.View actionCard, android.widget.TextView actionText, android.view.View detailCard, android.view.View rootCard) {
        super(bindingComponent, root, localFieldCount);
        this.actionCard = actionCard;
        this.actionText = actionText;
        this.detailCard = detailCard;
        this.rootCard = rootCard;
    }
}
