/*
 * Declares the views and variable fields of a payment-option item binding; a concrete subclass
 * supplies the four abstract bind and set methods. The constructor here only reserves fifteen
 * observable slots and stores the sixteen views passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.pigs.PigDetailViewModel;
import app.pigs.SelectedPigHolder;
import app.pigs.WeaningViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentOptionItemBinding extends ViewDataBinding {
    /** Read by users before inflating; no flags are set. */
    public static final int INIT_FLAG = 0;
    /**
     * It is assigned in the static block rather than inline, so it is not a compile-time constant
     * and its reads are not folded into callers.
     */
    public static final int DEFAULT_VALUE;
    public final MaterialRadioButton radioOptionA;
    public final MaterialRadioButton radioOptionB;

    public final MaterialButton confirmButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final MaterialSwitch enabledSwitch;
    public final LinearLayout optionRowFirst;
    public final TextView hintText;
    public final TextView labelText;
    public final TextView valueText;
    public final MaterialSwitch autoRenewSwitch;
    public final LinearLayout optionRowSecond;
    public final TextView amountText;
    public final CardView optionCard;
    public final MaterialSwitch featuredSwitch;
    /**
     * These are plain fields: assigning one directly does not by itself mark anything dirty or
     * schedule a rebind.
     */
    public PigDetailViewModel statusData;
    public SelectedPigHolder primaryData;
    public boolean checkedFlag;
    public WeaningViewModel viewState;
    public SelectedPigHolder secondaryData;

    static {
        DEFAULT_VALUE = 0;
    }

    public PaymentOptionItemBinding(DataBindingComponent _bindingComponent, View _root, MaterialRadioButton radioA, MaterialRadioButton radioB, MaterialButton confirmButton, TextView titleText, TextView subtitleText, TextView detailText, MaterialSwitch enabledSwitch, LinearLayout optionRowFirst, TextView hintText, TextView labelText, TextView valueText, MaterialSwitch autoRenewSwitch, LinearLayout optionRowSecond, TextView amountText, CardView cardView, MaterialSwitch featuredSwitch) {
        // Reserves fifteen local field slots for observed values.
        super(_bindingComponent, _root, 15);
        this.radioOptionA = radioA;
        this.radioOptionB = radioB;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.enabledSwitch = enabledSwitch;
        this.optionRowFirst = optionRowFirst;
        this.hintText = hintText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.autoRenewSwitch = autoRenewSwitch;
        this.optionRowSecond = optionRowSecond;
        this.amountText = amountText;
        // The cardView argument becomes optionCard, and the radio arguments become radioOptionA
        // and radioOptionB, so the argument order must match these fields.
        this.optionCard = cardView;
        this.featuredSwitch = featuredSwitch;
    }

    /**
     * Abstract: the subclass decides how each value is stored and which views it updates.
     */
    public abstract void bindPrimaryData(SelectedPigHolder selectedPigHolder);

    public abstract void bindSecondaryData(SelectedPigHolder selectedPigHolder);

    public abstract void bindStatus(PigDetailViewModel pigDetailViewModel);

    public abstract void setChecked(boolean checked);
}
