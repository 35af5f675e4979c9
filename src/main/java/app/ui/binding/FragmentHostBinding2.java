/*
 * Declares a data binding that holds a fragment container view and a title text view, both fixed
 * at construction, with no bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHostBinding2 extends ViewDataBinding {
    public static final int CLASS_INIT;

    public final FragmentContainerView fragmentContainer;

    public final TextView titleView;

    static {
        CLASS_INIT = 0;
    }

    public FragmentHostBinding2(DataBindingComponent _bindingComponent, View _root,
                                FragmentContainerView fragmentContainer, TextView titleView) {
        // No slots are reserved for observed fields, so this binding has nothing of its own to
        // watch.
        super(_bindingComponent, _root, 0);
        this.fragmentContainer = fragmentContainer;
        this.titleView = titleView;
    }
}
