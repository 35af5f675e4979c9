package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of the pig action dialog: the two buttons of DualButtonBinding3 with the icon setter the
 * dialog calls. The layout's generated implementation extends it and does the binding.
 */
public abstract class DialogPerformActionPigBinding extends DualButtonBinding3 {

    protected DialogPerformActionPigBinding(DataBindingComponent bindingComponent, View root, MaterialButton positiveButton, MaterialButton negativeButton) {
        super(bindingComponent, root, positiveButton, negativeButton);
    }

    public abstract void setIcon(app.icons2.FontAwesomeIcon icon);
}
