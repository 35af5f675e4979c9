package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import N0.f_2;
import N0.z_2;

/**
 * Holds the one label view; zero is passed as the first argument to z_2.
 */
public abstract class TextHeaderBinding extends z_2 {
   public static final int defaultIndex = 0;
   @NonNull
   public final TextView labelText;

   public TextHeaderBinding(f_2 bindingComponent, View root, TextView labelText) {
      super(0, root, bindingComponent);
      this.labelText = labelText;
   }
}
