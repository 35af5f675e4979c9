/*
 * Declares the views of a settings form and the state its concrete binding uses: a
 * WeightUnitViewModel plus checked and enabled flags, which come in through the abstract setters.
 * The constructor passes 11 to the superclass as the number of locally observed fields and stores
 * each view, exposing group also as colorChoices.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.pigs.WeightUnitViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsFormBinding extends ViewDataBinding {
    public static final int sIncludes;
    /** Read by the colour group screen before inflating; no mode flags are set. */
    public static final int bindingMode = 0;
    /**
     * Starts null until assigned.
     */
    public WeightUnitViewModel viewModel;
    /**
     * pendingChecked and pendingEnabled have no initializer, so they read false until set.
     */
    public boolean pendingChecked;
    public boolean pendingEnabled;
    public final RadioGroup group;
    public final AppCompatImageButton backButton;
    public final MaterialButton saveButton;
    public final EditText nameInput;
    public final AppCompatImageButton clearButton;
    /**
     * A nested binding for the toolbar row; its views are reached through it rather than through
     * this class.
     */
    public final AbstractCheckBoxRowBinding toolbar;
    public final LinearLayout container;
    public final EditText notesInput;
    public final CardView card;
    public final MaterialSwitch enabledSwitch;
    public final MaterialButton deleteButton;
    public final Button cancelButton;
    public final Button confirmButton;
    /** Views under the names their users call them by. */
    public final RadioGroup colorChoices;

    static {
        sIncludes = 0;
    }

    public SettingsFormBinding(DataBindingComponent component, View root, RadioGroup group,
                               AppCompatImageButton backButton, MaterialButton saveButton,
                               EditText nameInput, AppCompatImageButton clearButton,
                               AbstractCheckBoxRowBinding toolbar, LinearLayout container,
                               EditText notesInput, CardView card, MaterialSwitch enabledSwitch,
                               MaterialButton deleteButton, Button cancelButton, Button confirmButton) {
        // 11 sizes the set of observed fields the concrete binding may register, so its local
        // field ids must stay below 11.
        super(component, root, 11);
        this.group = group;
        this.colorChoices = group;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.clearButton = clearButton;
        this.toolbar = toolbar;
        this.container = container;
        this.notesInput = notesInput;
        this.card = card;
        this.enabledSwitch = enabledSwitch;
        this.deleteButton = deleteButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setEnabled(boolean enabled);
}
