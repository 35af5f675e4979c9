package app.ui.binding;

import android.view.View;

import N0.f_2;
import N0.z_2;

public abstract class RowBinding extends z_2 {
    public static final int DEFAULT_FLAGS = 0;
    public final InputRowBinding rowModel;

    /**
     * Keeps the included InputRowBinding as rowModel, fixed at construction.
     */
    public RowBinding(f_2 bindingComponent, View view, InputRowBinding inputRowBinding) {
        super(1, view, bindingComponent);
        this.rowModel = inputRowBinding;
    }
}
