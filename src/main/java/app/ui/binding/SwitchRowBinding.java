/*
 * Abstract binding for a row holding one SwitchCompat and a LinearLayout of options, with no
 * observable fields. The switch is stored under five final names that all refer to the same
 * instance. A state change made through any one name, such as setChecked, is seen through every
 * other.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.SwitchCompat switchToggle;
    public final LinearLayout optionsLayout;
    /** The same switch as switchToggle: it switches the code input between numeric and alphanumeric. */
    public final androidx.appcompat.widget.SwitchCompat alphaNumericSwitch;
    /** Views under the names their users call them by. */
    public final androidx.appcompat.widget.SwitchCompat confirmButton;
    /**
     * inputLayout and keyboardToggle are the same switch instance too.
     */
    public final androidx.appcompat.widget.SwitchCompat inputLayout;
    public final androidx.appcompat.widget.SwitchCompat keyboardToggle;

    public SwitchRowBinding(DataBindingComponent bindingComponent, View view, androidx.appcompat.widget.SwitchCompat switchCompat, LinearLayout linearLayout) {
        // 0: there are no observable fields to register.
        super(bindingComponent, view, 0);
        this.switchToggle = switchCompat;
        this.alphaNumericSwitch = switchCompat;
        this.confirmButton = switchCompat;
        this.inputLayout = switchCompat;
        this.keyboardToggle = switchCompat;
        this.optionsLayout = linearLayout;
    }
}
