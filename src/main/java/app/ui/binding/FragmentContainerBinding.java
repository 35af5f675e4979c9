package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import N0.f_2;
import N0.z_2;

/**
 * Holds a fragment container and its title view. Both are final and assigned once in the
 * constructor.
 */
public abstract class FragmentContainerBinding extends z_2 {
    public static final int NONE = 0;
    public final FragmentContainerView fragmentContainer;
    public final TextView titleView;

    public FragmentContainerBinding(f_2 bindingComponent, View view, FragmentContainerView fragmentContainerView, TextView textView) {
        super(0, view, bindingComponent);
        this.fragmentContainer = fragmentContainerView;
        this.titleView = textView;
    }
}
