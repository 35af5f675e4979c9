/*
 * Abstract base for a form row with four texts and a unit spinner, bound to two models. A
 * FeederViewModel serves as the type model and a LabelViewModel as the date model, each set
 * through its own abstract setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerFormBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView hintText;
    public final Spinner unitSpinner;
    public LabelViewModel mDateModel;
    public FeederViewModel mTypeModel;

    public SpinnerFormBinding(DataBindingComponent component, View root, TextView titleText, TextView valueText, TextView unitText, TextView hintText, Spinner unitSpinner) {
        // The 5 tells ViewDataBinding how many observable local fields to reserve.
        super(component, root, 5);
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.hintText = hintText;
        this.unitSpinner = unitSpinner;
    }

    public abstract void setTypeModel(FeederViewModel typeModel);

    public abstract void setDateModel(LabelViewModel dateModel);
}
