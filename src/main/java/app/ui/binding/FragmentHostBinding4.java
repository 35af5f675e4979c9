/*
 * Binds a layout whose root LinearLayout holds a text view that is passed to SingleTextBinding. It
 * has no variables, so executeBindings only clears the pending flags and never updates a view. The
 * public constructor runs mapBindings first, because a this() call must receive the array as an
 * argument.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public final class FragmentHostBinding4 extends SingleTextBinding {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray VIEW_IDS;

  public long dirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    VIEW_IDS = sparseIntArray;
    // Views with these ids are placed in slots 1 and 2 without needing a binding tag. Slot 2 is
    // the text view handed to the superclass.
    sparseIntArray.put(2131297188, 1);
    VIEW_IDS.put(2131297354, 2);
  }

  public FragmentHostBinding4(View view) {
    // Three slots: 0 is the root, and 1 and 2 come from VIEW_IDS.
    this(view, ViewDataBinding.mapBindings(null, view, 3, null, VIEW_IDS));
  }

  private FragmentHostBinding4(View view, Object[] bindings) {
    super(null, view, (TextView) bindings[2]);
    this.dirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag((Object) null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // There is nothing to bind, so the pass only marks the binding clean, which makes
    // hasPendingBindings() report false.
    synchronized (this) {
      this.dirtyFlags = 0L;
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
