/*
 * Base for bindings that show a PigDetailViewModel with four text views, an icon and a container;
 * subclasses implement setItem and do the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseImageBinding extends ViewDataBinding {
  public PigDetailViewModel item;
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView firstText;
  public final ImageView iconView;
  public final TextView fourthText;
  public final LinearLayout container;

  public BaseImageBinding(DataBindingComponent bindingComponent, View root,
      TextView firstText, TextView secondText,
      TextView thirdText, ImageView iconView, TextView fourthText,
      LinearLayout container) {
    // Reserves six observable slots for subclasses to register the model's fields in.
    super(bindingComponent, root, 6);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.iconView = iconView;
        this.fourthText = fourthText;
        this.container = container;
  }

  /**
   * Each subclass implements this, and setPigModel routes through it, so both names reach the same
   * binding.
   */
  public abstract void setItem(PigDetailViewModel item);

  /** setItem under the name the including layout sets it by. */
  public final void setPigModel(PigDetailViewModel pigModel) {
    setItem(pigModel);
  }
}
