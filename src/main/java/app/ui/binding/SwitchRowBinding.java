package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds the switch and its options row. Both are set once at construction and never reassigned.
 */
public abstract class SwitchRowBinding extends N0.z_2 {
    public final androidx.appcompat.widget.SwitchCompat switchToggle;
    public final LinearLayout optionsLayout;

    public SwitchRowBinding(N0.f_2 bindingComponent, View view, androidx.appcompat.widget.SwitchCompat switchCompat, LinearLayout linearLayout) {
        super(0, view, bindingComponent);
        this.switchToggle = switchCompat;
        this.optionsLayout = linearLayout;
    }
}
