/*
 * Abstract binding for a pair of Material buttons that also keeps a pig detail view model, bound
 * through setDetail, and a FontAwesome icon; the base keeps a slot for one observed local field.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.icons2.FontAwesomeIcon;
import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DualButtonBinding3 extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;
    public PigDetailViewModel detail;
    /**
     * Has no setter here, so it is assigned directly.
     */
    public FontAwesomeIcon actionList;

    public DualButtonBinding3(final DataBindingComponent bindingComponent, final View view, final MaterialButton materialButton, final MaterialButton materialButton2) {
        super(bindingComponent, view, 1);
        this.positiveButton = materialButton;
        this.negativeButton = materialButton2;
    }

    public abstract void setDetail(final PigDetailViewModel pigDetailViewModel);
}
