package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.ViewDataBinding;

import eu.renrinex.android.widget.RippleView;

/**
 * Holds the icon, ripple container and label of a row layout. This class binds no values itself.
 */
public abstract class RippleRowBinding extends ViewDataBinding {
    public final ImageView icon;
    public final RippleView rippleContainer;
    public final TextView text1;

    public RippleRowBinding(BindingComponent bindingComponent, View view, ImageView icon, RippleView rippleContainer, TextView text1) {
        super(5, view, bindingComponent);
        this.icon = icon;
        this.rippleContainer = rippleContainer;
        this.text1 = text1;
    }
}
