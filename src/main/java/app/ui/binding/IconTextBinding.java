/*
 * Abstract binding base for a layout with five text views and an icon. A generated subclass
 * implements the two abstract setters, which take the types of previewState and itemState, and the
 * super call reserves four observed-field slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cache.holder.DateSettingsOpener;
import app.pigs.ClockViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView labelText;
    public final ImageView iconView;
    public final TextView footerText;
    public DateSettingsOpener previewState;
    public ClockViewModel itemState;

    /**
     * Parameters are positional: the ImageView comes fifth, between labelText and footerText.
     */
    public IconTextBinding(DataBindingComponent component, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView, TextView textView5) {
        super(component, view, 4);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.labelText = textView4;
        this.iconView = imageView;
        this.footerText = textView5;
    }

    public abstract void setPreviewState(DateSettingsOpener multiTypeHolder);

    public abstract void setItemState(ClockViewModel clockViewModel);
}
