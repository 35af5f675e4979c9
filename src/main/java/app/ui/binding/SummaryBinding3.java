/*
 * The constructor stores the given title view once in a final field. typeItem is public, mutable
 * and has no setter here, so it stays null until other code assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for one title TextView and one PigDetailViewModel; passes 1 to ViewDataBinding.
 */
public abstract class SummaryBinding3 extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final TextView titleText;
    public PigDetailViewModel typeItem;

    public SummaryBinding3(
            final DataBindingComponent component,
            final View root,
            final TextView titleText
    ) {
        super(component, root, 1);
        this.titleText = titleText;
    }

}
