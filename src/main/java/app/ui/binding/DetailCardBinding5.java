/*
 * Holds the views of a sow cycle card, eleven text and card views in all, together with the
 * SowCardCycle it shows and a selected index. Subclasses implement setItem and setSelectedIndex,
 * and setState and setCycle pass straight through to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.model.SowCardCycle;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DetailCardBinding5 extends ViewDataBinding {
   public SowCardCycle item;
   /**
    * Because this is an int field, it reads 0 until setSelectedIndex or a subclass assigns it.
    */
   public int selectedIndex;
   public final TextView actualFarrowingText;
   public final TextView deadpigsText;
   public final MaterialCardView cardView;
   public final TextView penNumber;
   public final TextView placeholder;
   public final TextView title;
   public final TextView tvFarrowingBatch;
   public final TextView summaryText;
   public final TextView statusText;
   public final TextView noteText;
   public final TextView footerText;

   public DetailCardBinding5(DataBindingComponent bindingComponent, View view, TextView actualFarrowingText,
           TextView deadpigsText, MaterialCardView cardView, TextView penNumber, TextView placeholder,
           TextView title, TextView tvFarrowingBatch, TextView summaryText, TextView statusText,
           TextView noteText, TextView footerText) {
      // Zero slots means this binding itself registers no observable objects.
      super(bindingComponent, view, 0);
      this.actualFarrowingText = actualFarrowingText;
      this.deadpigsText = deadpigsText;
      this.cardView = cardView;
      this.penNumber = penNumber;
      this.placeholder = placeholder;
      this.title = title;
      this.tvFarrowingBatch = tvFarrowingBatch;
      this.summaryText = summaryText;
      this.statusText = statusText;
      this.noteText = noteText;
      this.footerText = footerText;
   }

   public abstract void setSelectedIndex(int selectedIndex);

   public abstract void setItem(SowCardCycle item);

   /** setSelectedIndex and setItem under the names the sow detail cards call. */
   public final void setState(int state) {
      setSelectedIndex(state);
   }

   public final void setCycle(SowCardCycle cycle) {
      setItem(cycle);
   }
}
