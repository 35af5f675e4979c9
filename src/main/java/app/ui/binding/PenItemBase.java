package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import N0.f_2;
import N0.z_2;

/**
 * Base for a single-view item that holds only valueView. EMPTY is fixed at 0.
 */
public abstract class PenItemBase extends z_2 {
    public static final int EMPTY;
    public final TextView valueView;

    static {
        EMPTY = 0;
    }

    public PenItemBase(final f_2 bindingComponent, final View view, final TextView valueView) {
        super(0, view, bindingComponent);
        this.valueView = valueView;
    }

}
