/*
 * Holds a positive and a negative button and the PigDetailViewModel field they are bound to; the
 * constructor reserves one local field slot, and no setter for the model is declared here.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DualButtonBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final MaterialButton negativeButton;

    public final MaterialButton positiveButton;

    public PigDetailViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public DualButtonBinding2(DataBindingComponent _bindingComponent, View _root,
            MaterialButton positiveButton, MaterialButton negativeButton) {
        super(_bindingComponent, _root, 1);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
