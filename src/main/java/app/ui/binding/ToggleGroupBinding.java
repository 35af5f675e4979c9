/*
 * Abstract binding for a toggle-group layout that keeps a title, subtitle, message, two buttons, a
 * checkbox and a toggle group as fields. It declares setters for a maximum count, a selected index
 * and a checked flag, which concrete bindings implement. The superclass is created with 3 local
 * observable slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.farm.NeuterRecord;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleGroupBinding extends ViewDataBinding {

    public final TextView titleView, subtitleView, messageView;
    public final MaterialButton primaryButton, secondaryButton;
    public final MaterialCheckBox checkBox;
    public final MaterialButtonToggleGroup toggleGroup;

    /**
     * Views arrive in parameter order, which differs from the field grouping: the primary button
     * comes before the message view.
     */
    public ToggleGroupBinding(DataBindingComponent component, View root,
                                 TextView titleView,
                                 TextView subtitleView,
                                 MaterialButton primaryButton,
                                 TextView messageView,
                                 MaterialButton secondaryButton,
                                 MaterialCheckBox checkBox,
                                 MaterialButtonToggleGroup toggleGroup) {
        super(component, root, 3);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.primaryButton = primaryButton;
        this.messageView = messageView;
        this.secondaryButton = secondaryButton;
        this.checkBox = checkBox;
        this.toggleGroup = toggleGroup;
    }

    public abstract void setMaxCount(int maxCount);
    public abstract void setSelectedIndex(int selected);
    public abstract void setChecked(boolean checked);

    /**
     * Unlike the three values above, viewModel has no abstract setter here.
     */
    public NeuterRecord viewModel;
    public int maxCount, selectedIndex;
    public boolean checked;
    public static final int DEFAULT_STATE = 0;
}
