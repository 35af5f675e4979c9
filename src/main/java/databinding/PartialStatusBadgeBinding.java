package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the included status badge of the transport dashboard: its label and its action
 * button. The layout's generated implementation extends it.
 */
public abstract class PartialStatusBadgeBinding extends ViewDataBinding {
    public final TextView textLabel;
    public final View buttonAction;

    protected PartialStatusBadgeBinding(Object bindingComponent, View root, int localFieldCount, TextView textLabel, View buttonAction) {
        super(bindingComponent, root, localFieldCount);
        this.textLabel = textLabel;
        this.buttonAction = buttonAction;
    }
}
