/*
 * Holds a title, a message and a progress bar for showing a PenSummary, with a nullable loading
 * flag; a concrete subclass supplies both setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.model.state.PenSummary;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class StatusBinding extends ViewDataBinding {
    public static final int DEFAULT_VISIBILITY = 0;
    public final TextView titleView;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public PenSummary status;
    /**
     * Boxed, so null is a third state besides true and false.
     */
    public Boolean loading;

    public StatusBinding(DataBindingComponent bindingComponent, final View root, final TextView titleView, final TextView messageView, final ProgressBar progressBar) {
        // No observable local fields are reserved.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.messageView = messageView;
        this.progressBar = progressBar;
    }

    public abstract void setStatus(final PenSummary status);

    public abstract void setLoading(final Boolean loading);
}
