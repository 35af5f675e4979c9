/*
 * Abstract data-binding base for a detail layout. The constructor hands the root view to
 * ViewDataBinding and keeps twelve fixed view references, while presenter and viewModel stay
 * mutable for a concrete binding to fill in. Subclasses must implement setPresenter, the only
 * abstract method declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;


import androidx.appcompat.widget.LinearLayoutCompat;

import app.pigs.CycleSumViewModel;
import app.ui2.ActivityHost;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PenDetailBase extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final TextView amountView;
    public final TextView countView;
    public final TextView dateView;
    public final TextView hintView;
    public final TextView labelView;
    public final TextView nameView;
    public final TextView noteView;
    /**
     * Not final, unlike the view fields, so it stays null until it is assigned after construction.
     */
    public ActivityHost presenter;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final LinearLayoutCompat container;
    public CycleSumViewModel viewModel;
    public PenDetailBase(final DataBindingComponent bindingComponent, final View view, final TextView nameView, final MaterialButton actionButton, final TextView valueView, final TextView labelView, final TextView hintView, final TextView countView, final TextView subtitleView, final TextView statusView, final TextView noteView, final LinearLayoutCompat container, final TextView dateView, final TextView amountView) {
        // The 9 is ViewDataBinding's local field count: the number of observable slots a subclass
        // can register for change tracking.
        super(bindingComponent, view, 9);
        this.nameView = nameView;
        this.actionButton = actionButton;
        this.valueView = valueView;
        this.labelView = labelView;
        this.hintView = hintView;
        this.countView = countView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.noteView = noteView;
        this.container = container;
        this.dateView = dateView;
        this.amountView = amountView;
    }

    /**
     * Abstract, so each concrete binding decides how the host is stored and when the layout
     * rebinds.
     */
    public abstract void setPresenter(final ActivityHost p0);

}
