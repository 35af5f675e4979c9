package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Base for a layout made of a frame container and an extended floating action button. It has no
 * model fields.
 */
public abstract class ExtendedFabBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ExtendedFabBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout containerLayout, ExtendedFloatingActionButton bottomFab) {
        super(_bindingComponent, _root, 0);
        this.containerLayout = containerLayout;
        this.container = containerLayout;
        this.fabContainer = containerLayout;
        this.fab = bottomFab;
    }

    public final FrameLayout containerLayout;
    /** containerLayout under the name the transport pig list's observer uses. */
    public final FrameLayout container;
    /** containerLayout under the name the transport pig group list uses. */
    public final FrameLayout fabContainer;
    public final ExtendedFloatingActionButton fab;

    /** Inflates the transport pig list: the list in the frame, the action button below (layout fragment_transport_pigs_container). */
    public static ExtendedFabBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return (ExtendedFabBinding) androidx.databinding.DataBindingUtil.inflate(inflater, eu.renrinex.android.R.layout.fragment_transport_pigs_container, parent, attachToParent);
    }
}
