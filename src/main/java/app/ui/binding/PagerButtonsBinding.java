/*
 * Holds the two buttons and the ViewPager2 of a pager layout, plus a PigPagerViewModel field for
 * subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import app.pigs.PigPagerViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

// Binding base for a layout with two buttons above a ViewPager2.
public abstract class PagerButtonsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  /** DEFAULT_VALUE under the name the pager fragment reads. */
  public static final int sFlagNone = 0;

  public PigPagerViewModel viewModel;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final ViewPager2 pager;

  static {
    // It is set in the static block, so unlike sFlagNone it is not a compile-time constant.
    DEFAULT_VALUE = 0;
  }

  public PagerButtonsBinding(DataBindingComponent bindingComponent, View root,
      MaterialButton firstButton, MaterialButton secondButton, ViewPager2 pager) {
    // The 2 is the number of observable registration slots a subclass may use.
    super(bindingComponent, root, 2);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.pager = pager;
  }
}
