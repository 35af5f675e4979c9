/*
 * Binds a layout holding a RecyclerView and a Button that has no variables, so binding only clears
 * the dirty flag. The mapping constructor fills three slots: the root at 0, and the two views at 1
 * and 2 by resource id. It then clears the root's tag and requests a first bind. The public
 * constructor that takes the views directly skips that step and only passes the views on.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;


public final class RecyclerRowBinding extends RecyclerBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131296969, 1);
    sViewsWithIds.put(2131297661, 2);
  }

  // umbrella dirty flag
  public long mDirtyFlags;

  @Override
  public final void executeBindings() {
    // No expression depends on any bit, so a rebind only empties the flags.
    synchronized (this) {
      mDirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 1 only marks the binding as pending; executeBindings clears it.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, because this binding observes nothing.
    return false;
  }

  public RecyclerRowBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private RecyclerRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (RecyclerView) bindings[1], (Button) bindings[2]);
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  public RecyclerRowBinding(DataBindingComponent bindingComponent, View root,
      RecyclerView txDetailFullTxidDetailFullWaybillDetailFullWaybillTransactionHeader, Button recipientDetailTransactionHistory) {
    super(bindingComponent, root, txDetailFullTxidDetailFullWaybillDetailFullWaybillTransactionHeader, recipientDetailTransactionHistory);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
