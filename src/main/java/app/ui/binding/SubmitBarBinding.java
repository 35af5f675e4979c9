package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import N0.ViewDataBinding;

/**
 * View holder for the submit bar: text, progress bar and extended action button inside a flexbox
 * and a frame. Any binding logic comes from subclasses.
 */
public abstract class SubmitBarBinding extends ViewDataBinding {
    public final ExtendedFloatingActionButton actionButton;
    public final FlexboxLayout flexLayout;
    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;
    public final TextView textView;

    public SubmitBarBinding(N0.f_2 bindingComponent, View view, FlexboxLayout flexboxLayout, TextView textView, FrameLayout frameLayout, ProgressBar progressBar, ExtendedFloatingActionButton extendedFloatingActionButton) {
        // 0: the bar observes no fields.
        super(0, view, bindingComponent);
        this.flexLayout = flexboxLayout;
        this.textView = textView;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.actionButton = extendedFloatingActionButton;
    }
}
