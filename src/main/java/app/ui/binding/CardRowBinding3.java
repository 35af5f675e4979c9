/*
 * Abstract binding base for a card row with a MaterialCardView and four text views, plus an item
 * (SowCardCycle) and a position that subclasses bind. Each view is stored under two field names
 * that point to the same instance, and setState and setCycle just forward to setPosition and
 * setItem. Callers that use either set of names therefore reach the same views and the same
 * abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.model.SowCardCycle;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardRowBinding3 extends ViewDataBinding {

    /**
     * Holds the bound variables. Only the subclass setters are declared to assign them.
     */
    public SowCardCycle item;

    public int position;

    public final MaterialCardView card;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    public final TextView unitView;

    /** The views under the names the adoption summary card calls them by. */
    public final MaterialCardView cardView;

    public final TextView incomingCountView;

    public final TextView incomingLabelView;

    public final TextView rightPadding;

    public final TextView outgoingLabelView;

    public CardRowBinding3(DataBindingComponent container, View root, MaterialCardView card, TextView titleView, TextView subtitleView, TextView valueView, TextView unitView) {
        // Zero local fields: this base observes no objects itself.
        super(container, root, 0);
        this.card = card;

        this.titleView = titleView;

        this.subtitleView = subtitleView;

        this.valueView = valueView;

        this.unitView = unitView;
        // Aliases, not copies: cardView is card, incomingCountView is titleView, and so on down to
        // outgoingLabelView, which is unitView.
        this.cardView = card;
        this.incomingCountView = titleView;
        this.incomingLabelView = subtitleView;
        this.rightPadding = valueView;
        this.outgoingLabelView = unitView;

    }

    public abstract void setPosition(int position);


    public abstract void setItem(SowCardCycle item);


    /** setPosition and setItem under the names the sow detail cards call. */
    public final void setState(int state) {
        // A plain forward with no extra state, so it behaves exactly like setPosition.
        setPosition(state);
    }

    public final void setCycle(SowCardCycle cycle) {
        setItem(cycle);
    }
}
