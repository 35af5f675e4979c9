/*
 * Abstract data-binding holder for an item layout with two buttons, a recycler view, a card, a
 * title and an icon, all stored by the constructor as final public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WeighingItemBinding extends ViewDataBinding {
   /**
    * Always 0; it is assigned in the static block.
    */
   public static final int NONE;
   public final MaterialButton actionButton;
   public final RecyclerView recyclerView;
   public final MaterialButton secondaryButton;
   public final MaterialCardView cardView;
   public final TextView titleText;
   public final ImageView iconImage;

   static {
      NONE = 0;
   }

   public WeighingItemBinding(DataBindingComponent bindingComponent, View view, MaterialButton actionButton, RecyclerView recyclerView, MaterialButton secondaryButton, MaterialCardView cardView, TextView titleText, ImageView iconImage) {
      // Passes 0 as the observable local field count, since this class declares no variables to
      // watch.
      super(bindingComponent, view, 0);
      this.actionButton = actionButton;
      this.recyclerView = recyclerView;
      this.secondaryButton = secondaryButton;
      this.cardView = cardView;
      this.titleText = titleText;
      this.iconImage = iconImage;
   }
}
