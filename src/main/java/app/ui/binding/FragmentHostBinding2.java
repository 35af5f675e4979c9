package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

/**
 * Abstract holder for a fragment container and a title view. It declares no variables or setters.
 */
public abstract class FragmentHostBinding2 extends N0.z_2 {
    public static final int CLASS_INIT;

    public final FragmentContainerView fragmentContainer;

    public final TextView titleView;

    static {
        CLASS_INIT = 0;
    }

    public FragmentHostBinding2(N0.f_2 _bindingComponent, View _root,
                                FragmentContainerView fragmentContainer, TextView titleView) {
        super(0, _root, _bindingComponent);
        this.fragmentContainer = fragmentContainer;
        this.titleView = titleView;
    }
}
