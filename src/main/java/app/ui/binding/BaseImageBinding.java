package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.pigs.PigDetailViewModel;

/**
 * Base for a layout with four text views, an icon and a container, bound to a PigDetailViewModel.
 * The constructor parameter order differs from the field order.
 */
public abstract class BaseImageBinding extends N0.z_2 {
  public PigDetailViewModel item;
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView firstText;
  public final ImageView iconView;
  public final TextView fourthText;
  public final LinearLayout container;

  public BaseImageBinding(N0.f_2 bindingComponent, View root,
      TextView firstText, TextView secondText,
      TextView thirdText, ImageView iconView, TextView fourthText,
      LinearLayout container) {
    super(6, root, bindingComponent);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.iconView = iconView;
        this.fourthText = fourthText;
        this.container = container;
  }

  public abstract void setItem(PigDetailViewModel item);
}
