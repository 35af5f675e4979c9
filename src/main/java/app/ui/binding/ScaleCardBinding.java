/*
 * Abstract data-binding holder for a card layout. It keeps final references to the card's views,
 * including a nested PairedCardsBinding. It declares the variables a subclass binds into those
 * views: a TransportPigViewModel, an active flag and two SelectionViewModel3 values. Every method
 * is abstract, so all binding logic lives in the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.state.TransportPigViewModel;
import app.pigs.SelectionViewModel3;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScaleCardBinding extends ViewDataBinding {
   public static final int NONE;
   public TransportPigViewModel mVm;
   public boolean mIsActive;
   public SelectionViewModel3 mScale;
   public SelectionViewModel3 mClient;
   public final MaterialCardView rootCard;
   public final TextView nameText;
   public final ImageView avatarImage;
   public final PairedCardsBinding statusBadge;
   public final MaterialCardView detailCard;
   public final TextView detailText;
   public final ImageView detailIcon;
   public final MaterialCardView actionCard;
   public final TextView actionText;
   public final TextView subtitleText;
   public final ImageView subtitleIcon;

   static {
      NONE = 0;
   }

   public ScaleCardBinding(DataBindingComponent bindingComponent, View view, MaterialCardView rootCard, TextView nameText, ImageView avatarImage, PairedCardsBinding statusBadge, MaterialCardView detailCard, TextView detailText, ImageView detailIcon, MaterialCardView actionCard, TextView actionText, TextView subtitleText, ImageView subtitleIcon) {
      // Passes 2 as the observable local field count, which reserves two slots for the subclass to
      // watch.
      super(bindingComponent, view, 2);
      this.rootCard = rootCard;
      this.nameText = nameText;
      this.avatarImage = avatarImage;
      this.statusBadge = statusBadge;
      this.detailCard = detailCard;
      this.detailText = detailText;
      this.detailIcon = detailIcon;
      this.actionCard = actionCard;
      this.actionText = actionText;
      this.subtitleText = subtitleText;
      this.subtitleIcon = subtitleIcon;
   }

   /**
    * The way the scale, the active flag and the client reach mScale, mIsActive and mClient is
    * defined entirely by the subclass.
    */
   public abstract void setScale(SelectionViewModel3 scale);

   public abstract void setIsActive(boolean isActive);

   public abstract void setClient(SelectionViewModel3 client);

    /**
     * These take the same parameter types as the three setters above, and they are also left to
     * the subclass to implement.
     */
    public abstract void bindPrimaryData(SelectionViewModel3 arg0);
    public abstract void bindActiveState(boolean arg0);
    public abstract void bindSecondaryData(SelectionViewModel3 arg0);
}
