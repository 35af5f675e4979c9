/*
 * Abstract binding base that holds a date view, three text views, three MaterialSwitch controls, a
 * save button and a container, plus a CullPigsObservation view model and a checked flag for
 * subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.farm.CullPigsObservation;
import eu.renrinex.android.widget.DateView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchFieldsBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    /**
     * Kept as plain fields; nothing in this class reads them or schedules a rebind when they
     * change.
     */
    public CullPigsObservation viewModel;
    public boolean switchChecked;

    public final DateView dateView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView descriptionText;

    public final MaterialSwitch weightSwitch;

    public final MaterialButton saveButton;

    public final MaterialSwitch optionSwitch;

    public final LinearLayout container;

    public final MaterialSwitch toggleSwitch;

    public SwitchFieldsBinding(DataBindingComponent bindingComponent, View view, DateView dateView, TextView textView, TextView textView2, TextView textView3, MaterialSwitch materialSwitch, MaterialButton materialButton, MaterialSwitch materialSwitch2, LinearLayout linearLayout, MaterialSwitch materialSwitch3) {
        // Declares five observable local fields, so subclasses can register observables at indices
        // 0 to 4.
        super(bindingComponent, view, 5);
        this.dateView = dateView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.descriptionText = textView3;
        this.weightSwitch = materialSwitch;
        this.saveButton = materialButton;
        this.optionSwitch = materialSwitch2;
        this.container = linearLayout;
        this.toggleSwitch = materialSwitch3;
    }

    /**
     * Subclasses implement how the checked flag reaches the views.
     */
    public abstract void setSwitchChecked(boolean checked);
}
