/*
 * Holds a title, an icon and an action button for a base activity layout, plus a MainActivity
 * field, and leaves delivery of the ScreenClickListener item to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.holder.ScreenClickListener;
import eu.renrinex.android.MainActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseBinding extends ViewDataBinding {

    public MainActivity mainActivity;
    public final TextView titleText;
    public final ImageView iconImage;
    public final Button actionButton;

    public ActivityBaseBinding(DataBindingComponent component, View root,
                TextView titleText, ImageView iconImage, Button actionButton) {
        // Zero local fields, so this base class registers no observables itself.
        super(component, root, 0);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
    }

    public abstract void setItem(ScreenClickListener item);
}
