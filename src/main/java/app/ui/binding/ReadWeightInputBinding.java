/*
 * Declares the views and the record variable shared by concrete read-weight input bindings: a
 * card, a confirm button, an included TabPagerBinding and a weight EditText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import app.farm.RegistrableRecord;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ReadWeightInputBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final CardView cardView;

    public final MaterialButton confirmButton;

    public final TabPagerBinding includedBinding;

    public final EditText weightEditText;

    public RegistrableRecord record;

    static {
        DEFAULT_VALUE = 0;
    }

    public ReadWeightInputBinding(final DataBindingComponent bindingComponent, final View root, final CardView cardView, final MaterialButton confirmButton, final TabPagerBinding includedBinding, final EditText weightEditText) {
        // Reserves 2 local observer slots for concrete subclasses to register observables in.
        super(bindingComponent, root, 2);
        this.cardView = cardView;
        this.confirmButton = confirmButton;
        this.includedBinding = includedBinding;
        this.weightEditText = weightEditText;
    }
}
