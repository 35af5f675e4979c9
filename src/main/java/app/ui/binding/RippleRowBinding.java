package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import eu.renrinex.android.widget.RippleView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the icon, ripple container and label of a row layout. This class binds no values itself.
 */
public abstract class RippleRowBinding extends ViewDataBinding {
    public final ImageView icon;
    public final RippleView rippleContainer;
    public final TextView text1;

    public RippleRowBinding(DataBindingComponent bindingComponent, View view, ImageView icon, RippleView rippleContainer, TextView text1) {
        super(bindingComponent, view, 5);
        this.icon = icon;
        this.rippleContainer = rippleContainer;
        this.text1 = text1;
    }
}
