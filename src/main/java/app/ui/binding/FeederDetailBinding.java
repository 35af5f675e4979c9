package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the feeder balance screen's manual weight form (partial_manual_weight): the views of
 * OptionFormBinding and the form state setter the screen's binding calls. The layout's generated
 * implementation extends it and does the binding.
 */
public abstract class FeederDetailBinding extends OptionFormBinding {

    protected FeederDetailBinding(DataBindingComponent bindingComponent, View root, LinearLayoutCompat rootLayout,
            RadioGroup optionGroup, TextView titleText, TextView descriptionText, RadioButton optionYes,
            RadioButton optionNo, EditText inputField, TextView errorText) {
        super(bindingComponent, root, rootLayout, optionGroup, titleText, descriptionText, optionYes, optionNo, inputField, errorText);
    }

    public abstract void setFormState(eu.renrinex.android.fragment.BalanceFeederFragment formState);
}
