/*
 * Declares the shape of a card layout's binding. It holds two cards, two buttons, a scroll view
 * and seven text views as final fields, plus a pen-list state and a selection view model as
 * assignable variables. Subclasses supply bindState; the constructor only stores the views it is
 * handed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.model.state.PenListViewModel;
import app.pigs.PigSelectionViewModel2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DetailCardBinding3
extends ViewDataBinding {
    public static final int EMPTY_FLAGS = 0;
    public final MaterialButton primaryButton;
    public final MaterialCardView primaryCard;
    public final TextView subtitleView;
    public final MaterialButton secondaryButton;
    public final MaterialCardView secondaryCard;
    public final TextView hintView;
    public final TextView labelView;
    /**
     * Unlike the views, this can be assigned after construction; bindState is the declared way to
     * supply it.
     */
    public PenListViewModel state;
    public final TextView titleView;
    /**
     * Not final, so it can be assigned after construction like state.
     */
    public PigSelectionViewModel2 viewModel;
    public final TextView footerView;
    public final TextView valueView;
    public final TextView unitView;
    public final ScrollView scrollView;

    /**
     * Parameter order differs from field declaration order, so callers must pass views
     * positionally as listed here. 10 is the count of observable slots the base class reserves for
     * this binding.
     */
    public DetailCardBinding3(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, TextView textView, TextView textView2, MaterialCardView materialCardView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, ScrollView scrollView, TextView textView7, MaterialButton materialButton, MaterialButton materialButton2) {
        super(bindingComponent, view, 10);
        this.primaryCard = materialCardView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.secondaryCard = materialCardView2;
        this.valueView = textView3;
        this.unitView = textView4;
        this.labelView = textView5;
        this.hintView = textView6;
        this.scrollView = scrollView;
        this.footerView = textView7;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
    }

    public abstract void bindState(PenListViewModel state);
}
