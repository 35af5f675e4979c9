/*
 * Abstract binding for a title and a toggle group of two material buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleGroupBinding3 extends ViewDataBinding {
    public static final int NONE;
    public final MaterialButton leftButton;
    public final MaterialButton rightButton;
    public final MaterialButtonToggleGroup toggleGroup;
    public final TextView titleView;
    /** Views under the names their users call them by. */
    public final MaterialButton searchButton;
    public final MaterialButton listButton;

    static {
        NONE = 0;
    }

    public ToggleGroupBinding3(DataBindingComponent component, View root, TextView titleView, MaterialButton leftButton, MaterialButton rightButton, MaterialButtonToggleGroup toggleGroup) {
        // The 0 passed is the local field count, so this base observes nothing itself.
        super(component, root, 0);
        this.titleView = titleView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.toggleGroup = toggleGroup;
        // searchButton and leftButton refer to the same button, as do listButton and rightButton,
        // so both names reach one view.
        this.searchButton = leftButton;
        this.listButton = rightButton;
    }
}
