/*
 * Holds a row layout's container and two text views for a binding that reserves no observable
 * slots, and exposes the two texts under a second pair of names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractInfoRowBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final TextView primaryText;
    public final TextView secondaryText;
    /** primaryText and secondaryText under the names the sow card detail reads: the pig's label and the section's title. */
    public final TextView pigLabel;
    public final TextView sectionTitle;

    public AbstractInfoRowBinding(DataBindingComponent bindingComponent, View root, LinearLayout containerLayout,
            TextView primaryText, TextView secondaryText) {
        // The 0 passed to ViewDataBinding reserves no slots for observed fields.
        super(bindingComponent, root, 0);
        this.containerLayout = containerLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        // Both names refer to the same view objects, so text set through pigLabel shows in
        // primaryText.
        this.pigLabel = primaryText;
        this.sectionTitle = secondaryText;
    }
}
