package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import app.pigs.BarnLayoutViewModel;
import N0.f_2;
import N0.z_2;

/**
 * Passes 3 as the first argument to z_2. This class never assigns buttonModel.
 */
public abstract class ButtonRowBinding extends z_2 {
   public static final int defaultIndex = 0;
   @NonNull
   public final MaterialButton actionButton;
   public BarnLayoutViewModel buttonModel;

   public ButtonRowBinding(f_2 bindingComponent, View root, MaterialButton actionButton) {
      super(3, root, bindingComponent);
      this.actionButton = actionButton;
   }
}
