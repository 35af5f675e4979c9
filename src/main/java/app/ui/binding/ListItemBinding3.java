package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.model.FeederRecord;

/**
 * Holds the label and value views for one feeder record row. Subclasses bind the item.
 */
public abstract class ListItemBinding3 extends N0.z_2 {

    /**
     * Always 0.
     */
    public static final int DEFAULT_ID;

    public FeederRecord item;

    public final TextView labelView;

    public final TextView valueView;

    static {
        DEFAULT_ID = 0;
    }

    public ListItemBinding3(N0.f_2 bindingComponent, View view, TextView textView, TextView textView2) {
        super(0, view, bindingComponent);
        this.labelView = textView;
        this.valueView = textView2;
    }
}
