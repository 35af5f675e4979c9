/*
 * Abstract binding for a selectable card that wraps an included ripple row binding; it carries
 * selected, view-model and fragment variables and leaves their setters to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.fragment.ChangePigIdentifierDashboardFragment;

import app.ui.holder.DismissableListener;
import app.pigs.DeviceSyncViewModel;

public abstract class PigIdentifierCardBinding extends ViewDataBinding {
    /** Read by users before inflating; no flags are set. */
    public static final int NO_BINDING_FLAGS = 0;
    public static final int UNSET;
    public boolean mSelected;
    public DeviceSyncViewModel mViewModel;
    public ChangePigIdentifierDashboardFragment mFragment;
    public final MaterialCardView mCard;
    public final RippleRowBinding2 mHolder;

    static {
        UNSET = 0;
    }

    public abstract void setSelected(boolean selected);

    /**
     * Two overloads share this name, so a call with a bare null argument does not compile without
     * a cast.
     */
    public abstract void setStatus(DismissableListener status);

    /** The status variable as the dashboard sets it: the dashboard fragment itself. */
    public abstract void setStatus(ChangePigIdentifierDashboardFragment status);

    public PigIdentifierCardBinding(DataBindingComponent component, View root, MaterialCardView cardView, RippleRowBinding2 rippleRow) {
        // One local observable slot is reserved for the subclass.
        super(component, root, 1);
        this.mCard = cardView;
        this.mHolder = rippleRow;
    }

}
