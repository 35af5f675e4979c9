/*
 * Abstract binding that holds typed references for a card list: four card, text and icon triples
 * plus a scroll view. A concrete subclass passes all of them in, and they are stored once in final
 * fields. The static inflate helper asks DataBindingUtil to inflate one layout and casts the
 * result, so the binding created for that layout must be a CardListBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardListBinding extends ViewDataBinding {
    /**
     * Only the first icon is typed as AppCompatImageView; the other three are plain ImageView, so
     * AppCompat-specific calls are available on the first icon only.
     */
    public final AppCompatImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final ImageView tertiaryIcon;
    public final ImageView quaternaryIcon;

    public final MaterialCardView primaryCard;
    public final TextView primaryText;

    public final ScrollView contentScroll;

    public static final int defaultCardIndex = 0;

    /**
     * Parameters come grouped per card (card, text, icon), with the scroll view after the first
     * group; each one is assigned to the field of the same role.
     */
    public CardListBinding(DataBindingComponent bindingComponent,
                              View view,
                              MaterialCardView primaryCard,
                              TextView primaryText,
                              AppCompatImageView primaryIcon,
                              ScrollView contentscroll,
                              MaterialCardView secondaryCard,
                              TextView secondaryText,
                              ImageView secondaryIcon,
                              MaterialCardView tertiaryCard,
                              TextView tertiaryText,
                              ImageView tertiaryIcon,
                              MaterialCardView quaternaryCard,
                              TextView quaternaryText,
                              ImageView quaternaryIcon) {
        // Reserves 2 observable local-field slots in the base class for change listeners.
        super(bindingComponent, view, 2);

        this.primaryCard = primaryCard;
        this.primaryText = primaryText;
        this.primaryIcon = primaryIcon;
        this.contentScroll = contentscroll;
        this.secondaryCard = secondaryCard;
        this.secondaryText = secondaryText;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryCard = tertiaryCard;
        this.tertiaryText = tertiaryText;
        this.tertiaryIcon = tertiaryIcon;
        this.quaternaryCard = quaternaryCard;
        this.quaternaryText = quaternaryText;
        this.quaternaryIcon = quaternaryIcon;
    }

    /**
     * These fields are declared after the constructor but are still final and assigned there, so
     * they are set before any caller can read them.
     */
    public final MaterialCardView secondaryCard;
    public final TextView secondaryText;
    public final MaterialCardView tertiaryCard;
    public final TextView tertiaryText;
    public final MaterialCardView quaternaryCard;
    public final TextView quaternaryText;


    /** Inflates the transport pig selection screen's layout (fragment_transport_pig_selection). */
    public static CardListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true, the inflated view is added to root; when
        // false, root only supplies layout parameters. The cast throws ClassCastException if the
        // layout's binding is not a CardListBinding.
        return (CardListBinding) androidx.databinding.DataBindingUtil.inflate(inflater, eu.renrinex.android.R.layout.fragment_transport_pig_selection, root, attachToRoot);
    }
}
