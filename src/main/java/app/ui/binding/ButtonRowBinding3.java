/*
 * Holds a row made of two included stepper bindings, an action button and a caption text, plus two
 * counter view models, while subclasses supply setPrimaryModel and the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.pigs.SmallCounterViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding3 extends ViewDataBinding {
   public static final int DEFAULT_INDEX;
   public SmallCounterViewModel primaryModel;
   public SmallCounterViewModel secondaryModel;
   public final StepperBinding firstStepper;
   public final MaterialButton actionButton;
   public final StepperBinding secondStepper;
   public final TextView captionText;

   static {
      DEFAULT_INDEX = 0;
   }

   public ButtonRowBinding3(DataBindingComponent bindingComponent, View view, StepperBinding firstStepper,
           MaterialButton actionButton, StepperBinding secondStepper, TextView captionText) {
      // Six local observable slots, indexed 0 to 5, are reserved so that subclasses can watch
      // observable objects through updateRegistration or updateLiveDataRegistration.
      super(bindingComponent, view, 6);
      this.firstStepper = firstStepper;
      this.actionButton = actionButton;
      this.secondStepper = secondStepper;
      this.captionText = captionText;
   }

   public abstract void setPrimaryModel(SmallCounterViewModel primaryModel);
}
