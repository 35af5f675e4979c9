/*
 * Abstract binding for a row with a ripple view, an action button, a divider, two icons and three
 * texts, with nine observable slots for the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.widget.RippleView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RippleRowBinding3 extends ViewDataBinding {

    public final TextView titleText;
    public final MaterialButton actionButton;
    public final View divider;
    public final ImageView leadingIcon;
    public final RippleView rippleView;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ImageView trailingIcon;

    /**
     * Fields follow argument position, not parameter names: primaryText becomes titleText, Text2
     * leadingIcon, secondaryText rippleView, trailingIcon primaryText, float1 secondaryText and
     * float2 trailingIcon.
     */
    public RippleRowBinding3(DataBindingComponent bindingComponent, View view, TextView primaryText,
                             MaterialButton Button, View Button1, ImageView Text2,
                             RippleView secondaryText, TextView trailingIcon,
                             TextView float1, ImageView float2) {
        super(bindingComponent, view, 9);
        this.titleText = primaryText;
        this.actionButton = Button;
        this.divider = Button1;
        this.leadingIcon = Text2;
        this.rippleView = secondaryText;
        this.primaryText = trailingIcon;
        this.secondaryText = float1;
        this.trailingIcon = float2;
    }
}
