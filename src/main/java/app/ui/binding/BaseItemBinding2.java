/*
 * Holds the views of a card row that shows a SowCardViewModel2 item and a Reloadable presenter,
 * and leaves the binding of values to subclasses through setItem and setPresenter. The final
 * setters only forward under other names, so layouts that set the item or presenter by different
 * variable names all reach the same two abstract methods. The action button is exposed under three
 * fields that share one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.pigs.SowCardViewModel2;
import app.ui.holder.Reloadable;

import eu.renrinex.android.widget.RippleView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding2 extends ViewDataBinding {
    public SowCardViewModel2 mItem;
    public Reloadable mPresenter;
    public final LinearLayoutCompat rootLayout;
    public final TextView nameView;
    public final TextView statusView;
    public final TextView dateView;
    public final TextView valueView;
    public final TextView unitView;
    public final RippleView actionButton;
    public final View divider;
    public final TextView hintView;
    public final ImageView iconView;
    /** The same view as actionButton, under the name the weighing screens use. */
    public final RippleView ripple;
    /** The same view again, under the name the reference weight screen uses. */
    public final RippleView inputField;

    public BaseItemBinding2(DataBindingComponent _bindingComponent, View _root
        , LinearLayoutCompat rootLayout
        , TextView nameView
        , TextView statusView
        , TextView dateView
        , TextView valueView
        , TextView unitView
        , RippleView actionButton
        , View divider
        , TextView hintView
        , ImageView iconView
    ) {
        // 16 is the number of local field ids a subclass may use to register observables.
        super(_bindingComponent, _root, 16);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.statusView = statusView;
        this.dateView = dateView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.actionButton = actionButton;
        this.divider = divider;
        this.hintView = hintView;
        this.iconView = iconView;
        // Because all three fields are final and hold one object, configuring ripple or inputField
        // also changes actionButton.
        this.ripple = actionButton;
        this.inputField = actionButton;
    }

    public abstract void setPresenter(Reloadable presenter);

    public abstract void setItem(SowCardViewModel2 item);

    // The two variables under the names the including layouts set them by.
    public final void setViewModel(SowCardViewModel2 item) {
        // Each alias is final, so a subclass cannot make one variable name behave differently from
        // the others, and only setItem decides the effect.
        setItem(item);
    }

    public final void setAgeModel(SowCardViewModel2 item) {
        setItem(item);
    }

    public final void setFeedRelease(SowCardViewModel2 item) {
        setItem(item);
    }

    public final void setSowCard(SowCardViewModel2 item) {
        setItem(item);
    }

    public final void setFormState(Reloadable presenter) {
        // A null presenter is passed on unchanged, and what it means is up to the subclass's
        // setPresenter.
        setPresenter(presenter);
    }

    public final void setFragment(Reloadable presenter) {
        setPresenter(presenter);
    }

    public final void setItems(Reloadable presenter) {
        setPresenter(presenter);
    }

    public final void setListener(Reloadable presenter) {
        setPresenter(presenter);
    }
}
