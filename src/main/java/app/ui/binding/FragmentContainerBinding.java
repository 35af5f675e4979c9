/*
 * Holds the two views of a dialog layout, a FragmentContainerView and a title TextView, which a
 * subclass passes in. It observes no fields (local field count 0), so it binds no values itself;
 * inflate() builds it through DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class FragmentContainerBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final FragmentContainerView fragmentContainer;
    public final TextView titleView;

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View view, FragmentContainerView fragmentContainerView, TextView textView) {
        super(bindingComponent, view, 0);
        this.fragmentContainer = fragmentContainerView;
        this.titleView = textView;
    }

    /** Inflates the boar selection dialog's layout: a title above the dialog's navigation host. */
    public static FragmentContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast holds only if the binding created for this layout is this type or a subclass;
        // otherwise it throws ClassCastException.
        return (FragmentContainerBinding) androidx.databinding.DataBindingUtil.inflate(inflater, eu.renrinex.android.R.layout.dialog_select_boar, root, attachToRoot);
    }
}
