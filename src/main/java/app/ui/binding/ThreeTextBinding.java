package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds title, footer and subtitle texts only. It declares no model field and passes 0 to the
 * superclass.
 */
public abstract class ThreeTextBinding extends N0.z_2 {
   public final TextView titleText;
   public final TextView footerText;
   public final TextView subtitleText;

   public ThreeTextBinding(N0.f_2 bindingComponent, View view, TextView titleText, TextView footerText,
           TextView subtitleText) {
      super(0, view, bindingComponent);
      this.titleText = titleText;
      this.footerText = footerText;
      this.subtitleText = subtitleText;
   }
}
