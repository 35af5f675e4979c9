/*
 * Abstract binding that holds the views of an item card layout: two cards with their icons and
 * text views, plus the nested menuView and statusView bindings. Subclasses supply the bound values
 * through setItemData and setExpanded, and the primaryItem, secondaryItem and checked fields are
 * left for them to fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.SelectionViewModel3;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {
   public static final int VERSION = 0;
   public final MaterialCardView cardView;
   public final TextView footerView;
   public final PairedCardsBinding menuView;
   public boolean checked;
   public final ImageView iconView;
   public final TextView subtitleView;
   public final TextView titleView;
   public final MaterialCardView secondaryCard;
   public final ImageView secondaryIcon;
   public final SummaryCardBinding8 statusView;
   public SelectionViewModel3 primaryItem;
   public SelectionViewModel3 secondaryItem;

    public BaseItemBinding(DataBindingComponent component, View root, MaterialCardView cardView, TextView titleView, ImageView iconView, PairedCardsBinding menuView, MaterialCardView secondaryCard, TextView subtitleView, ImageView secondaryIcon, SummaryCardBinding8 statusView, TextView footerView) {
        // The 2 tells ViewDataBinding how many observable slots subclasses may register.
        super(component, root, 2);
        this.cardView = cardView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.menuView = menuView;
        this.secondaryCard = secondaryCard;
        this.subtitleView = subtitleView;
        this.secondaryIcon = secondaryIcon;
        this.statusView = statusView;
        this.footerView = footerView;
    }

   /**
    * Subclasses store the item and mark their own dirty bits; this base class keeps no flags.
    */
   public abstract void setItemData(SelectionViewModel3 item);

   public abstract void setExpanded(boolean expanded);
}
