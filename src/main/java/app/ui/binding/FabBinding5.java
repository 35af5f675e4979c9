package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Holds a container and its extended floating action button. DEFAULT_VISIBILITY equals
 * View.VISIBLE, which is 0.
 */
public abstract class FabBinding5 extends N0.z_2 {
    public static final int DEFAULT_VISIBILITY = 0;
    public final FrameLayout fabContainer;
    public final ExtendedFloatingActionButton fab;

    public FabBinding5(N0.f_2 bindingComponent, final View root, final FrameLayout fabContainer, final ExtendedFloatingActionButton fab) {
        super(0, root, bindingComponent);
        this.fab = fab;
        this.fabContainer = fabContainer;
    }
}
