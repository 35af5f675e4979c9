/*
 * Holds the views of a card with a title and three smaller cards, each with a text and an icon,
 * plus an included ConstraintRowBinding and three view models. Subclasses implement the header and
 * summary setters and the binding itself, and two observable slots are reserved for them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import app.model.state.PigSampleSummaryVM;
import app.pigs.LabelViewModel;
import app.pigs.PigSelectionViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding4 extends ViewDataBinding {
   public static final int DEFAULT_INDEX;
   public PigSelectionViewModel selectionModel;
   public LabelViewModel headerModel;
   public PigSampleSummaryVM summaryModel;
   public final TextView titleText;
   public final MaterialCardView firstCard;
   public final TextView firstText;
   public final ImageView firstIcon;
   public final MaterialCardView secondCard;
   public final TextView secondText;
   public final ImageView secondIcon;
   public final ConstraintRowBinding constraintRow;
   public final MaterialCardView thirdCard;
   public final TextView thirdText;
   public final AppCompatImageView thirdIcon;
   /** Views under the names their users call them by. */
   public final MaterialCardView footerCard;
   public final MaterialCardView cardView;

   static {
      DEFAULT_INDEX = 0;
   }

   public ImageCardBinding4(DataBindingComponent bindingComponent, View view, TextView titleText, MaterialCardView firstCard,
           TextView firstText, ImageView firstIcon, MaterialCardView secondCard, TextView secondText,
           ImageView secondIcon, ConstraintRowBinding constraintRow, MaterialCardView thirdCard,
           TextView thirdText, AppCompatImageView thirdIcon) {
      // Two local observable slots, indices 0 and 1, are reserved for subclasses.
      super(bindingComponent, view, 2);
      this.titleText = titleText;
      this.firstCard = firstCard;
      this.firstText = firstText;
      this.firstIcon = firstIcon;
      this.secondCard = secondCard;
      this.secondText = secondText;
      this.secondIcon = secondIcon;
      this.constraintRow = constraintRow;
      this.thirdCard = thirdCard;
      // footerCard is the same object as thirdCard, and cardView below is the same object as
      // firstCard, so a change made through either name shows on one view.
      this.footerCard = thirdCard;
      this.cardView = firstCard;
      this.thirdText = thirdText;
      this.thirdIcon = thirdIcon;
   }

   public abstract void setHeaderModel(LabelViewModel headerModel);

   public abstract void setSummaryModel(PigSampleSummaryVM summaryModel);
}
