/*
 * Binding for a header layout under a CoordinatorLayout root that hands three mapped views to
 * AbstractInfoRowBinding. Nothing is bound from variables: executeBindings only clears the dirty
 * bits, so a pending rebind ends without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;


public final class HeaderScrollBinding extends AbstractInfoRowBinding {
  public static final SparseIntArray VIEWS_WITH_IDS;
  public long dirtyFlags;

  static {
    SparseIntArray viewsWithIds = new SparseIntArray();
    VIEWS_WITH_IDS = viewsWithIds;
    // Ids map to slots 1 to 4 of the five that mapBindings fills. Slot 0 is the root, and slot 2
    // is not passed on.
    viewsWithIds.put(0x7F0903DF, 1);
    viewsWithIds.put(0x7F090800, 2);
    viewsWithIds.put(0x7F090295, 3);
    viewsWithIds.put(0x7F090150, 4);
  }

  public HeaderScrollBinding(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 5, null, HeaderScrollBinding.VIEWS_WITH_IDS));
  }

  private HeaderScrollBinding(View view, Object[] views) {
      super(null, view, ((LinearLayout)views[4]), ((TextView)views[3]), ((TextView)views[1]));
    // invalidateAll below replaces the -1 with 1, so hasPendingBindings reports true until the
    // next pass clears it.
    this.dirtyFlags = -1L;
    ((CoordinatorLayout)views[0]).setTag(null);
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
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
