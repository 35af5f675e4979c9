/*
 * Holds a title and a subtitle text together with the ActionItemModel they show, and reserves one
 * observable slot for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.actions.ActionItemModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {
   public ActionItemModel itemModel;
   public final TextView titleText;
   public final TextView subtitleText;

   public SimpleTextBinding(DataBindingComponent bindingComponent, View view, TextView titleText, TextView subtitleText) {
      // One local observable slot, index 0, is reserved for a watched object.
      super(bindingComponent, view, 1);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
