package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pigs.DeviceSyncViewModel;

/**
 * Layout base of ActionBarBinding: a row with a status icon, a title and an overflow button,
 * bound to one DeviceSyncViewModel (its status code and text are the two observed LiveData).
 */
public abstract class ActionBarBindingBase extends ViewDataBinding {
    public final ImageButton actionButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final LinearLayout container;

    public DeviceSyncViewModel mItem;

    public ActionBarBindingBase(Object bindingComponent, View root, ImageButton actionButton, ImageView iconView, TextView titleView, LinearLayout container) {
        super(bindingComponent, root, 2);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.container = container;
    }

    public abstract void bindItem(DeviceSyncViewModel item);
}
