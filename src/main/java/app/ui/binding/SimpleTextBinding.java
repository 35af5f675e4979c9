package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.actions.ActionItemModel;

/**
 * Title and subtitle texts for one ActionItemModel. No setter for itemModel is declared here.
 */
public abstract class SimpleTextBinding extends N0.z_2 {
   public ActionItemModel itemModel;
   public final TextView titleText;
   public final TextView subtitleText;

   public SimpleTextBinding(N0.f_2 bindingComponent, View view, TextView titleText, TextView subtitleText) {
      super(1, view, bindingComponent);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
