/*
 * Holds the views of a card with a title text and an icon image, plus the activity variable that
 * subclasses bind through setActivity with a click listener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.ui.holder.ScreenClickListener;
import eu.renrinex.android.MainActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCardBinding extends ViewDataBinding {
   public MainActivity activity;
   public final MaterialCardView cardView;
   public final TextView titleText;
   public final ImageView iconImage;

   public ActivityCardBinding(DataBindingComponent bindingComponent, View view, MaterialCardView cardView, TextView titleText,
           ImageView iconImage) {
      // The 0 means no observable slots, so this binding registers nothing whose changes could
      // mark it dirty.
      super(bindingComponent, view, 0);
      this.cardView = cardView;
      this.titleText = titleText;
      this.iconImage = iconImage;
   }

   public abstract void setActivity(ScreenClickListener listener);
}
