package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.pigs.PigDetailViewModel;

/**
 * The yes and no buttons share one RadioGroup. The detail model arrives through setPendingChoice,
 * which subclasses implement.
 */
public abstract class RadioGroupBinding extends N0.z_2 {
    public PigDetailViewModel pendingChoice;
    public final RadioGroup group;
    public final RadioButton yesButton;
    public final RadioButton noButton;

    public RadioGroupBinding(N0.f_2 component, View root, RadioGroup group,
                             RadioButton yesButton, RadioButton noButton) {
        super(0, root, component);
        this.group = group;
        this.yesButton = yesButton;
        this.noButton = noButton;
    }

    public abstract void setPendingChoice(PigDetailViewModel choice);
}
