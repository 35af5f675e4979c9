/*
 * Abstract ViewDataBinding holding a DrugUsageRecord view model; its constructor passes its
 * arguments on to ViewDataBinding in the order binding component, root view, observable field
 * count.
 */
package app.ui.binding;

import android.view.View;

import app.farm.DrugUsageRecord;
import androidx.databinding.ViewDataBinding;

public abstract class BindingBase2 extends ViewDataBinding {
    public static final int noFlagsBase = 0;
    public DrugUsageRecord viewModel;

    public BindingBase2(int i, View view, Object obj) {
        super(obj, view, i);
    }
}
