package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

public final class SearchableListBinding3 extends IncludedButtonBinding
{
  public static final A.z0_2 INCLUDES;
  public long dirtyFlags;
  
  static {
    INCLUDES = new A.z0_2(3);
    INCLUDES.l0(0, new String[] { "searchable_recycler_list" }, new int[] { 2 }, new int[] { 2131493492 });
  }
  
  public SearchableListBinding3(@NonNull final N0.f_2 bindingComponent, @NonNull final View view, @NonNull final InputRowBinding inputRowBinding, @NonNull final MaterialButton materialButton) {
    super(bindingComponent, view, inputRowBinding, materialButton);
  }
  
  @Override
  public final void E() {
    final long dirtyFlags;
    // Flags are taken and cleared under the lock, so bits set during this pass survive for the
    // next one.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // In this class only L sets bit 0x2, so the action button icon is applied on a full rebind.
    if ((dirtyFlags & 0x2L) != 0x0L) {
      final MaterialButton actionButton = this.actionButton;
      A.u_2.L(actionButton, 2131165385, actionButton, z5.f_2.t1);
    }
    this.mIncludedLayout.F();
  }
  
  @Override
  public final boolean J() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.mIncludedLayout.J()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void L() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    this.mIncludedLayout.L();
    this.Q();
  }
  
  @Override
  public final boolean O(final int n, final int n2, final Object o) {
    // A change in the included layout (field 0) sets bit 0x1. E ignores that bit, so it only
    // affects J.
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
  public final void U(@Nullable final androidx.lifecycle.w_2 lifecycleOwner) {
    super.U(lifecycleOwner);
    this.mIncludedLayout.U(lifecycleOwner);
  }
}
