/*
 * Abstract data-binding holder for a status row. It keeps final references to an icon, a title,
 * three small icons and their LinearLayout container, plus three public state fields. A subclass
 * must implement the setSelectedState, setLevel and setFullyIdal setters. The constructor passes
 * zero observed fields to ViewDataBinding, so nothing at this level registers for change
 * callbacks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class AbstractStatusItemBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final ImageView trailingIcon;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final LinearLayout container;
    /** Views under the names their users call them by. */
    public final ImageView firstIndicator;
    public final ImageView secondIndicator;
    public final ImageView thirdIndicator;

    public boolean enabled;

    public boolean selected;

    public int level;

    static {
        NO_FLAGS = 0;
    }

    public AbstractStatusItemBinding(DataBindingComponent _bindingComponent, View _root, ImageView iconView, TextView titleView, ImageView leadingIcon, ImageView trailingIcon, ImageView badgeIcon, LinearLayout container) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.badgeIcon = badgeIcon;
        this.container = container;
        // firstIndicator, secondIndicator and thirdIndicator are second references to leadingIcon,
        // trailingIcon and badgeIcon, so a change made through either name reaches the same
        // ImageView.
        this.firstIndicator = leadingIcon;
        this.secondIndicator = trailingIcon;
        this.thirdIndicator = badgeIcon;
    }

    public abstract void setSelectedState(boolean selected);

    public abstract void setLevel(int level);

    public abstract void setFullyIdal(boolean fullyIdal);

}
