/*
 * Abstract binding for a row with a label and an icon, holding a Breed as presenterState with zero
 * observable slots; the subclass's bindItem fills the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Breed;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding2 extends ViewDataBinding {

    public final TextView labelText;
    public final ImageView iconView;
    public Breed presenterState;

    public IconTextBinding2(DataBindingComponent bindingComponent, View view,
                            TextView labelText, ImageView iconView) {
        super(bindingComponent, view, 0);
        this.labelText = labelText;
        this.iconView = iconView;
    }

    public abstract void bindItem(Breed itemModel);
}
