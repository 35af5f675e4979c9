package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import eu.renrinex.android.widget.RippleView;

/**
 * Binding of the feeder balance screen's read weight row (partial_read_weight): the views of
 * BaseItemBinding2, the weight text under the name the screen reads it by, and the setters the
 * screen's binding calls. The layout's generated implementation extends it and does the binding.
 */
public abstract class FeederStatusBinding extends BaseItemBinding2 {
    /** The ripple around the read weight (actionButton), under the name the screen reads it by. */
    public final RippleView valueText;

    protected FeederStatusBinding(DataBindingComponent bindingComponent, View root, LinearLayoutCompat rootLayout,
            TextView nameView, TextView statusView, TextView dateView, TextView valueView, TextView unitView,
            RippleView actionButton, View divider, TextView hintView, ImageView iconView) {
        super(bindingComponent, root, rootLayout, nameView, statusView, dateView, valueView, unitView, actionButton, divider, hintView, iconView);
        this.valueText = actionButton;
    }

    public abstract void setItem(eu.renrinex.android.fragment.BalanceFeederFragment item);

    public abstract void setPresenter(app.pigs.SowCardViewModel2 presenter);
}
