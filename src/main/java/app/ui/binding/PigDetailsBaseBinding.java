/*
 * Abstract binding that holds the views of a pig-details screen and its model field mViewModel.
 * The views are text views named for age, birth date, breed, colour, note, sex, sow, status and
 * weight, and buttons to add, edit, save, remove and delete. Every view field is final and is
 * assigned once in the constructor, from the arguments in the order given. Subclasses do the
 * binding work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import app.pigs.VaccinationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PigDetailsBaseBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block and never changed here.
     */
    public static final int DEFAULT_VALUE;

    /**
     * Not assigned anywhere in this class.
     */
    public VaccinationViewModel mViewModel;

    public final MaterialButton addButton;

    public final TextView ageText;

    public final TextView birthDateText;

    public final TextView breedText;

    public final TextView colorText;

    public final TextView noteText;

    public final TextView sexText;

    public final TextView sowIdText;

    public final TextView sowNameText;

    public final MaterialButton deleteButton;

    public final MaterialButton editButton;

    public final TextView statusText;

    public final MaterialButton removeButton;

    public final MaterialButton saveButton;

    public final TextView weightText;

    static {
        DEFAULT_VALUE = 0;
    }

    public PigDetailsBaseBinding(DataBindingComponent _bindingComponent, @NonNull View _root, MaterialButton addButton, TextView ageText, TextView birthDateText, TextView breedText, TextView colorText, TextView noteText, TextView sexText, TextView sowIdText, TextView sowNameText, MaterialButton deleteButton, MaterialButton editButton, TextView statusText, MaterialButton removeButton, MaterialButton saveButton, TextView weightText) {
        // Five local fields are reserved for a subclass to observe.
        super(_bindingComponent, _root, 5);
        this.addButton = addButton;
        this.ageText = ageText;
        this.birthDateText = birthDateText;
        this.breedText = breedText;
        this.colorText = colorText;
        this.noteText = noteText;
        this.sexText = sexText;
        this.sowIdText = sowIdText;
        this.sowNameText = sowNameText;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.statusText = statusText;
        this.removeButton = removeButton;
        this.saveButton = saveButton;
        this.weightText = weightText;
    }
}
