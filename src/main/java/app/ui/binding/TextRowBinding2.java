/*
 * Abstract binding base for a row of four text views. The subclass passes them in, and super gets
 * zero observable local-field slots, so no data change can be observed through this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding2 extends ViewDataBinding {
    public TextRowBinding2(DataBindingComponent component, View root, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth) {
        super(component, root, 0);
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
