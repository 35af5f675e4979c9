package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Exposes four text views only; no bound variables or setters are declared. mobileMaxLines is a
 * compile-time constant of 0.
 */
public abstract class TextRowBinding2 extends N0.z_2 {
    public TextRowBinding2(N0.f_2 component, View root, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth) {
        super(0, root, component);
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public static final int mobileMaxLines = 0;
}
