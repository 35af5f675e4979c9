package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import app.pigs.DeviceSyncViewModel;
import eu.renrinex.android.fragment.ChangePigIdentifierDashboardFragment;
import app.ui.holder.DismissableListener;
import com.google.android.material.card.MaterialCardView;

/**
 * Layout binding base of ChangePigIdentifierBinding: its views, included bindings and variables.
 */
public abstract class BaseChangePigIdentifierBinding extends ViewDataBinding {
    public final MaterialCardView materialCardView;
    public final RippleRowBinding rippleRowBinding;
    /** The card and the included scan tag row under the names the implementation reads them by. */
    public final MaterialCardView mCard;
    public final RippleRowBinding mHolder;
    protected boolean mSelected;
    protected DeviceSyncViewModel mViewModel;
    protected ChangePigIdentifierDashboardFragment mFragment;

    protected BaseChangePigIdentifierBinding(Object bindingComponent, View root,
            MaterialCardView materialCardView, RippleRowBinding rippleRowBinding) {
        super(bindingComponent, root, 0);
        this.materialCardView = materialCardView;
        this.rippleRowBinding = rippleRowBinding;
        this.mCard = materialCardView;
        this.mHolder = rippleRowBinding;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setStatus(DismissableListener dismissableListener);
}
