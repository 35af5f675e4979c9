/*
 * Holds the views of a card row and the values bound to them. The constructor takes views that
 * were already found and keeps each in a final field. Two observable flags and an action item
 * model sit in mutable public fields. Callers hand over the flags through the two abstract
 * setters, and no setter for viewModel is declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

import app.actions.ActionItemModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class CardRowBinding2 extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final MaterialCardView cardRoot;
    public final Button actionButton;
    public final TextView titleText;
    public final ImageView iconImage;
    public final CardView containerCard;
    public final MaterialCardView selectedCard;
    public final Button secondaryButton;
    /** Views under the names their users call them by. */
    public final CardView errorContainer;
    public ObservableBoolean primaryItem;
    public ObservableBoolean secondaryItem;
    public ActionItemModel viewModel;

    public CardRowBinding2(
            final DataBindingComponent component,
            final View root,
            final MaterialCardView cardRoot,
            final Button actionButton,
            final TextView titleText,
            final ImageView iconImage,
            final CardView containerCard,
            final MaterialCardView selectedCard,
            final Button secondaryButton
    ) {
        // Passes the literal 3 to ViewDataBinding; DEFAULT_FLAGS is not used here.
        super(component, root, 3);
        this.cardRoot = cardRoot;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.containerCard = containerCard;
        this.selectedCard = selectedCard;
        this.secondaryButton = secondaryButton;
        // errorContainer is not a view of its own but the same CardView as containerCard, so
        // anything set through one name shows on the other.
        this.errorContainer = containerCard;
    }

    /**
     * Left to the subclass; this class neither reads nor writes primaryItem itself.
     */
    public abstract void setPrimaryItem(ObservableBoolean item);

    public abstract void setSecondaryItem(ObservableBoolean item);

}
