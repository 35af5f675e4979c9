/*
 * Wraps a list item whose content is an included binding plus a root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ContainerItemBinding extends ViewDataBinding {

    /**
     * Typed as ViewDataBinding so that either constructor's content binding fits; callers must
     * cast to reach its own members.
     */
    public final ViewDataBinding contentBinding;
    public final View rootView;

    /**
     * This form takes a BaseFormBinding and a TextView and reserves 2 observable slots. The other
     * constructor takes a NestedContentBinding and a LinearLayout and reserves 1.
     */
    public ContainerItemBinding(DataBindingComponent bindingComponent, View view, BaseFormBinding contentBinding, TextView rootView) {
        super(bindingComponent, view, 2);
        this.contentBinding = contentBinding;
        this.rootView = rootView;
    }

    public ContainerItemBinding(DataBindingComponent bindingComponent, View view, NestedContentBinding contentBinding, LinearLayout rootView) {
        super(bindingComponent, view, 1);
        this.contentBinding = contentBinding;
        this.rootView = rootView;
    }
}
