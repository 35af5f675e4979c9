/*
 * Abstract base binding for a sample summary card. It holds the card, a divider and seventeen text
 * views passed to its constructor, plus a public rowModel field. It declares setRowModel for a
 * concrete subclass to implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.model.state.SampleViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryCardBinding3 extends ViewDataBinding {
   public static final int layoutIndex = 0;
   @NonNull
   public final MaterialCardView card;
   @NonNull
   public final TextView commentText;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final TextView sexText;
   @NonNull
   public final TextView updatedText;
   @NonNull
   public final TextView contextText;
   @NonNull
   public final TextView weightText;
   @NonNull
   public final TextView locationText;
   @NonNull
   public final TextView ageText;
   @NonNull
   public final View divider;
   @NonNull
   public final TextView sourceText;
   @NonNull
   public final TextView footerText;
   @NonNull
   public final TextView birthDateText;
   @NonNull
   public final TextView pensText;
   @NonNull
   public final TextView tagText;
   @NonNull
   public final TextView breedText;
   @NonNull
   public final TextView createdText;
   @NonNull
   public final TextView idText;
   /**
    * Assigning this field directly bypasses setRowModel, so nothing marks the binding dirty or
    * schedules a rebind.
    */
   public SampleViewModel rowModel;

   /**
    * Views are stored in the fields of the same role. Most parameters share the TextView type, so
    * swapping two of them would compile and bind the wrong view.
    */
   public SummaryCardBinding3(DataBindingComponent bindingComponent, View root, TextView nameText, TextView idText, TextView sexText, View divider, TextView birthDateText, TextView ageText, TextView breedText, TextView sourceText, TextView weightText, TextView statusText, TextView locationText, TextView pensText, TextView tagText, TextView commentText, MaterialCardView card, TextView createdText, TextView updatedText, TextView contextText, TextView footerText) {
      // 10 is passed through as the count of observable slots the subclass may register.
      super(bindingComponent, root, 10);
      this.nameText = nameText;
      this.idText = idText;
      this.sexText = sexText;
      this.divider = divider;
      this.birthDateText = birthDateText;
      this.ageText = ageText;
      this.breedText = breedText;
      this.sourceText = sourceText;
      this.weightText = weightText;
      this.statusText = statusText;
      this.locationText = locationText;
      this.pensText = pensText;
      this.tagText = tagText;
      this.commentText = commentText;
      this.card = card;
      this.createdText = createdText;
      this.updatedText = updatedText;
      this.contextText = contextText;
      this.footerText = footerText;
   }

   /**
    * Annotated to accept null; what the card shows without a model is decided by the implementing
    * subclass.
    */
   public abstract void setRowModel(@Nullable SampleViewModel rowModel);
}
