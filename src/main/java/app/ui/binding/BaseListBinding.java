/*
 * Holds the list screen's four views for a subclass, with no variables and no observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Layout binding base of ListScreenBinding: its views, included bindings and variables.
 */
public abstract class BaseListBinding extends ViewDataBinding {
    public final TextView buttonRight;
    public final ListView list;
    public final FrameLayout empty;
    public final LinearLayout card;

    protected BaseListBinding(Object bindingComponent, View root, TextView buttonRight, ListView list,
            FrameLayout empty, LinearLayout card) {
        // Zero local fields, so these views change only through code that sets them directly.
        super(bindingComponent, root, 0);
        this.buttonRight = buttonRight;
        this.list = list;
        this.empty = empty;
        this.card = card;
    }
}
