/*
 * Binding for a list screen with no variables and no observed fields. It holds the views passed to
 * its constructor, and a binding pass only clears the single invalidate bit without writing any
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import eu.renrinex.android.R;

public final class ListScreenBinding extends BaseListBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  static {
    // Maps the screen's views, including the platform list and empty ids, to their slots in a
    // binding array.
    sViewsWithIds.put(R.id.card, 1);
    sViewsWithIds.put(R.id.button_left, 2);
    sViewsWithIds.put(R.id.button_right, 3);
    sViewsWithIds.put(android.R.id.list, 4);
    sViewsWithIds.put(android.R.id.empty, 5);
  }

  public ListScreenBinding(DataBindingComponent bindingComponent, View root, TextView buttonRight,
      ListView list, FrameLayout empty, LinearLayout card) {
    super(bindingComponent, root, buttonRight, list, empty, card);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the bit is the whole pass; afterwards hasPendingBindings reports false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
