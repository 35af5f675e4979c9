/*
 * Abstract data-binding base that holds a MaterialButton and a ListPanelBinding for its
 * subclasses, and tells ViewDataBinding it has one local observable slot.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractButtonBinding extends ViewDataBinding {

    public final MaterialButton mButton;
    public final ListPanelBinding mCallback;

    public AbstractButtonBinding(DataBindingComponent component, View root, MaterialButton button, ListPanelBinding dropdownValue) {
        super(component, root, 1);
        this.mButton = button;
        this.mCallback = dropdownValue;
    }

    public static final int sDefaultIndex = 0;
}
