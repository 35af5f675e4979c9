/*
 * Abstract binding base that only stores its views: an edit field, three material buttons and a
 * nested SwitchRowBinding. It tells ViewDataBinding to track one observable field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EditButtonsBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE = 0;
    public final EditText inputEdit;
    /** inputEdit under the name its users read it by. */
    public final EditText codeInput;
    public final MaterialButton thirdButton;
    public final MaterialButton firstButton;
    /**
     * A child binding object, stored as given; the constructor does not link it with
     * setContainedBinding.
     */
    public final SwitchRowBinding viewModelHolder;
    public final MaterialButton secondButton;

    public EditButtonsBinding(final DataBindingComponent bindingComponent, final View view, final SwitchRowBinding viewModelHolder, final MaterialButton firstButton, final EditText inputEdit, final MaterialButton secondButton, final MaterialButton thirdButton) {
        super(bindingComponent, view, 1);
        this.viewModelHolder = viewModelHolder;
        this.firstButton = firstButton;
        this.inputEdit = inputEdit;
        // Both fields hold the same EditText, so text or listeners set through codeInput act on
        // inputEdit too.
        this.codeInput = inputEdit;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
