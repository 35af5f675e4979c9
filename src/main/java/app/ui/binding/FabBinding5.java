/*
 * Holds an extended floating action button and the frame layout around it; there are no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FabBinding5 extends ViewDataBinding {
    public static final int DEFAULT_VISIBILITY = 0;
    public final FrameLayout fabContainer;
    public final ExtendedFloatingActionButton fab;

    public FabBinding5(DataBindingComponent bindingComponent, final View root, final FrameLayout fabContainer, final ExtendedFloatingActionButton fab) {
        // The base reserves no observable local fields, so nothing here is watched for changes.
        super(bindingComponent, root, 0);
        this.fab = fab;
        this.fabContainer = fabContainer;
    }
}
