/*
 * Abstract base binding for a finished-farrowing screen. It holds the cards, texts, check box,
 * image, scroll container and bar chart passed to its constructor, plus four view-model fields and
 * the fragment. It declares setters that a concrete subclass implements. Only the constructor has
 * a body here; all binding logic lives in the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.pigs.BirthRegistrationViewModel;
import app.pigs.CycleSumViewModel;
import app.pigs.DeviceSyncViewModel;
import app.pigs.StatsViewModel;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.fragment.FarrowingFinishedFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FarrowingFinishedBinding extends ViewDataBinding {
   public static final int rootIndex = 0;
   @NonNull
   public final MaterialCardView chartCard;
   @NonNull
   public final TextView mummifiedText;
   @NonNull
   public final TextView sireText;
   @NonNull
   public final TextView notesText;
   @NonNull
   public final ImageView photoImage;
   @NonNull
   public final TextView bornAliveText;
   @NonNull
   public final TextView notesValueText;
   @NonNull
   public final CardView rootCard;
   /**
    * Plain public field: assigning it directly skips setPigModel, so nothing marks the binding
    * dirty or schedules a rebind.
    */
   public BirthRegistrationViewModel pigModel;
   @NonNull
   public final TextView averageWeightText;
   @NonNull
   public final TextView footerText;
   @NonNull
   public final MaterialCardView litterCard;
   @NonNull
   public final TextView earTagText;
   @NonNull
   public final TextView damText;
   @NonNull
   public final MaterialCardView headerCard;
   @NonNull
   public final TextView stillbornText;
   @NonNull
   public final TextView totalWeightText;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final MaterialCheckBox selectCheckBox;
   @NonNull
   public final TextView ageText;
   @NonNull
   public final MaterialCardView detailCard;
   /**
    * Same as the other model fields: a direct write bypasses setLitterModel and triggers no
    * rebind.
    */
   public CycleSumViewModel litterModel;
   @NonNull
   public final TextView parityText;
   @NonNull
   public final ScrollView scrollContainer;
   @NonNull
   public final BarChart weightChart;
   @NonNull
   public final TextView weanedText;
   @NonNull
   public final TextView weightText;
   @NonNull
   public final TextView birthText;
   /**
    * Public like the model fields, so it holds whatever the subclass's setter or a direct
    * assignment stored last.
    */
   public FarrowingFinishedFragment fragment;
   public DeviceSyncViewModel eventModel;
   public StatsViewModel sowModel;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final TextView litterSizeText;

   /**
    * Each view is stored in the field of the same role. Many parameters share the TextView type,
    * so swapping two of them would compile and bind the wrong view.
    */
   public FarrowingFinishedBinding(DataBindingComponent bindingComponent, View root, CardView rootCard, MaterialCheckBox selectCheckBox, MaterialCardView headerCard, TextView nameText, ImageView photoImage, TextView earTagText, TextView weightText, TextView birthText, TextView parityText, TextView statusText, TextView notesText, MaterialCardView detailCard, TextView ageText, ScrollView scrollContainer, TextView sireText, TextView damText, MaterialCardView litterCard, TextView litterSizeText, TextView bornAliveText, TextView stillbornText, TextView mummifiedText, TextView weanedText, TextView averageWeightText, TextView totalWeightText, TextView notesValueText, MaterialCardView chartCard, BarChart weightChart, TextView footerText) {
      // 13 is passed through unchanged as the count of observable slots the subclass may register.
      super(bindingComponent, root, 13);
      this.rootCard = rootCard;
      this.selectCheckBox = selectCheckBox;
      this.headerCard = headerCard;
      this.nameText = nameText;
      this.photoImage = photoImage;
      this.earTagText = earTagText;
      this.weightText = weightText;
      this.birthText = birthText;
      this.parityText = parityText;
      this.statusText = statusText;
      this.notesText = notesText;
      this.detailCard = detailCard;
      this.ageText = ageText;
      this.scrollContainer = scrollContainer;
      this.sireText = sireText;
      this.damText = damText;
      this.litterCard = litterCard;
      this.litterSizeText = litterSizeText;
      this.bornAliveText = bornAliveText;
      this.stillbornText = stillbornText;
      this.mummifiedText = mummifiedText;
      this.weanedText = weanedText;
      this.averageWeightText = averageWeightText;
      this.totalWeightText = totalWeightText;
      this.notesValueText = notesValueText;
      this.chartCard = chartCard;
      this.weightChart = weightChart;
      this.footerText = footerText;
   }

   /**
    * Each abstract setter is annotated to accept null; what the screen shows without a model is
    * decided by the implementing subclass.
    */
   public abstract void setEventModel(@Nullable DeviceSyncViewModel eventModel);

   public abstract void setLitterModel(@Nullable CycleSumViewModel litterModel);

   /**
    * No field here holds this listener; storing and binding it is left to the implementing
    * subclass.
    */
   public abstract void setPigSummary(@Nullable DismissableListener pigSummary);

   public abstract void setSowModel(@Nullable StatsViewModel sowModel);

   /** The birth registration whose litter this card shows; its requestState drives the select box. */
   public abstract void setPigModel(@Nullable BirthRegistrationViewModel pigModel);

   /** The screen itself, forwarded to the scan include. */
   public abstract void setFragment(@Nullable FarrowingFinishedFragment fragment);
}
