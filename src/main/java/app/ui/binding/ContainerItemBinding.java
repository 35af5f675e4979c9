package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.BindingComponent;
import app.databinding.ViewDataBinding;

/**
 * Two constructors wrap different nested content types. Each passes its own count to the base, and
 * rootView holds a TextView or a LinearLayout depending on which was used.
 */
public abstract class ContainerItemBinding extends ViewDataBinding {

    public final ViewDataBinding contentBinding;
    public final View rootView;

    public ContainerItemBinding(BindingComponent bindingComponent, View view, BaseFormBinding contentBinding, TextView rootView) {
        super(2, view, bindingComponent);
        this.contentBinding = contentBinding;
        this.rootView = rootView;
    }

    public ContainerItemBinding(BindingComponent bindingComponent, View view, NestedContentBinding contentBinding, LinearLayout rootView) {
        super(1, view, bindingComponent);
        this.contentBinding = contentBinding;
        this.rootView = rootView;
    }
}
