/*
 * Holds three text views, each reachable under a second name as well, and reserves no observable
 * slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
   public final TextView titleText;
   public final TextView footerText;
   public final TextView subtitleText;
   /** The health info rows' names for the same views: title, detail line and count. */
   public final TextView titleView;
   public final TextView detailView;
   public final TextView countView;

   public ThreeTextBinding(DataBindingComponent bindingComponent, View view, TextView titleText, TextView footerText,
           TextView subtitleText) {
      super(bindingComponent, view, 0);
      this.titleText = titleText;
      this.footerText = footerText;
      this.subtitleText = subtitleText;
      // titleView is titleText, detailView is subtitleText and countView is footerText, so each
      // pair is one view object under two names.
      this.titleView = titleText;
      this.detailView = subtitleText;
      this.countView = footerText;
   }
}
