/*
 * Abstract binding for a row with an icon, a title, an action button and a containing layout,
 * driven by one DeviceSyncViewModel item. A generated subclass implements bindItem, and
 * setViewModel forwards to it so both names bind the same item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.pigs.DeviceSyncViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoRowBinding
  extends ViewDataBinding
{
  public static final int DEFAULT_STATE = 0;
  public final ImageButton actionButton;
  public final LinearLayout container;
  public final ImageView iconView;
  public DeviceSyncViewModel item;
  public final TextView titleView;
  
  public PhotoRowBinding(DataBindingComponent paramDataBindingComponent, View paramView, ImageButton paramImageButton, ImageView paramImageView, TextView paramTextView, LinearLayout paramLinearLayout)
  {
    // Two observer slots are reserved for fields the subclass observes.
    super(paramDataBindingComponent, paramView, 2);
    this.actionButton = paramImageButton;
    this.iconView = paramImageView;
    this.titleView = paramTextView;
    this.container = paramLinearLayout;
  }
  
  public abstract void bindItem(DeviceSyncViewModel paramDeviceSyncViewModel);

    /** bindItem under the name its users call it by. */
    public final void setViewModel(DeviceSyncViewModel value) {
        bindItem(value);
    }
}
