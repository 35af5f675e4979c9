/*
 * Abstract binding base that holds six views of a layout, two MaterialButtons and four TextViews,
 * in final fields set once by its constructor. It passes a local field count of zero to
 * ViewDataBinding, so it declares no observable fields at this level. DEFAULT_VALUE is fixed at 0
 * in a static block.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class FeederDetailsBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialButton primaryButton;
    public final TextView valueText;
    public final MaterialButton secondaryButton;
    public final TextView hintText;

    static {
        DEFAULT_VALUE = 0;
    }

    public FeederDetailsBindingBase(final DataBindingComponent object, final View view, final TextView titleText, final TextView subtitleText, final MaterialButton primaryButton, final TextView valueText, final MaterialButton secondaryButton, final TextView hintText) {
        super(object, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.valueText = valueText;
        this.secondaryButton = secondaryButton;
        this.hintText = hintText;
    }
}
