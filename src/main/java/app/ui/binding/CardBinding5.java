/*
 * Holds the views of a card with a title, a subtitle, an action button and the card view itself,
 * plus three variables (a pinned flag, an activity host and a drug entry form) that a concrete
 * subclass sets through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.farm.DrugEntryForm;
import app.ui2.ActivityHost;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding5 extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialButton actionButton;
    public final MaterialCardView cardView;
    public boolean pinned;
    public ActivityHost activity;
    public DrugEntryForm item;

    public CardBinding5(DataBindingComponent bindingComponent, final View root, final TextView titleText, final TextView subtitleText, final MaterialButton actionButton, final MaterialCardView cardView) {
        // The base reserves four observable local fields, indices 0 to 3, for change registration
        // by a subclass.
        super(bindingComponent, root, 4);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.cardView = cardView;
    }

    public abstract void setPinned(final boolean pinned);

    public abstract void setActivity(final ActivityHost activity);

    public abstract void setItem(final DrugEntryForm item);
}
