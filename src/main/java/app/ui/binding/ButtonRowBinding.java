/*
 * Abstract base binding for a row holding one MaterialButton. It keeps the button passed to its
 * constructor and exposes buttonModel as a plain public field with no setter, so writing that
 * field schedules no rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import app.pigs.BarnLayoutViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Passes 3 as the first argument to ViewDataBinding. This class never assigns buttonModel.
 */
public abstract class ButtonRowBinding extends ViewDataBinding {
   public static final int defaultIndex = 0;
   @NonNull
   public final MaterialButton actionButton;
   public BarnLayoutViewModel buttonModel;

   public ButtonRowBinding(DataBindingComponent bindingComponent, View root, MaterialButton actionButton) {
      super(bindingComponent, root, 3);
      this.actionButton = actionButton;
   }
}
