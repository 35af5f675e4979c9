package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout partial_lost_ear_tag_summary: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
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
