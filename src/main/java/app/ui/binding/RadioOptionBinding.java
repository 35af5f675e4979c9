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

/**
 * Two RadioButtons and two MaterialCardViews arrive in first/second order. Swapping a same-typed
 * pair compiles and binds the wrong view. extraView is a nested binding, not a View.
 */
public abstract class RadioOptionBinding extends N0.z_2 {
    public static final int DEFAULT_VALUE;

    public final Button actionButton;

    public final RadioButton firstRadio;

    public final RadioGroup radioGroup;

    public final ImageView iconView;

    public final MaterialCardView firstCard;

    public final RadioButton secondRadio;

    public final RippleRowBinding2 extraView;

    public final MaterialCardView secondCard;

    public final TextView labelView;

    public DeviceSyncViewModel radioState;

    public BirthRegistrationViewModel selectedItem;

    static {
        DEFAULT_VALUE = 0;
    }

    public RadioOptionBinding(N0.f_2 bindingComponent, View view, RadioButton firstRadio, MaterialCardView firstCard, TextView labelView, ImageView iconView, RadioButton secondRadio, RippleRowBinding2 extraView, MaterialCardView secondCard, RadioGroup radioGroup, Button actionButton) {
        super(4, view, bindingComponent);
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

    public abstract void setRadioState(DeviceSyncViewModel deviceSyncViewModel);
}
