package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.PigDetailViewModel3;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a single title text bound to a PigDetailViewModel3.
 */
public abstract class BaseTextItemBinding extends ViewDataBinding {
  public PigDetailViewModel3 item;
  public final TextView titleText;

  public BaseTextItemBinding(DataBindingComponent bindingComponent, View root,
      TextView titleText) {
    super(bindingComponent, root, 1);
        this.titleText = titleText;
  }

  public abstract void setItem(PigDetailViewModel3 item);

  /** setItem under the name an including layout sets it by. */
  public final void bindDate(PigDetailViewModel3 item) {
    setItem(item);
  }

  /** setItem under the name the pen detail card sets its badge by. */
  public final void bindCardViewModel(PigDetailViewModel3 item) {
    setItem(item);
  }

  /** setItem under the name the pen card calls for its header. */
  public final void setViewModel(PigDetailViewModel3 item) {
    setItem(item);
  }
}
