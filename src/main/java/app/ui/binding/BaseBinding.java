/*
 * Abstract data-binding base that passes one observable slot to ViewDataBinding and keeps the
 * given PigItemBaseBinding in the public final holder field.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class BaseBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    public final PigItemBaseBinding holder;

    public BaseBinding(DataBindingComponent bindingComponent, View root, PigItemBaseBinding holder) {
        super(bindingComponent, root, 1);
        this.holder = holder;
    }
}
