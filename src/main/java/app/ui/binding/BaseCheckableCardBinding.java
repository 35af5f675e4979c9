package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.model.TreatmentStep;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Layout binding base of CheckableCardBinding: the checkable list layout (CheckableListBinding)
 * with its views under the names the card binding uses and the row item variable.
 */
public abstract class BaseCheckableCardBinding extends CheckableListBinding {
    public final RecyclerView view3;
    public final MaterialButton view4;
    public final MaterialCheckBox mCheckBox;
    protected TreatmentStep mItem;

    protected BaseCheckableCardBinding(Object bindingComponent, View root, RecyclerView view3,
            MaterialButton view4, MaterialCheckBox mCheckBox) {
        super((DataBindingComponent) bindingComponent, root, view3, view4, mCheckBox);
        this.view3 = view3;
        this.view4 = view4;
        this.mCheckBox = mCheckBox;
    }
}
