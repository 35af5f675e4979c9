/*
 * Abstract binding base for a layout with one TextView, exposed as titleText, whose super call
 * reserves no observed-field slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final TextView titleText;

    public SingleTextBinding(DataBindingComponent scopeComponent, View view2, TextView textView) {
        super(scopeComponent, view2, 0);
        this.titleText = textView;
    }
}
