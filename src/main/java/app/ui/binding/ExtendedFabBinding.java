package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import N0.f_2;
import N0.z_2;

/**
 * Base for a layout made of a frame container and an extended floating action button. It has no
 * model fields.
 */
public abstract class ExtendedFabBinding extends z_2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ExtendedFabBinding(f_2 _bindingComponent, View _root, FrameLayout containerLayout, ExtendedFloatingActionButton bottomFab) {
        super(0, _root, _bindingComponent);
        this.containerLayout = containerLayout;
        this.fab = bottomFab;
    }

    public final FrameLayout containerLayout;
    public final ExtendedFloatingActionButton fab;
}
