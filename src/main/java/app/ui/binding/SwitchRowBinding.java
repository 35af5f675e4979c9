package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the switch and its options row. Both are set once at construction and never reassigned.
 */
public abstract class SwitchRowBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.SwitchCompat switchToggle;
    public final LinearLayout optionsLayout;

    public SwitchRowBinding(DataBindingComponent bindingComponent, View view, androidx.appcompat.widget.SwitchCompat switchCompat, LinearLayout linearLayout) {
        super(bindingComponent, view, 0);
        this.switchToggle = switchCompat;
        this.optionsLayout = linearLayout;
    }
}
