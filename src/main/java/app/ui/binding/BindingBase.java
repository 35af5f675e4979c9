/*
 * Abstract binding base that passes its arguments on to ViewDataBinding, reordered into the
 * superclass's parameter order.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;


public abstract class BindingBase extends ViewDataBinding {
   public BindingBase(int localFieldCount, View root, Object bindingComponent) {
      super(bindingComponent, root, localFieldCount);
   }
}
