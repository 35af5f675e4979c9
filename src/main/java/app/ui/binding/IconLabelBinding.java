/*
 * Binds the four labels inherited from QuadTextBinding and draws icons into the first two. The
 * public root constructor maps five slots, passes slots 1 to 4 on as the labels, clears the
 * binding tags and calls invalidateAll(), which schedules the icon pass.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.databinding.adapters.ViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import androidx.databinding.DataBindingComponent;

/**
 * Only bit 1, set by invalidateAll(), is used. O() always returns false, so the icons are applied only on a
 * full rebind.
 */
public final class IconLabelBinding extends QuadTextBinding {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray VIEW_IDS;

  public long dirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    VIEW_IDS = sparseIntArray;
    // These ids put views into slots 3 and 4, which is how the third and fourth labels are found.
    sparseIntArray.put(2131297720, 3);
    VIEW_IDS.put(2131297541, 4);
  }

  @Override
  public final void executeBindings() {
    long flags;
    // Reading and clearing happen together under the lock, so an invalidateAll() that arrives
    // during the pass is kept for the next one.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((1 & flags) != 0) {
      TextView firstView = this.firstLabel;
      FontAwesomeIcon leftIcon = Icons.LEFT_ICON;
      // Both icons are sized from the same value read through getDimensionFloat. They differ only
      // in the icon and the color argument.
      Float firstSize = ViewUtils.getDimensionFloat(firstView, 2131165385);
      ViewUtils.setIconWithColor(this.firstLabel, 2131099887, firstView, leftIcon, firstSize);
      TextView secondView = this.secondLabel;
      FontAwesomeIcon rightIcon = Icons.RIGHT_ICON;
      Float secondSize = ViewUtils.getDimensionFloat(secondView, 2131165385);
      ViewUtils.setIconWithColor(this.secondLabel, 2131100611, secondView, rightIcon, secondSize);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public IconLabelBinding(DataBindingComponent bindingComponent, View root) {
      // Five slots: the root, two labels found by tag, and slots 3 and 4 found by id.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private IconLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
      ((View) bindings[0]).setTag(null);
      ((View) bindings[1]).setTag(null);
      ((View) bindings[2]).setTag(null);
      ((View) bindings[3]).setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  /**
   * The direct constructor takes views that were already found and does no mapping, tag clearing
   * or invalidateAll(), so a caller using it must request the first pass.
   */
  public IconLabelBinding(DataBindingComponent bindingComponent, View view, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
    super(bindingComponent, view, firstLabel, secondLabel, thirdLabel, fourthLabel);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
