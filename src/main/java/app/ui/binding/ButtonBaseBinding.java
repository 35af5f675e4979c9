/*
 * Abstract view-data binding that exposes a layout's container, title text and two buttons as
 * final fields, alongside two nullable variables, selectedItem and viewModel; concrete subclasses
 * supply setItem to push a PigColorGroup into the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.pigs.PigDetailViewModel;
import app.ui4.PigColorGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding
{
  public static final int DEFAULT_COUNT = 0;
  @NonNull
  public final LinearLayoutCompat container;
  @NonNull
  public final Button primaryButton;
  @NonNull
  public final Button secondaryButton;
  @Nullable
  public PigColorGroup selectedItem;
  @NonNull
  public final TextView titleText;
  @Nullable
  public PigDetailViewModel viewModel;
  
  public ButtonBaseBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final LinearLayoutCompat container, @NonNull final Button primaryButton, @NonNull final TextView titleText, @NonNull final Button secondaryButton) {
    // The 1 passed here is the number of observable local fields the base ViewDataBinding tracks
    // for this layout.
    super(bindingComponent, view, 1);
    this.container = container;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setItem(@Nullable final PigColorGroup p0);

}
