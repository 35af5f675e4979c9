/*
 * Abstract binding for a choice between two radio buttons in a RadioGroup, each beside a card,
 * with a label, an icon, an action button and a nested RippleRowBinding2 for an included layout.
 * It exposes radioState and selectedItem as variables. Subclasses implement setRadioState and the
 * binding logic, using up to four local field slots for observables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.BirthRegistrationViewModel;
import app.pigs.DeviceSyncViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionBinding extends ViewDataBinding {
    /**
     * A constant zero from the static block; it is not read in this class.
     */
    public static final int DEFAULT_VALUE;

    public final Button actionButton;

    public final RadioButton firstRadio;

    public final RadioGroup radioGroup;

    public final ImageView iconView;

    public final MaterialCardView firstCard;

    public final RadioButton secondRadio;

    /**
     * The included layout's own binding; its views are reached through it.
     */
    public final RippleRowBinding2 extraView;

    public final MaterialCardView secondCard;

    public final TextView labelView;

    public DeviceSyncViewModel radioState;

    public BirthRegistrationViewModel selectedItem;

    static {
        DEFAULT_VALUE = 0;
    }

    public RadioOptionBinding(DataBindingComponent bindingComponent, View view, RadioButton firstRadio, MaterialCardView firstCard, TextView labelView, ImageView iconView, RadioButton secondRadio, RippleRowBinding2 extraView, MaterialCardView secondCard, RadioGroup radioGroup, Button actionButton) {
        super(bindingComponent, view, 4);
        this.firstRadio = firstRadio;
        this.firstCard = firstCard;
        this.labelView = labelView;
        this.iconView = iconView;
        this.secondRadio = secondRadio;
        this.extraView = extraView;
        this.secondCard = secondCard;
        this.radioGroup = radioGroup;
        this.actionButton = actionButton;
    }

    /**
     * Subclasses implement this to receive the radio state variable.
     */
    public abstract void setRadioState(DeviceSyncViewModel deviceSyncViewModel);
}
