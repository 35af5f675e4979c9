/*
 * Concrete binding for a layout with one action button over an included searchable recycler list.
 * The public constructor maps three slots; the private one casts them, clears their tags and
 * registers the nested input-row binding, and invalidateAll then schedules the first bind. The
 * only variable-free work is the action button icon, and every pass also runs the nested binding's
 * pending work.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class SearchableListBinding3 extends IncludedButtonBinding
{
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  public long dirtyFlags;
  
  static {
    // Slot 0, the root, includes searchable_recycler_list with its binding in slot 2; no views are
    // looked up by id, so the id map passed to mapBindings is null.
    INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    INCLUDES.setIncludes(0, new String[] { "searchable_recycler_list" }, new int[] { 2 }, new int[] { R.layout.searchable_recycler_list });
  }
  
  public SearchableListBinding3(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, null));
  }

  private SearchableListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2 becomes the nested binding and slot 1 the action button.
      this(bindingComponent, root, (InputRowBinding) bindings[2], (MaterialButton) bindings[1]);
      ((View) bindings[0]).setTag(null);
      ((View) bindings[1]).setTag(null);
      setContainedBinding((ViewDataBinding) bindings[2]);
      setRootTag(root);
      invalidateAll();
  }

  public SearchableListBinding3(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final InputRowBinding inputRowBinding, @NonNull final MaterialButton materialButton) {
    super(bindingComponent, view, inputRowBinding, materialButton);
  }
  
  @Override
  public final void executeBindings() {
    final long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Bit 2 comes only from invalidateAll, so the icon is set once per full rebind; bit 1, from
    // onFieldChange, needs nothing here beyond the nested pass below.
    if ((dirtyFlags & 0x2L) != 0x0L) {
      final MaterialButton actionButton = this.actionButton;
      ViewUtils.setButtonIcon(actionButton, R.dimen.icon_size_default, actionButton, Icons.ACTION);
    }
    executeBindingsOn(this.mIncludedLayout);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.mIncludedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    this.mIncludedLayout.invalidateAll();
    this.requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(final int n, final Object o, final int n2) {
    // Local field 0 is the nested layout; field id 0 reports that all of its properties changed
    // and sets bit 1.
    if (n == 0) {
      final InputRowBinding includedLayout = (InputRowBinding)o;
      if (n2 == 0) {
        synchronized (this) {
          this.dirtyFlags |= 1L;
          return true;
        }
      }
    }
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.mIncludedLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
