/*
 * Holds a title and a subtitle text for a PigDetailViewModel item, and reserves one observable
 * slot for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding3 extends ViewDataBinding {
   public static final int DEFAULT_INDEX;
   public PigDetailViewModel itemModel;
   public final TextView titleText;
   public final TextView subtitleText;

   static {
      DEFAULT_INDEX = 0;
   }

   public TwoTextBinding3(DataBindingComponent bindingComponent, View view, TextView titleText, TextView subtitleText) {
      // One local observable slot, index 0, is reserved for a watched object such as the item
      // model.
      super(bindingComponent, view, 1);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
