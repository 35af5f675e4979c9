/*
 * Abstract binding that holds a single text view. It passes 0 as the local field count, so it
 * registers no observable slots, and it exposes an EMPTY constant set to 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class PenItemBase extends ViewDataBinding {
    public static final int EMPTY;
    public final TextView valueView;

    static {
        EMPTY = 0;
    }

    public PenItemBase(final DataBindingComponent bindingComponent, final View view, final TextView valueView) {
        super(bindingComponent, view, 0);
        this.valueView = valueView;
    }

}
