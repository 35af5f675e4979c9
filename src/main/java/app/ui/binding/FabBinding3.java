/*
 * Holds the views of a layout with an extended floating action button and two text labels; it
 * observes no fields, so super receives zero.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FabBinding3 extends ViewDataBinding {
    public final ExtendedFloatingActionButton fab;
    /** fab under the name its users read it by. */
    public final ExtendedFloatingActionButton selectButton;
    public final TextView titleView;
    public final TextView subtitleView;

    public FabBinding3(DataBindingComponent component, View root, ExtendedFloatingActionButton fab,
                       TextView titleView, TextView subtitleView) {
        // Zero observed fields means no field change can ever request a rebind of this layout.
        super(component, root, 0);
        this.fab = fab;
        this.selectButton = fab;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
