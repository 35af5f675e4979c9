package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.cache.holder.ActionButtonHandler;
import app.pigs.PigActionViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * This is an abstract layout binding; the subclass supplies setItemEditor. The value 56 passed to super
 * is the slot count, matching how TableBinding2 passes 4 for its slots 0–3.
 */
public abstract class CoordinatorBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView titleText;
    public ActionButtonHandler extraButton;
    public PigActionViewModel itemEditor;

    public CoordinatorBinding(DataBindingComponent bindingComponent, View view,
                              CoordinatorLayout coordinatorLayout, TextView primaryText) {
        super(bindingComponent, view, 56);
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = primaryText;
    }

    public abstract void setItemEditor(PigActionViewModel viewModel);
}
