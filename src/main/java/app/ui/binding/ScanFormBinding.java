/*
 * Declares the binding for the pig scan form. It keeps the weight and note inputs, the type
 * spinner, the action buttons and the card, all set once in the constructor, and holds a
 * PigDetailViewModel and a PigSample. Subclasses implement only setScale; viewModel is a plain
 * field with no setter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;


import app.model.PigSample;
import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScanFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final AppCompatImageButton clearButton;
    public final MaterialButton confirmButton;
    public final MaterialCardView inputCard;
    public final ImageView scanIcon;
    public final EditText weightInput;
    public final EditText noteInput;
    public final Spinner typeSpinner;
    public final MaterialButton cancelButton;
    public final MaterialButton saveButton;
    public PigDetailViewModel viewModel;

    /**
     * Set through the subclass's setScale so that the binding can rebind.
     */
    public PigSample scale;

    /**
     * The parameters come in a different order from the field declarations, for example
     * weightInput first and cancelButton last. Any caller must pass views by this order.
     */
    public ScanFormBinding(DataBindingComponent bindingComponent, View view, EditText weightInput, AppCompatImageButton clearButton, ImageView scanIcon, MaterialCardView inputCard, MaterialButton confirmButton, EditText noteInput, Spinner typeSpinner, MaterialButton saveButton, MaterialButton cancelButton) {
        // One observable slot is reserved.
        super(bindingComponent, view, 1);
        this.weightInput = weightInput;
        this.clearButton = clearButton;
        this.scanIcon = scanIcon;
        this.inputCard = inputCard;
        this.confirmButton = confirmButton;
        this.noteInput = noteInput;
        this.typeSpinner = typeSpinner;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }

    public abstract void setScale(PigSample scale);
}
