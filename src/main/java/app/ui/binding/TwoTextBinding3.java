package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.PigDetailViewModel;

/**
 * Title and subtitle texts for a PigDetailViewModel held in itemModel. No setter for that field is
 * declared here.
 */
public abstract class TwoTextBinding3 extends N0.z_2 {
   public static final int DEFAULT_INDEX;
   public PigDetailViewModel itemModel;
   public final TextView titleText;
   public final TextView subtitleText;

   static {
      DEFAULT_INDEX = 0;
   }

   public TwoTextBinding3(N0.f_2 bindingComponent, View view, TextView titleText, TextView subtitleText) {
      super(1, view, bindingComponent);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
