/*
 * Declares the settings layout's views as public final fields and leaves the binding of the
 * DeathReport view model and the active flag to a subclass. The constructor takes each view
 * already resolved from the inflated layout and stores it unchanged. Because of that, the fields
 * and the constructor's parameter order must stay in step with the implementation that calls it.
 * The super call reserves three observable local fields for the implementation to register.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.farm.DeathReport;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;
import eu.renrinex.android.widget.DateView;

/**
 * Layout binding base of SettingsBinding2: its views, included bindings and variables.
 */
public abstract class BaseSettingsBinding extends ViewDataBinding {
    public final MaterialRadioButton radioButton;
    public final TextView labelText2;
    public final MaterialRadioButton secondRadioButton;
    public final DateView info;
    public final TextView valueText;
    public final TextView labelText;
    public final MaterialCardView birthweightRange;
    public final TextView birthweightUnit;
    public final ImageView iconView;
    public final MaterialCardView iconHighWeight;
    public final TextView highWeightUnit;
    public final ImageView infoIcon;
    public final ScrollView scrollContainer;
    public final MaterialSwitch toggleSwitch;
    /**
     * Nothing here assigns it, so it holds whatever subclass code last stored, and getViewModel
     * returns null before any store.
     */
    protected DeathReport viewModel;
    protected boolean hasChanged;

    protected BaseSettingsBinding(Object bindingComponent, View root, MaterialRadioButton radioButton,
            TextView labelText2, MaterialRadioButton secondRadioButton, DateView info, TextView valueText,
            TextView labelText, MaterialCardView birthweightRange, TextView birthweightUnit,
            ImageView iconView, MaterialCardView iconHighWeight, TextView highWeightUnit,
            ImageView infoIcon, ScrollView scrollContainer, MaterialSwitch toggleSwitch) {
        // The 3 is ViewDataBinding's local field count, the number of observable slots (ids 0, 1
        // and 2) the implementation may register to watch for changes.
        super(bindingComponent, root, 3);
        this.radioButton = radioButton;
        this.labelText2 = labelText2;
        this.secondRadioButton = secondRadioButton;
        this.info = info;
        this.valueText = valueText;
        this.labelText = labelText;
        this.birthweightRange = birthweightRange;
        this.birthweightUnit = birthweightUnit;
        this.iconView = iconView;
        this.iconHighWeight = iconHighWeight;
        this.highWeightUnit = highWeightUnit;
        this.infoIcon = infoIcon;
        this.scrollContainer = scrollContainer;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setViewModel(@Nullable DeathReport callback);

    public abstract void setActive(boolean value);

    /** The death report bound to the weigh switch, read back by the inverse listener. */
    public final DeathReport getViewModel() {
        return viewModel;
    }
}
