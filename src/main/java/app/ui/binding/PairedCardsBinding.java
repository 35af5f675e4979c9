/*
 * Abstract base for two side-by-side cards, each with an optional icon, bound to a left item, a
 * right item and a selected flag. It holds the views and the variable fields, and leaves each
 * setter to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.pigs.SelectionViewModel3;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a pair of cards with icons
 */
public abstract class PairedCardsBinding extends ViewDataBinding {
    // Instance variables
    @NonNull public final MaterialCardView leftCard;
    /**
     * The icons may be null, but the cards may not.
     */
    @Nullable public final ImageView leftIcon;
    @NonNull public final MaterialCardView rightCard;
    @Nullable public final ImageView rightIcon;

    /**
     * These three fields are declared here for the subclass setters; nothing in this class writes
     * them.
     */
    public SelectionViewModel3 leftItem;
    public SelectionViewModel3 rightItem;
    public boolean selected;

    public PairedCardsBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull MaterialCardView leftCard,
            @Nullable ImageView leftIcon,
            @NonNull MaterialCardView rightCard,
            @Nullable ImageView rightIcon
    ) {
        // Two observable slots are reserved for the subclass.
        super(bindingComponent, root, 2);

        this.leftCard = leftCard;
        this.leftIcon = leftIcon;
        this.rightCard = rightCard;
        this.rightIcon = rightIcon;
    }

    // Abstract setters, implemented by the subclass
    public abstract void setLeftItem(@Nullable SelectionViewModel3 item);
    public abstract void setSelected(boolean selected);
    public abstract void setRightItem(@Nullable SelectionViewModel3 item);
}
