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
        this.fab = bottomFab;
    }

    public final FrameLayout containerLayout;
    public final ExtendedFloatingActionButton fab;
}
