package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.PigDetailViewModel;
import N0.f_2;
import N0.z_2;

/**
 * Abstract holder for one title TextView and one PigDetailViewModel; passes 1 to z_2.
 */
public abstract class SummaryBinding3 extends z_2 {
    public static final int DEFAULT_FLAGS = 0;

    public final TextView titleText;
    public PigDetailViewModel typeItem;

    public SummaryBinding3(
            final f_2 component,
            final View root,
            final TextView titleText
    ) {
        super(1, root, component);
        this.titleText = titleText;
    }

}
