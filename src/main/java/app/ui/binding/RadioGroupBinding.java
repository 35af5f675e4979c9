/*
 * Abstract binding for a yes/no radio group tied to a PigDetailViewModel. It keeps the group and
 * both buttons, observes no fields, and leaves setPendingChoice to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {
    /**
     * Starts null until a choice is set.
     */
    public PigDetailViewModel pendingChoice;
    public final RadioGroup group;
    public final RadioButton yesButton;
    public final RadioButton noButton;

    public RadioGroupBinding(DataBindingComponent component, View root, RadioGroup group,
                             RadioButton yesButton, RadioButton noButton) {
        super(component, root, 0);
        this.group = group;
        this.yesButton = yesButton;
        this.noButton = noButton;
    }

    public abstract void setPendingChoice(PigDetailViewModel choice);
}
