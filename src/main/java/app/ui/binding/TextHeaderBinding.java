package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Holds the one label view; zero is passed as the first argument to ViewDataBinding.
 */
public abstract class TextHeaderBinding extends ViewDataBinding {
   public static final int defaultIndex = 0;
   @NonNull
   public final TextView labelText;

   public TextHeaderBinding(DataBindingComponent bindingComponent, View root, TextView labelText) {
      super(bindingComponent, root, 0);
      this.labelText = labelText;
   }
}
