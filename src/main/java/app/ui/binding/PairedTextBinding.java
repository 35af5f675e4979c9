package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Abstract label and value pair. visible is a plain field with no setter here, so writing it
 * triggers nothing in this class.
 */
public abstract class PairedTextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;

    public final TextView labelText;

    public boolean visible;

    public final TextView valueText;

    /** labelText and valueText under the names the feed list reads. */
    public final TextView label;

    public final TextView value;

    static {
        DEFAULT_ID = 0;
    }

    public PairedTextBinding(DataBindingComponent bindingComponent, View root, TextView labelText,
            TextView valueText) {
        super(bindingComponent, root, 0);
        this.labelText = labelText;
        this.valueText = valueText;
        this.label = labelText;
        this.value = valueText;
    }

    public abstract void setVisible(boolean visible);

    /** The feed registration's feed row (a card with the feed's name and its remaining quantity). */
    public static PairedTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return (PairedTextBinding) androidx.databinding.DataBindingUtil.inflate(inflater, eu.renrinex.android.R.layout.list_item_feed_registration_feeder, parent, attachToParent);
    }
}
