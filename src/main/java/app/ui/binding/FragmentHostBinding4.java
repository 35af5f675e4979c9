package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FragmentHostBinding4 extends SingleTextBinding {
  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray VIEW_IDS;

  public long dirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    VIEW_IDS = sparseIntArray;
    sparseIntArray.put(2131297188, 1);
    VIEW_IDS.put(2131297354, 2);
  }

  public FragmentHostBinding4(View view) {
    // Three slots: index 0 is the root LinearLayout and index 2 is the TextView passed up.
    // VIEW_IDS maps to 1 and 2.
    this(view, N0.z_2.N(view, 3, null, VIEW_IDS));
  }

  private FragmentHostBinding4(View view, Object[] bindings) {
    super(null, view, (TextView) bindings[2]);
    this.dirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag((Object) null);
    V(view);
    L();
  }

  /**
   * No expressions are bound, so a pass only clears the dirty bits.
   */
  @Override
  public final void E() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean J() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void L() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    Q();
  }

  @Override
  public final boolean O(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
