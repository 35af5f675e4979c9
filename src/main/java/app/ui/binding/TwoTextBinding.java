/*
 * Holds a primary and a secondary text view. With 0 observable fields, any data setting and
 * binding logic comes from subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class TwoTextBinding extends ViewDataBinding {

    public static final int sDefaultIndex = 0;
    public final TextView primaryText;
    public final TextView secondaryText;

    public TwoTextBinding(DataBindingComponent fragmentBinding, View parent, TextView primaryText, TextView secondaryText) {
        super(fragmentBinding, parent, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
