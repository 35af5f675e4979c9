package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the assign codes screen's header (AssignCodesActivity): the views and variables its
 * users reach. app.ui.binding.BaseStatusBinding2 extends it, and PenHeaderBinding does the binding;
 * codeText is the header's status text.
 */
public abstract class BaseStatusBinding extends ViewDataBinding {
    public final android.widget.TextView codeText;

    protected BaseStatusBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView codeText) {
        super(bindingComponent, root, localFieldCount);
        this.codeText = codeText;
    }

    /** The layout's click listener variable; null removes it. */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    /** The layout's status (label) view model variable. */
    public abstract void bindStatusModel(app.pigs.LabelViewModel statusModel);
}
