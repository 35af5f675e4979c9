/*
 * Abstract data-binding holder for an action card: it keeps the bound model, two ObservableBoolean
 * flags and the card's views, and leaves both flag setters to a subclass. The constructor just
 * stores the views it is handed. errorContainer is not a separate view but the same CardView
 * object as cardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.actions.ActionItemModel;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class ActionCardBinding2 extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public ActionItemModel actionItem;

    public ObservableBoolean primaryItem;

    public ObservableBoolean secondaryItem;

    public final android.widget.Button actionButton;

    public final android.widget.TextView titleText;

    public final android.widget.ImageView iconView;

    public final androidx.cardview.widget.CardView cardView;

    public final com.google.android.material.card.MaterialCardView materialCard;

    public final android.widget.Button secondaryButton;
    /** Views under the names their users call them by. */
    public final androidx.cardview.widget.CardView errorContainer;

    public abstract void setSecondaryItem(ObservableBoolean secondaryItem);


    public abstract void setPrimaryItem(ObservableBoolean primaryItem);

    public ActionCardBinding2(DataBindingComponent bindingComponent,
                                android.view.View root,
                                android.widget.Button actionButton,
                                android.widget.TextView titleText,
                                android.widget.ImageView iconView,
                                androidx.cardview.widget.CardView cardView,
                                com.google.android.material.card.MaterialCardView materialCard,
                                android.widget.Button secondaryButton
                                ) {
        // The 3 passed to ViewDataBinding is the number of observed-field slots this binding
        // reserves for registrations such as ObservableBoolean listeners.
        super(bindingComponent, root, 3);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconView = iconView;
        this.cardView = cardView;
        this.materialCard = materialCard;
        this.secondaryButton = secondaryButton;
        // errorContainer aliases cardView, so anything done through either field reaches the same
        // card view.
        this.errorContainer = cardView;
    }
}
