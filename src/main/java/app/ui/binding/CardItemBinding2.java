/*
 * Abstract base binding for a card that holds a content container and a nested header binding. It
 * declares two model setters for a concrete subclass to implement. The two final alias methods
 * forward to those setters, so callers using either name reach the same implementation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigSelectionViewModel;
import app.pigs.WeightViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding2 extends ViewDataBinding {
   @NonNull
   public final LinearLayout contentContainer;
   @NonNull
   public final MaterialCardView cardView;
   /**
    * Held as the binding object of the included header, not as a plain view.
    */
   @NonNull
   public final ItemDetailBinding2 headerView;
   /**
    * Plain public fields: writing them directly skips the setters, so nothing marks the binding
    * dirty or schedules a rebind.
    */
   public WeightViewModel detailModel;
   public PigSelectionViewModel summaryModel;

   public CardItemBinding2(DataBindingComponent bindingComponent, View root, ItemDetailBinding2 headerView, LinearLayout contentContainer, MaterialCardView cardView) {
      // 1 is passed through as the count of observable slots the subclass may register.
      super(bindingComponent, root, 1);
      this.headerView = headerView;
      this.contentContainer = contentContainer;
      this.cardView = cardView;
   }

   public abstract void setDetailModel(@Nullable WeightViewModel detailModel);

   public abstract void setSummaryModel(@Nullable PigSelectionViewModel summaryModel);

   /** setDetailModel under the name the add weights screen uses. */
   public final void setWeightViewModel(@Nullable WeightViewModel weightViewModel) {
      setDetailModel(weightViewModel);
   }

   /** setSummaryModel under the name the add weights screen uses. */
   public final void setSelectionViewModel(@Nullable PigSelectionViewModel selectionViewModel) {
      setSummaryModel(selectionViewModel);
   }
}
