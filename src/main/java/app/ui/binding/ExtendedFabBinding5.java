/*
 * Declares the binding surface for a layout that holds an extended floating action button and a
 * material button, and leaves how a ScreenTask is applied to those views to a concrete subclass.
 * Callers can set the ScreenTask through either setter, and the constructor only stores the two
 * views it is handed.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.databinding.adapters.ScreenTask;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ExtendedFabBinding5 extends ViewDataBinding {

  public static final int MODE_DEFAULT;

  public ScreenTask pigViewModel;

  public final ExtendedFloatingActionButton extendedFab;

  public final MaterialButton cellSingleTextView;

  static {
    MODE_DEFAULT = 0;
  }

  public ExtendedFabBinding5(DataBindingComponent bindingComponent, View root, ExtendedFloatingActionButton extendedFab, MaterialButton cellSingleTextView) {
    // Zero here means this base class observes no local fields of its own.
    super(bindingComponent, root, 0);
    this.extendedFab = extendedFab;
    this.cellSingleTextView = cellSingleTextView;
  }

  public abstract void setPigViewModel(ScreenTask pigViewModel);

    /** setPigViewModel under the name its users call it by. */
    public final void setViewProvider(ScreenTask value) {
        setPigViewModel(value);
    }
}
