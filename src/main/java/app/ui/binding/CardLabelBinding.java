/*
 * Declares the abstract binding for a card with a title and a value TextView, plus two model
 * references that subclasses bind; only setModel must be implemented.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigDetailViewModel3;
import app.ui2.ActivityHost;

public abstract class CardLabelBinding extends ViewDataBinding {
    public PigDetailViewModel3 viewModel;
    public ActivityHost model;
    public final MaterialCardView cardView;
    public final TextView titleView;
    public final TextView valueView;

    /**
     * The text views come first and the card last, so callers must pass them in that order.
     */
    public CardLabelBinding(DataBindingComponent dataBindingComponent, View view, TextView textView, TextView textView2, MaterialCardView materialCardView) {
        // 2 is the number of observable fields the superclass tracks for this layout.
        super(dataBindingComponent, view, 2);
        this.cardView = materialCardView;
        this.titleView = textView;
        this.valueView = textView2;
    }

    public abstract void setModel(ActivityHost activityHost);
}
