/*
 * Abstract binding for a row holding a title and four material buttons, with a Pen and a
 * PenSummary as public binding state; a subclass fills the views through bindItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.model.Pen;
import app.model.state.PenSummary;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding2 extends ViewDataBinding {

    public static final int NO_FLAG = 0;
    public final MaterialButton primaryButton;
    public final TextView titleText;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    public final MaterialButton quaternaryButton;
    public Pen presenterState;
    public PenSummary itemModel;

    /**
     * Views are stored by argument position, not by parameter name: the fourth argument becomes
     * secondaryButton, the fifth becomes tertiaryButton and markBloodTestNegativeButton becomes
     * quaternaryButton.
     */
    public ButtonRowBinding2(DataBindingComponent bindingComponent, View view,
                             MaterialButton actionButton, TextView primaryText,
                             MaterialButton tertiaryButton, MaterialButton secondaryButton,
                             MaterialButton markBloodTestNegativeButton) {
        // Zero observable slots, so nothing in this class is watched for changes.
        super(bindingComponent, view, 0);
        this.primaryButton = actionButton;
        this.titleText = primaryText;
        this.secondaryButton = tertiaryButton;
        this.tertiaryButton = secondaryButton;
        this.quaternaryButton = markBloodTestNegativeButton;
    }

    public abstract void bindItem(PenSummary itemModel);
}
