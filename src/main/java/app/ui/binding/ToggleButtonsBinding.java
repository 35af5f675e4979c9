/*
 * Declares a data binding for a pair of toggle buttons and two included layouts. It holds three
 * view models, two dialog references and an enabled flag as public variables. Five abstract
 * setters leave storage and rebinding to a subclass, and three final methods forward to the model
 * setters.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import app.ui2.ManualTagDialogFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleButtonsBinding extends ViewDataBinding {
    public static final int CLASS_INIT;

    public FlagViewModel model1;

    public SowCardViewModel2 model2;

    public WeightUnitViewModel2 model3;

    public ManualTagDialogFragment firstDialog;

    public ManualTagDialogFragment secondDialog;

    /**
     * enabled starts false, Java's default for a boolean field, until it is written.
     */
    public boolean enabled;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final OptionFormBinding thirdView;

    public final BaseItemBinding2 fourthView;

    static {
        CLASS_INIT = 0;
    }

    public ToggleButtonsBinding(DataBindingComponent _bindingComponent, View _root,
                                MaterialButton firstButton,
                                MaterialButton secondButton, OptionFormBinding thirdView, BaseItemBinding2 fourthView) {
        // Three slots are reserved for fields a subclass observes.
        super(_bindingComponent, _root, 3);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void setModel3(WeightUnitViewModel2 model3);

    public abstract void setModel2(SowCardViewModel2 model2);

    /**
     * setItem takes a StatusProvider, and no field for it is declared here.
     */
    public abstract void setItem(StatusProvider item);

    public abstract void setModel1(FlagViewModel model1);

    /** setModel1, setModel2 and setModel3 under the names the manual tag dialog calls. */
    public final void setFirstModel(FlagViewModel model) {
        // Each forwarder is a plain call, so any dirty marking happens in the subclass's setter.
        setModel1(model);
    }

    public final void setSecondModel(SowCardViewModel2 model) {
        setModel2(model);
    }

    public final void setThirdModel(WeightUnitViewModel2 model) {
        setModel3(model);
    }
}
