/*
 * Abstract binding that exposes a list panel's title, list, empty-state container and content
 * container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListPanelBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final TextView titleText;

    public final ListView listView;

    public final FrameLayout emptyContainer;

    public final LinearLayout contentContainer;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListPanelBinding(DataBindingComponent _bindingComponent, View _root, TextView titleText, ListView listView, FrameLayout emptyContainer, LinearLayout contentContainer) {
        // No local field slots are reserved, so this binding observes nothing through field
        // registration; the constructor only stores the four views.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.listView = listView;
        this.emptyContainer = emptyContainer;
        this.contentContainer = contentContainer;
    }
}
