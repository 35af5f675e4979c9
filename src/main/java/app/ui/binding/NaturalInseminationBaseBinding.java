/*
 * Declares the variables and two included layouts of a natural insemination binding, and leaves
 * the setters to a subclass. The constructor reserves three listener slots, and setCallbacks and
 * setListener simply forward to the abstract setFragment and setBucket.
 */
package app.ui.binding;

import android.view.View;

import app.ui.holder.DismissableListener;
import eu.renrinex.android.fragment.NaturalInseminationFragment;
import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NaturalInseminationBaseBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE;
    public DeviceSyncViewModel stateViewModel;
    public NaturalInseminationFragment fragment;
    public PigDetailViewModel viewModel;
    public NaturalInseminationFragment bucket;
    /**
     * Included layouts passed in by the subclass constructor; they stay fixed for the binding's
     * lifetime.
     */
    public final NaturalInseminationBinding2 presenter;
    public final ControlPanelBinding adapter;

    static {
        DEFAULT_VALUE = 0;
    }
    
    public NaturalInseminationBaseBinding(final DataBindingComponent bindingComponent, final View view, final NaturalInseminationBinding2 presenter, final ControlPanelBinding adapter) {
        super(bindingComponent, view, 3);
        this.presenter = presenter;
        this.adapter = adapter;
    }
    
    /**
     * setListener forwards here, so a listener set under either name ends up in the subclass's
     * setBucket.
     */
    public abstract void setBucket(final DismissableListener p0);
    
    public abstract void setFragment(final NaturalInseminationFragment p0);
    
    public abstract void setViewModel(final PigDetailViewModel p0);

    /** setFragment under the name the boar scan screen calls: the pig card's callbacks. */
    public final void setCallbacks(final NaturalInseminationFragment callbacks) {
        setFragment(callbacks);
    }

    /** setBucket under the name the boar scan screen calls: the scan panel's buttons. */
    public final void setListener(final DismissableListener listener) {
        setBucket(listener);
    }
}
