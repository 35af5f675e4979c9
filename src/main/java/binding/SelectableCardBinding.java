package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout transport_activity: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class SelectableCardBinding extends ViewDataBinding {
    protected SelectableCardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setDetails(app.pigs.LabelViewModel details);

    public abstract void setItem(app.model.state.TransportPigViewModel item);

    public abstract void setSelected(boolean selected);
}
