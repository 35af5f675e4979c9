package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.PigDetailViewModel3;

/**
 * Base for a single title text bound to a PigDetailViewModel3.
 */
public abstract class BaseTextItemBinding extends N0.z_2 {
  public PigDetailViewModel3 item;
  public final TextView titleText;

  public BaseTextItemBinding(N0.f_2 bindingComponent, View root,
      TextView titleText) {
    super(1, root, bindingComponent);
        this.titleText = titleText;
  }

  public abstract void setItem(PigDetailViewModel3 item);
}
