package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import N0.f_2;
import N0.z_2;

/**
 * Abstract holder of two text views for subclasses. Both are fixed at construction and never
 * reassigned.
 */
public abstract class TwoTextBinding extends z_2 {

    public static final int sDefaultIndex = 0;
    public final TextView primaryText;
    public final TextView secondaryText;

    public TwoTextBinding(f_2 fragmentBinding, View parent, TextView primaryText, TextView secondaryText) {
        super(0, parent, fragmentBinding);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
