package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds one final text view reference and no observed inputs.
 */
public abstract class SingleTextBinding extends N0.z_2 {
    public final TextView titleText;

    public SingleTextBinding(N0.f_2 scopeComponent, View view2, TextView textView) {
        super(0, view2, scopeComponent);
        this.titleText = textView;
    }
}
