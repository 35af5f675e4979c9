/*
 * Abstract binding holding an extended floating action button, a fragment container, two Material
 * buttons and a button toggle group, plus a mutable busy flag for subclasses to use.
 */
package app.ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScanOptionsBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  /**
   * busy is the only mutable field here; the view references are final and set once by the
   * constructor.
   */
  public boolean busy;

  public final ExtendedFloatingActionButton fabExtended;

  public final FragmentContainerView fragmentContainer;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final MaterialButtonToggleGroup toggleGroup;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ScanOptionsBinding(DataBindingComponent bindingComponent, View view, ExtendedFloatingActionButton extendedFloatingActionButton, FragmentContainerView fragmentContainerView, MaterialButton materialButton1, MaterialButton materialButton2, MaterialButtonToggleGroup materialButtonToggleGroup) {
    // Zero observable local field slots, because nothing in this class registers LiveData.
    super(bindingComponent, view, 0);
    this.fabExtended = extendedFloatingActionButton;
    this.fragmentContainer = fragmentContainerView;
    this.primaryButton = materialButton1;
    this.secondaryButton = materialButton2;
    this.toggleGroup = materialButtonToggleGroup;
  }
}
