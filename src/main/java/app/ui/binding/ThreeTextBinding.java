package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds title, footer and subtitle texts only. It declares no model field and passes 0 to the
 * superclass.
 */
public abstract class ThreeTextBinding extends ViewDataBinding {
   public final TextView titleText;
   public final TextView footerText;
   public final TextView subtitleText;

   public ThreeTextBinding(DataBindingComponent bindingComponent, View view, TextView titleText, TextView footerText,
           TextView subtitleText) {
      super(bindingComponent, view, 0);
      this.titleText = titleText;
      this.footerText = footerText;
      this.subtitleText = subtitleText;
   }
}
