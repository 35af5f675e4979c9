/*
 * Abstract binding base for a text entry screen with three buttons, a label and an input field.
 * The buttons and the input are also exposed under a second set of names. Item and scan view model
 * are supplied through abstract setters, and one local field can be observed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.model.SlaughterTransportPig;
import app.pigs.DeviceSyncViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextInputBinding extends ViewDataBinding {

    public static final int NONE;
    public DeviceSyncViewModel viewModel;
    public SlaughterTransportPig item;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    public final TextView labelText;
    public final EditText inputText;
    // The views under the names the edit slaughter tag screen uses.
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final EditText inputField;

    static {
        NONE = 0;
    }

    public TextInputBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, TextView textView, EditText editText) {
        // One local field slot is reserved for observation.
        super(bindingComponent, view, 1);
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.tertiaryButton = materialButton3;
        this.labelText = textView;
        this.inputText = editText;
        // The alias fields receive the same constructor arguments, so each pair names a single
        // view.
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.thirdButton = materialButton3;
        this.inputField = editText;
    }

    public abstract void setItem(SlaughterTransportPig slaughterTransportPig);

    public abstract void setScanViewModel(DeviceSyncViewModel scanViewModel);
}
