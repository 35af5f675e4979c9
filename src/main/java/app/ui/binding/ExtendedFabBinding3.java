/*
 * Abstract holder for an extended floating action button inside a FrameLayout; the zero passed to
 * the superclass reserves no observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ExtendedFabBinding3 extends ViewDataBinding {
    public static final int DEFAULT_MODE = 0;
    public final ExtendedFloatingActionButton exportButton;
    public final FrameLayout fabContainer;

    /**
     * The layout is passed first and the button second.
     */
    public ExtendedFabBinding3(DataBindingComponent bindingComponent, View view, FrameLayout frameLayout, ExtendedFloatingActionButton extendedFloatingActionButton) {
        super(bindingComponent, view, 0);
        this.fabContainer = frameLayout;
        this.exportButton = extendedFloatingActionButton;
    }
}
