package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.icons2.FontAwesomeIcon;
import app.pigs.PigDetailViewModel;

/**
 * Base for a layout with a positive and a negative button. Both arguments are MaterialButton, so
 * swapping them still compiles but binds them the wrong way round.
 */
public abstract class DualButtonBinding3 extends N0.z_2 {
    public static final int NO_FLAGS = 0;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;
    public PigDetailViewModel detail;
    public FontAwesomeIcon actionList;

    public DualButtonBinding3(final N0.f_2 bindingComponent, final View view, final MaterialButton materialButton, final MaterialButton materialButton2) {
        super(1, view, bindingComponent);
        this.positiveButton = materialButton;
        this.negativeButton = materialButton2;
    }

    public abstract void setDetail(final PigDetailViewModel pigDetailViewModel);
}
