/*
 * Abstract data binding for a list screen that holds a recycler view, a weighing button and a
 * select-all checkbox as final views, plus view-model and row-item variables; subclasses bind them
 * and must implement setRowItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.farm.TreatmentStep;

public abstract class CheckableListBinding extends ViewDataBinding {
    public static final int UNSET;
    public TreatmentStep mViewModel;
    public app.model.TreatmentStep mRowItem;
    public final RecyclerView bwWeighRecycler;
    public final MaterialButton bwWeighing;
    public final MaterialCheckBox bwWeighingSelectAll;

    static {
        UNSET = 0;
    }

    public CheckableListBinding(DataBindingComponent component, View root, RecyclerView recyclerView, MaterialButton materialButton, MaterialCheckBox materialCheckBox) {
        // The last argument reserves two local observable slots, which a subclass registers its
        // observed values in.
        super(component, root, 2);
        this.bwWeighRecycler = recyclerView;
        this.bwWeighing = materialButton;
        this.bwWeighingSelectAll = materialCheckBox;
    }

    public abstract void setRowItem(app.model.TreatmentStep rowItem);

}
