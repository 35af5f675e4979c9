package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.model.TreatmentStep;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Layout binding base of CheckableCardBinding: its views, included bindings and variables.
 */
public abstract class BaseCheckableCardBinding extends ViewDataBinding {
    public final RecyclerView view3;
    public final MaterialButton view4;
    public final MaterialCheckBox mCheckBox;
    protected TreatmentStep mItem;
    protected app.farm.TreatmentStep mViewModel;

    protected BaseCheckableCardBinding(Object bindingComponent, View root, RecyclerView view3,
            MaterialButton view4, MaterialCheckBox mCheckBox) {
        super(bindingComponent, root, 1);
        this.view3 = view3;
        this.view4 = view4;
        this.mCheckBox = mCheckBox;
    }

    public abstract void setRowItem(TreatmentStep treatmentStep);
}
