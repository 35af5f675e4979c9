/*
 * Abstract data-binding base for a footer with a title text, an action button and a cancel button,
 * plus a viewModel field that a subclass fills and binds. The constructor stores the three views
 * once, and the 1 given to ViewDataBinding reserves a single local observable slot for the
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.pigs.PendingCurrentFilter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FeedSetupFooterBinding extends ViewDataBinding {
    public static final int NONE;

    public final TextView titleText;
    public final MaterialButton actionButton;
    public final Button cancelButton;

    public PendingCurrentFilter viewModel;

    static {
        NONE = 0;
    }

    public FeedSetupFooterBinding(DataBindingComponent bindingComponent, View view, TextView titleTextView, MaterialButton actionButton, Button cancelButton) {
        super(bindingComponent, view, 1);
        this.titleText = titleTextView;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
    }
}
