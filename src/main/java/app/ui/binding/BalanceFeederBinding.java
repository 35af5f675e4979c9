/*
 * Declares the binding for the balance feeder screen. It holds the view-model and fragment
 * variables that a concrete subclass binds, and keeps final references to the buttons, switch,
 * card and two included bindings, all set once in the constructor. Subclasses implement the
 * setters for the variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import eu.renrinex.android.fragment.BalanceFeederFragment;


import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that a generated subclass supplies the setters and the bind logic, while callers use
 * only the fields and setters declared here.
 */
public abstract class BalanceFeederBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public FlagViewModel sessionState;
    public SowCardViewModel2 feederState;
    public WeightUnitViewModel2 balanceState;
    public BalanceFeederFragment fragment;
    /**
     * Separate from fragment: setListener does not assign it but passes its argument to
     * setFeederViewModel.
     */
    public BalanceFeederFragment listenerFragment;

    public final MaterialButton toggleButton;

    public final MaterialSwitch enableSwitch;

    public final CardView containerCard;

    public final FeederStatusBinding statusView;
    /** statusView under the name the feeder balance screen reads the weight from. */
    public final FeederStatusBinding weightDisplay;

    public final FeederDetailBinding detailView;

    public final MaterialButton saveButton;

    public BalanceFeederBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, MaterialSwitch materialSwitch, CardView cardView, FeederStatusBinding notificationStatusView, FeederDetailBinding summaryView, MaterialButton materialButton2) {
        // The 3 is the number of observable fields the superclass reserves listener slots for.
        super(bindingComponent, view, 3);
        this.toggleButton = materialButton;
        this.enableSwitch = materialSwitch;
        this.containerCard = cardView;
        // statusView and weightDisplay are assigned the same FeederStatusBinding, so a change made
        // through either name shows in both.
        this.statusView = notificationStatusView;
        this.weightDisplay = notificationStatusView;
        this.detailView = summaryView;
        this.saveButton = materialButton2;
    }

    public abstract void setBalanceState(WeightUnitViewModel2 weightUnitViewModel);

    public abstract void setFeederState(SowCardViewModel2 notificationViewModel);

    /**
     * Takes any StatusProvider; setListener relies on BalanceFeederFragment being one.
     */
    public abstract void setFeederViewModel(StatusProvider statusProvider);

    public abstract void setSessionState(FlagViewModel flagViewModel);

    /** setFeederViewModel under the name the balance feeder screen calls. */
    public final void setListener(eu.renrinex.android.fragment.BalanceFeederFragment listener) {
        setFeederViewModel(listener);
    }
}
