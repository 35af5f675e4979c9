/*
 * Abstract binding for a form of six radio buttons in one RadioGroup plus a confirm button,
 * holding a LabelViewModel selection and a LabelListViewModel picker model. A subclass implements
 * setSelection, and setPrompt forwards to it. The constructor reserves four observed-field slots
 * in ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.button.MaterialButton;

import app.pigs.LabelListViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SelectionFormBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    @NonNull
    public final AppCompatRadioButton firstOption;
    @NonNull
    public final AppCompatRadioButton secondOption;
    @NonNull
    public final AppCompatRadioButton thirdOption;
    @NonNull
    public final RadioGroup optionGroup;
    /** optionGroup under the name its users read it by. */
    public final RadioGroup typeGroup;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final AppCompatRadioButton fourthOption;
    @NonNull
    public final AppCompatRadioButton fifthOption;
    @NonNull
    public final AppCompatRadioButton sixthOption;

    public LabelViewModel selectedItem;

    /**
     * Like selectedItem, this is a plain field whose assignment schedules no rebind from this
     * class.
     */
    public LabelListViewModel pickerModel;

    static {
        NO_FLAGS = 0;
    }

    public SelectionFormBinding(DataBindingComponent _bindingComponent, View _root, AppCompatRadioButton firstOption, AppCompatRadioButton secondOption, AppCompatRadioButton thirdOption, RadioGroup optionGroup, MaterialButton confirmButton, AppCompatRadioButton fourthOption, AppCompatRadioButton fifthOption, AppCompatRadioButton sixthOption) {
        super(_bindingComponent, _root, 4);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.optionGroup = optionGroup;
        // typeGroup and optionGroup point at the same RadioGroup, so a check change made through
        // either name is seen through both.
        this.typeGroup = optionGroup;
        this.confirmButton = confirmButton;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
        this.sixthOption = sixthOption;
    }

    public abstract void setSelection(LabelViewModel selectedItem);

    /** setSelection under the name its users call it by. */
    public final void setPrompt(LabelViewModel value) {
        // Adds no behaviour of its own: whatever the subclass's setSelection does with null or
        // repeated values applies unchanged.
        setSelection(value);
    }
}
