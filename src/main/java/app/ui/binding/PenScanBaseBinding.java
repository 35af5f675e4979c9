/*
 * Abstract binding for a pen scan screen with confirm and cancel buttons, status and hint text and
 * a nested list-row binding, plus fragment, selectedItem and viewModel variables. Subclasses
 * implement setPigItem and setWeightItem, and inflate creates the concrete binding for
 * fragment_balance_pen_scan.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.state.PigSampleSummaryVM;
import app.pigs.DeviceSyncViewModel;
import app.ui.holder.DismissableListener;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.fragment.BalancePenScanFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PenScanBaseBinding extends ViewDataBinding
{
  public static final int DEFAULT_COUNT = 0;
  public final MaterialButton cancelButton;
  public final MaterialButton confirmButton;
  public final TextView hintText;
  public BalancePenScanFragment fragment;
  public final RippleRowBinding2 listBinding;
  @Nullable
  public DeviceSyncViewModel selectedItem;
  public final TextView statusText;
  @Nullable
  public PigSampleSummaryVM viewModel;
  
  public PenScanBaseBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final MaterialButton confirmButton, @NonNull final MaterialButton cancelButton, @NonNull final TextView statusText, @NonNull final RippleRowBinding2 listBinding, @NonNull final TextView hintText) {
    // The base binding is told to track four observable local fields.
    super(bindingComponent, view, 4);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.statusText = statusText;
    this.listBinding = listBinding;
    this.hintText = hintText;
  }

  /** Inflates the pen count scan screen (fragment_balance_pen_scan). */
  public static PenScanBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil returns the generated binding registered for this layout, and the cast
    // throws ClassCastException if that binding does not extend this class; with attachToRoot
    // false, root only supplies layout parameters.
    return (PenScanBaseBinding) androidx.databinding.DataBindingUtil.inflate(inflater, eu.renrinex.android.R.layout.fragment_balance_pen_scan, root, attachToRoot);
  }

  public abstract void setPigItem(@Nullable final DismissableListener p0);
  public abstract void setWeightItem(@Nullable final DeviceSyncViewModel p0);

}
