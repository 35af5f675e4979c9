/*
 * Holds the views of a submit bar: a flex row, a text view, a frame layout, a progress bar and an
 * extended action button. It binds nothing itself and registers 0 observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class SubmitBarBinding extends ViewDataBinding {
    public final ExtendedFloatingActionButton actionButton;
    public final FlexboxLayout flexLayout;
    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;
    public final TextView textView;
    /** Views under the names their users call them by. */
    public final TextView removedView;

    public SubmitBarBinding(DataBindingComponent bindingComponent, View view, FlexboxLayout flexboxLayout, TextView textView, FrameLayout frameLayout, ProgressBar progressBar, ExtendedFloatingActionButton extendedFloatingActionButton) {
        super(bindingComponent, view, 0);
        this.flexLayout = flexboxLayout;
        this.textView = textView;
        // textView and removedView are two names for the same TextView, so any change made through
        // one is seen through the other.
        this.removedView = textView;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.actionButton = extendedFloatingActionButton;
    }
}
