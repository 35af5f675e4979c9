/*
 * Abstract base for a form binding with a yes/no radio group, a title, a description, and an
 * optional input field and error line. It stores the views it is given and two variables, and
 * leaves setting them to a subclass through setViewModel() and setFormState(). The public setters
 * give those two methods further names: setStatusModel() and setWeightUnit() call setViewModel(),
 * and setFragment(), setPresenter() and setListener() call setFormState().
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract class for option form view binding
 * Contains radio buttons and a text input
 */
public abstract class OptionFormBinding extends IncludedFooterBinding {
    // Instance variables
    @NonNull public final LinearLayoutCompat rootLayout;
    @NonNull public final RadioGroup optionGroup;
    @NonNull public final TextView titleText;
    @NonNull public final TextView descriptionText;
    @NonNull public final RadioButton optionYes;
    @NonNull public final RadioButton optionNo;
    /**
     * Can be null, as can errorText, so any code that reads either must handle null.
     */
    @Nullable public final EditText inputField;
    @Nullable public final TextView errorText;

    /**
     * Declared for the subclass to store and read; this class never writes it, nor formHelper.
     */
    public WeightUnitViewModel2 viewModel;
    public androidx.fragment.app.Fragment formHelper;

    public OptionFormBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull LinearLayoutCompat rootLayout,
            @NonNull RadioGroup optionGroup,
            @NonNull TextView titleText,
            @NonNull TextView descriptionText,
            @NonNull RadioButton optionYes,
            @NonNull RadioButton optionNo,
            @Nullable EditText inputField,
            @Nullable TextView errorText
    ) {
        // Five observable slots are reserved with the base binding for the subclass to register.
        super(bindingComponent, root, 5);

        this.rootLayout = rootLayout;
        this.optionGroup = optionGroup;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.optionYes = optionYes;
        this.optionNo = optionNo;
        this.inputField = inputField;
        this.errorText = errorText;
    }

    // Abstract setters, implemented by the subclass
    public abstract void setViewModel(@Nullable WeightUnitViewModel2 viewModel);
    public abstract void setFormState(StatusProvider state);

    // The two variables under the names the including layouts set them by.
    public final void setStatusModel(@Nullable WeightUnitViewModel2 viewModel) {
        // Each alias only forwards, so a subclass overriding setViewModel() or setFormState()
        // covers every name.
        setViewModel(viewModel);
    }

    public final void setWeightUnit(@Nullable WeightUnitViewModel2 viewModel) {
        setViewModel(viewModel);
    }

    public final void setFragment(StatusProvider state) {
        setFormState(state);
    }

    public final void setPresenter(StatusProvider state) {
        setFormState(state);
    }

    public final void setListener(StatusProvider state) {
        setFormState(state);
    }
}
