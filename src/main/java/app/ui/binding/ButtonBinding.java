package app.ui.binding;

import android.view.View;

import app.databinding.BindingComponent;
import app.databinding.ViewDataBinding;
import app.pigs.SelectionViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract base that exposes the action button. buttonModel is a plain public field that is not
 * set here.
 */
public abstract class ButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton actionButton;
    public SelectionViewModel buttonModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ButtonBinding(BindingComponent bindingComponent, View view, MaterialButton materialButton) {
        super(3, view, bindingComponent);
        this.actionButton = materialButton;
    }
}
