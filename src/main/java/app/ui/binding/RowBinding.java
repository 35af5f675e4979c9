/*
 * Declares an abstract binding whose only field is one included InputRowBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class RowBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final InputRowBinding rowModel;

    public RowBinding(DataBindingComponent bindingComponent, View view, InputRowBinding inputRowBinding) {
        // The 1 is the count of observable fields.
        super(bindingComponent, view, 1);
        this.rowModel = inputRowBinding;
    }
}
