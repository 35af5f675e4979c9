/*
 * It sits between SettingsFormBinding and the colour rules implementation and hands every view to
 * the superclass in the same parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * The settings form's generated binding (the pig colour rules screen): it adds the pending dirty
 * flags its users raise after setting viewModel (BR id 209) directly.
 */
public abstract class PigColorRulesBinding extends SettingsFormBinding {
    /**
     * PigColorRulesBindingImpl uses this field as its only flag store: its setters OR bits in, and
     * executeBindings takes and zeroes them under the binding's lock, so zero means no pass is
     * pending.
     */
    public long dirtyFlags;

    protected PigColorRulesBinding(DataBindingComponent component, View root, RadioGroup group,
                                   AppCompatImageButton backButton, MaterialButton saveButton,
                                   EditText nameInput, AppCompatImageButton clearButton,
                                   AbstractCheckBoxRowBinding toolbar, LinearLayout container,
                                   EditText notesInput, CardView card, MaterialSwitch enabledSwitch,
                                   MaterialButton deleteButton, Button cancelButton, Button confirmButton) {
        // The toolbar argument is a nested check-box row binding; the implementation registers it
        // as a contained binding so that it is invalidated and executed together with this one.
        super(component, root, group, backButton, saveButton, nameInput, clearButton, toolbar, container,
                notesInput, card, enabledSwitch, deleteButton, cancelButton, confirmButton);
    }
}
