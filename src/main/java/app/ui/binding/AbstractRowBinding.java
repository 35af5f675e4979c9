/*
 * Abstract binding for a row with an icon, a title, a subtitle and a count view, passing one
 * observable slot to ViewDataBinding. Subclasses implement bindData to fill these views from a
 * TextFormatViewModel, and item is a public field they can use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.pigs.TextFormatViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRowBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView countView;
    public TextFormatViewModel item;

    public AbstractRowBinding(DataBindingComponent component, View root, TextView titleView, TextView subtitleView, ImageView iconView, TextView countView) {
        super(component, root, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.countView = countView;
    }

    public abstract void bindData(TextFormatViewModel item);
}
