/*
 * An abstract data-binding base that holds two Material buttons passed in by a subclass
 * constructor. It passes zero as the observed-field count, so it registers no observables itself.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DualButtonBinding extends ViewDataBinding {
    public int dirtyFlags;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    public DualButtonBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2) {
        super(bindingComponent, view, 0);
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
    }
}
