/*
 * Base for bindings that show a PigListViewModel2 in five text views; subclasses implement setItem
 * and the binding itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.PigListViewModel2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseStatusBinding extends ViewDataBinding {
  public PigListViewModel2 item;
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView firstText;
  public final TextView fourthText;
  public final TextView fifthText;

  public BaseStatusBinding(DataBindingComponent bindingComponent, View root,
      TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText) {
    // Reserves four observable slots for subclass registrations.
    super(bindingComponent, root, 4);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
  }

  /**
   * The only entry point this base declares for handing over the model.
   */
  public abstract void setItem(PigListViewModel2 item);
}
